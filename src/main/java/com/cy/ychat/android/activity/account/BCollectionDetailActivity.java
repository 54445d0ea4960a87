/*
 * Shows an image from the intent's "imgUrl" extra. When the intent marks the screen as opened from
 * a chat, it also shows a send button. Send downloads the image as a bitmap, writes it to a .jpg
 * file under the pictures save path, and returns the file path, target id and conversation type as
 * the activity result. The intent extras are read once in init, after the views are bound.
 * onViewClicked dispatches the back and send clicks.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BFileUtils;

import io.rong.imlib.model.Conversation;

import java.io.File;

public class BCollectionDetailActivity extends BaseActivity {

    private boolean isFromChat = false;
    private String targetId;
    private Conversation.ConversationType type;
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_detail);
        // Binding must come before init, because init uses iv_img_detail and tv_send_collection
        // straight away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // A missing extra defaults to false, which hides the send button.
        isFromChat = getIntent().getBooleanExtra("isFromChat", false);
        imgUrl = getIntent().getStringExtra("imgUrl");
        targetId = getIntent().getStringExtra("targetId");
        // If the extra was not supplied, getSerializableExtra yields null, and that null is passed
        // through to the result as "type".
        type = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");

        Glide.with(mActivity)
                .load(imgUrl)
                .into(iv_img_detail);

        // GONE rather than INVISIBLE, so the hidden send button takes no layout space.
        tv_send_collection.setVisibility(isFromChat ? View.VISIBLE : View.GONE);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_send_collection:
                // This uses the target id and type captured in init, so the result echoes what the
                // caller passed in.
                sendImageMessage(targetId, type);
                break;
        }
    }


    TextView tv_send_collection;
    LinearLayout llyt_back;

    ImageView iv_img_detail;


    private void sendImageMessage(final String targetId, final Conversation.ConversationType type) {

        // The download is asynchronous, and the screen only finishes inside onResourceReady. If
        // the load does not deliver a bitmap, the screen stays open.
        Glide.with(mActivity).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                File file = BFileUtils.makeFile(BFileUtils.getPicturesSavePath(BCollectionDetailActivity.this), BFileUtils.MD5(imgUrl) + ".jpg");

                // The image is loaded as a Bitmap, so animated images yield their first frame.
                BBitmapUtils.saveBitmap(resource, file);

                String imagePath = file.getPath();

                // The launching intent is reused, so its original extras (imgUrl, isFromChat,
                // conversationType) go back together with the three new ones.
                Intent data = getIntent();
                data.putExtra("filePath", imagePath);
                data.putExtra("targetId", targetId);
                data.putExtra("type", type);
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, data);
                finish();
            }
        });

    }
}
