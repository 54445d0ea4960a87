/*
 * Loads the tapped message's conversation images through RongIMClient, reverses that list and
 * finds the tapped message in it. It then pages through the images' uris in a ViewPager of
 * zoomable PhotoViews. When the history fails or lacks the tapped message, only that one image is
 * shown. mUris is filled once in show, before the adapter is set, and the title shows "n/total".
 */
package com.cy.ychat.android.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * 图片预览 for chat images: the "message" extra is the tapped image Message; the pager shows every
 * image of its conversation, oldest first, starting at that one. A tap closes the screen.
 */
public class PreviewImagesActivity extends BaseActivity {

    /**
     * Filled completely before the adapter is attached, so getCount never sees a partial list.
     */
    private final List<Uri> mUris = new ArrayList<>();
    private ViewPager vpContent;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_images);
        tvTitle = findViewById(R.id.tv_title);
        vpContent = findViewById(R.id.vp_content);
        findViewById(R.id.iv_more).setVisibility(View.GONE);
        findViewById(R.id.llyt_back).setOnClickListener(v -> finish());
        // A missing extra or a non-image message closes the screen before any query.
        final Message message = getIntent().getParcelableExtra("message");
        if (message == null || !(message.getContent() instanceof ImageMessage)) {
            finish();
            return;
        }
        // Both callbacks end in show; an error is handled like an empty history.
        RongIMClient.getInstance().getHistoryMessages(message.getConversationType(), message.getTargetId(),
                "RC:ImgMsg", -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        show(message, messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        show(message, null);
                    }
                });
    }

    private void show(Message current, List<Message> messages) {
        List<Message> list = new ArrayList<>();
        if (messages != null) {
            list.addAll(messages);
            // The reversed order is the paging order, and the "n/total" numbers follow it.
            Collections.reverse(list);
        }
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            // Matches by message id. No break is taken, so with duplicate ids the last match wins.
            if (list.get(i).getMessageId() == current.getMessageId()) {
                position = i;
            }
        }
        // For example, when the history call fails the list is empty and position stays -1, so
        // only the tapped image is shown, titled "1/1".
        if (position < 0) {
            list = Collections.singletonList(current);
            position = 0;
        }
        for (Message m : list) {
            mUris.add(uriOf((ImageMessage) m.getContent()));
        }
        // A 20-pixel gap between pages.
        vpContent.setPageMargin(20);
        vpContent.setAdapter(new ImagePagerAdapter());
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Pages are 0-based, so the third page reads "3/12" out of 12 images.
                tvTitle.setText((i + 1) + "/" + mUris.size());
            }
        });
        vpContent.setCurrentItem(position);
        // Set here because selecting the page that is already current, such as 0, may not fire
        // onPageSelected.
        tvTitle.setText((position + 1) + "/" + mUris.size());
    }

    private static Uri uriOf(ImageMessage image) {
        // Prefers the local file, then the remote uri, then the thumbnail.
        if (image.getLocalUri() != null) {
            return image.getLocalUri();
        }
        return image.getRemoteUri() != null ? image.getRemoteUri() : image.getThumUri();
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own PhotoView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new zoomable view per page; destroyItem removes it from the container.
            PhotoView photoView = new PhotoView(mActivity);
            photoView.enable();
            // Tapping the image closes the preview.
            photoView.setOnClickListener(v -> finish());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(mActivity).load(mUris.get(position)).into(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
