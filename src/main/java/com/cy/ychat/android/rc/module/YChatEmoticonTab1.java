/*
 * Adds a second emoticon tab whose grid lists two kinds of entries as strings: resource ids read
 * from the rc_emoji_description1 array, then the file paths of images found in the app's
 * expression save folder. The add-button cell is recognised by comparing its string with the id of
 * R.drawable.emoticon_add and is loaded as a resource; Glide loads every other entry from its
 * string. Tapping any cell passes that string to the listener set through setOnItemClickListener.
 * That listener must be set before obtainTabPager, because the adapter copies it then.
 */
package com.cy.ychat.android.rc.module;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.util.BFileUtils;

import io.rong.imkit.emoticon.IEmoticonTab;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YChatEmoticonTab1 implements IEmoticonTab {

    private IYChatEmoticonItemClickListener mOnItemClickListener;
    private String mPrefix = "custom3_";

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.xin);
    }

    @Override
    public View obtainTabPager(Context context) {
        GridView gridVeiw = (GridView) LayoutInflater.from(context)
                .inflate(R.layout.gridview_emoticon, null, false);

        ArrayList<String> mlistData = new ArrayList<String>();
        // The array is found by name at runtime. If it is absent, getIdentifier yields 0 and
        // obtainTypedArray throws.
        TypedArray aar=context.getResources().obtainTypedArray(
                context.getResources().getIdentifier("rc_emoji_description1",
                        "array", context.getPackageName()));
        for (int i = 0; i < aar.length(); i++) {
            // Each id becomes its decimal string; an item that is not a resource reference becomes
            // "-1".
            mlistData.add(aar.getResourceId(i,-1)+"");
        }
        // Recycling returns the TypedArray to the system, so it must come after the last read.
        aar.recycle();
        List<File> lt = BFileUtils.getImagesFromFolder(BFileUtils.getExpressionSavePath(context));
        if (lt.size() > 0) {
            for (int i = 0; i < lt.size(); i++) {
                // File.toString gives the path the File was built with, which is what Glide later
                // loads and what a click reports.
                mlistData.add(lt.get(i)+"");
            }
        }

        gridVeiw.setAdapter(new EmoticonAdapter(context, mlistData, mOnItemClickListener));
        return gridVeiw;
    }

    @Override
    public void onTableSelected(int i) {

    }


    /**
     * Takes a raw ArrayList and reads each element through toString, so resource-id strings and
     * paths are handled alike.
     */
    public static class EmoticonAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList mDataList;
        private IYChatEmoticonItemClickListener mOnItemClickListener;

        public EmoticonAdapter(Context context, ArrayList mlistData,
                               IYChatEmoticonItemClickListener onItemClickListener) {
            mContext = context;
            mDataList = mlistData;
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
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.itemgird_emoticon, viewGroup, false);
                mViewHolder = new ViewHolder(view);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }
            final String item = mDataList.get(i).toString();
            // Only a string equal to the emoticon_add id is parsed back to an int and loaded as a
            // resource; every other string goes to Glide as a path.
            if(String.valueOf(R.drawable.emoticon_add).equals(item)){
                int iconId = Integer.parseInt(item);
                Glide.with(mContext)
                        .load(iconId)
                        .into(mViewHolder.ivImg);
            }else{
                Glide.with(mContext)
                        .load(item)
                        .into(mViewHolder.ivImg);
            }
            // The click reports the raw string. The caller compares it against the same add-button
            // id to tell the add cell from an image file.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(item);
                }
            });
            return view;
        }

        static class ViewHolder {
            ImageView ivImg;
            TextView tvName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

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
