/*
 * Adds an emoticon tab whose grid comes from a JSON string resource. Each entry of the parsed map
 * becomes one cell: the map value is the label, and the prefixed key is the name of a mipmap
 * image. Tapping a cell hands its label to the listener given through setOnItemClickListener. The
 * listener is copied into the adapter when obtainTabPager builds the grid, so it has to be set
 * before then; a grid built earlier keeps the earlier listener.
 */
package com.cy.ychat.android.rc.module;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.pojo.Emoticon;
import com.cy.ychat.android.util.BJsonUtils;

import io.rong.imkit.emoticon.IEmoticonTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YChatEmoticonTab implements IEmoticonTab {

    private IYChatEmoticonItemClickListener mOnItemClickListener;
    /**
     * Prepended to each JSON key to form the image resource name; for example, key "01" becomes
     * "custom1_01".
     */
    private String mPrefix = "custom1_";

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.custom_bottom);
    }

    @Override
    public View obtainTabPager(Context context) {
        String emotionJsonStr = context.getString(R.string.custom2);
        Emoticon emoticon = BJsonUtils.parseJson(Emoticon.class, emotionJsonStr);
        List<EmoticaonData> dataList = new ArrayList<>();
        // Cells follow the map's iteration order. Each entry yields one EmoticaonData holding the
        // label and the resource name.
        for (Map.Entry<String,String> entry: emoticon.getEmoticon().entrySet()) {
            dataList.add(new EmoticaonData(entry.getValue(), mPrefix + entry.getKey()));
        }
        GridView gridVeiw = (GridView) LayoutInflater.from(context)
                .inflate(R.layout.gridview_emoticon, null, false);
        // A new adapter is built on each call and captures whatever listener is set at this
        // moment.
        gridVeiw.setAdapter(new EmoticonAdapter(context, dataList, mOnItemClickListener));
        return gridVeiw;
    }

    @Override
    public void onTableSelected(int i) {

    }


    /**
     * Adapts the EmoticaonData list to grid cells. getItem and getItemId return fixed values, so
     * cell data is reached only through getView.
     */
    public static class EmoticonAdapter extends BaseAdapter {

        private Context mContext;
        private List<EmoticaonData> mDataList;
        private IYChatEmoticonItemClickListener mOnItemClickListener;

        public EmoticonAdapter(Context context, List<EmoticaonData> dataList,
                               IYChatEmoticonItemClickListener onItemClickListener) {
            mContext = context;
            mDataList = dataList;
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mViewHolder = null;
            // A recycled cell reuses the ViewHolder stored in its tag, which avoids a fresh
            // inflate and bind on every scroll.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.itemgird_emoticon, viewGroup, false);
                mViewHolder = new ViewHolder(view);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }
            final EmoticaonData item = mDataList.get(i);
            // Looks the image up by name among this package's mipmap resources; Android returns 0
            // when no resource has that name.
            int iconId = mContext.getResources().getIdentifier(item.getImgResName(), "mipmap", mContext.getPackageName());
            Glide.with(mContext)
                    .load(iconId)
                    .into(mViewHolder.ivImg);
            mViewHolder.tvName.setText(item.getName());
            // A new listener is set each time the cell is bound, so a recycled view reports the
            // label of its current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(item.getName());
                }
            });
            return view;
        }

        static class ViewHolder {
            @BindView(R.id.iv_img)
            ImageView ivImg;
            @BindView(R.id.tv_name)
            TextView tvName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Pairs a cell label with the mipmap resource name its image is loaded from.
     */
    public static class EmoticaonData {
        private String name;
        private String imgResName;

        public EmoticaonData(String name, String imgResName) {
            this.name = name;
            this.imgResName = imgResName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgResName() {
            return imgResName;
        }

        public void setImgResName(String imgResName) {
            this.imgResName = imgResName;
        }
    }

    public void setOnItemClickListener(IYChatEmoticonItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface IYChatEmoticonItemClickListener {
        void onItemClick(String name);
    }

}
