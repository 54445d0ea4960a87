/*
 * Renders a shared-image chat message in the Rong IM message list and opens it in a full-screen
 * preview when tapped. newView inflates the row once and stores a ViewHolder in the view's tag.
 * bindView reads that holder back, fills the app name and loads the shared image and the app logo
 * through Glide. The conversation-list summary is fixed text whatever the content.
 */
package com.cy.ychat.android.rc.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseSelectPhotosActivity;
import com.cy.ychat.android.activity.PreviewAvatarActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;

/** 分享图片消息显示 */
@ProviderTag(messageContent = ShareImageMessage.class, showReadState = true)
public class ShareImageMessageItemProvider
        extends IContainerItemProvider.MessageProvider<ShareImageMessage> {
    /**
     * Holds the three row views that ButterKnife binds by id, so bindView can reuse them instead
     * of looking them up on each bind.
     */
    static class ViewHolder {
        @BindView(R.id.icon)
        ImageView image;
        @BindView(R.id.appLogo)
        ImageView logo;
        @BindView(R.id.appName)
        TextView name;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    @Override
    public View newView(Context context, ViewGroup group) {
        // With a null parent, the root element's layout_ attributes are not applied from any
        // container.
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_share_image, null);
        ViewHolder holder = new ViewHolder(view);
        // bindView casts this tag back, so that cast holds only for views created by this method.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int i, ShareImageMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // A null or empty app name falls back to a placeholder label, so the name field is never
        // left blank.
        holder.name.setText(TextUtils.isEmpty(content.getAppName()) ? "[应用]" : content.getAppName());
        // The shared image is center-cropped to fill the icon view, while the logo below loads
        // without cropping.
        Glide.with(v.getContext())
                .load(content.getImage())
                .centerCrop()
                .into(holder.image);
        Glide.with(v.getContext())
                .load(content.getAppLogo())
                .into(holder.logo);
    }
    @Override
    public Spannable getContentSummary(ShareImageMessage shareImageMessage) {
        return new SpannableString("[分享图片]");
    }

    @Override
    public void onItemClick(View view, int i, ShareImageMessage content, UIMessage message) {
        Intent intent = new Intent(view.getContext(), PreviewAvatarActivity.class);
        intent.putExtra("is_local", false);
        intent.putExtra("image_type", BaseSelectPhotosActivity.SelectPhotoType.PHOTO);
        // The preview takes a list of image URLs, so this builds a one-element list holding only
        // this message's image.
        intent.putExtra("image_list", new ArrayList<String>(){{add(content.getImage());}});
        // The whole message content goes along with the image.
        intent.putExtra("message_content",content);
        view.getContext().startActivity(intent);
    }
}
