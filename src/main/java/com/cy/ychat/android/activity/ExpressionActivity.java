/*
 * Shows a grid of emoticons: built-in drawable ids read from a resource array, followed by image
 * files saved in the expression folder. ininData builds the mixed list of Integer ids and String
 * paths and hands it to EmoticonAdapter, which loads each cell with Glide according to the
 * element's type. Tapping the add entry opens the picture selector. Images it returns are saved as
 * JPEGs into the expression folder, and ininData runs again to rebuild the grid.
 */
package com.cy.ychat.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BFileUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.plugin.image.PictureSelectorActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExpressionActivity extends BaseActivity {

    @BindView(R.id.gv_emoticon)
    GridView gvEmoticon;
  /**
   * Raw list mixing Integer resource ids and String file paths; the adapter and the grid click
   * handler both rely on that split.
   */
  private ArrayList newsList = new ArrayList();
    private IYChatEmoticonItemClickListener mOnItemClickListener;
   /**
    * The listener is handed to the adapter when ininData runs, so a listener set afterwards
    * reaches only a later rebuild.
    */
   public void setOnItemClickListener(IYChatEmoticonItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expression);
        ButterKnife.bind(this);
        ininData();
    }

    private void ininData() {
        // Clearing first lets ininData run again after a save without duplicating entries.
        newsList.clear();
        // Looks up the array resource named rc_emoji_description1 by name at runtime.
        int resId = this.getResources().getIdentifier("rc_emoji_description" + 1, "array", this.getPackageName());
        TypedArray typedArray = this.getResources().obtainTypedArray(resId);
        // The pre-increment runs i from 0 to length - 1; for an array of 3 entries it reads
        // indexes 0, 1 and 2, and an entry that is not a resource yields -1.
        for (int i = -1; ++i < typedArray.length(); ) {
            newsList.add(typedArray.getResourceId(i, -1));
        }
        typedArray.recycle();
        // Saved images are appended after the built-in ones, so the grid shows drawables first and
        // user images after them.
        List<File> imagesExpressionPathList = BFileUtils.getImagesFromFolder(BFileUtils.getExpressionSavePath(this));
        if (imagesExpressionPathList.size() > 0) {
            for (int i = 0; i < imagesExpressionPathList.size(); i++) {
                newsList.add(imagesExpressionPathList.get(i).toString());
            }
        }
        // A new adapter is set on every call rather than the old one being notified.
        gvEmoticon.setAdapter(new EmoticonAdapter(ExpressionActivity.this,newsList,mOnItemClickListener));
        gvEmoticon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add tile is recognised by text: an Integer element's string equals the
                // emoticon_add id's string only when it is that drawable, and other taps do
                // nothing.
                if (String.valueOf(R.drawable.emoticon_add).equals(newsList.get(position).toString())) {
                    //说明是添加按钮
                    Intent intent = new Intent(ExpressionActivity.this, PictureSelectorActivity.class);
                    // Request code 23 is not checked on return; onActivityResult acts on any
                    // RESULT_OK.
                    startActivityForResult(intent, 23);
                }
            }
        });
    }

    @OnClick(R.id.llyt_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.llyt_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("==============");
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // The selector returns a JSON object mapping each chosen image URI string to a
                // select mode.
                String json = data.getExtras().getString(Intent.EXTRA_RETURN_RESULT);
                LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
                Type type = new TypeToken<LinkedHashMap<String, Integer>>() {
                }.getType();
                map = new Gson().fromJson(json, type);
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    // Only mode 1 entries are saved; other modes are skipped.
                    int selectMode = Integer.valueOf(entry.getValue().toString());
                    switch (selectMode) {
                        case 1:
                            String imagePath = entry.getKey().toString();
                            // The file name is the MD5 of the image path plus .jpg, so the same
                            // path always targets the same file.
                            File file = BFileUtils.makeFile(BFileUtils.getExpressionSavePath(this), BFileUtils.MD5(imagePath) + ".jpg");
                            BBitmapUtils.saveBitmap(BBitmapUtils.convertUriToBitmap(getApplicationContext(), Uri.parse(imagePath)), file);
                            // Runs once per saved image and rebuilds the grid each time.
                            ininData();
                            break;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static class EmoticonAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList mDataList;
        private IYChatEmoticonItemClickListener mOnItemClickListener;

        public EmoticonAdapter(Context mContext, ArrayList mDataList, IYChatEmoticonItemClickListener mOnItemClickListener) {
            this.mContext = mContext;
            this.mDataList = mDataList;
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 获取ViewHolder
            ViewHolder holder = null;
            // Reuses a recycled cell and its tagged holder when one is given; otherwise it
            // inflates a new cell and binds a holder to it.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.itemgird_emoticon, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // An Integer id's string form is parsed back to an int so Glide loads it as a
            // resource, while a String element is loaded as a path.
            String image = mDataList.get(position).toString();
            if (mDataList.get(position) instanceof Integer) {
                int addSrc = Integer.parseInt(image);
                Glide.with(mContext).load(addSrc).into(holder.ivImg);

            } else {
                Glide.with(mContext).load(image).into(holder.ivImg);
            }
            return convertView;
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
     * Callback that receives the index of a tapped emoticon.
     */
    public interface IYChatEmoticonItemClickListener {
        void onItemClick(int index);
    }
}
