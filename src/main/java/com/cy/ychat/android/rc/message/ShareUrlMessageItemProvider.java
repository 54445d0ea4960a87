/*
 * Displays a shared-link message as a bubble with a title, a description, an icon, the app name
 * and the app logo, and opens the link in the in-app web view when tapped. newView inflates the
 * layout and stores a ViewHolder in the tag. bindView reads the holder back, picks the bubble side
 * from the message direction, substitutes placeholders for empty text and loads both images with
 * Glide.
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
import com.cy.ychat.android.activity.WebViewActivity;
import com.cy.ychat.android.view.BMessageItemFrameLayout;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/** 分享消息显示 */
@ProviderTag(messageContent = ShareUrlMessage.class, showReadState = true)
public class ShareUrlMessageItemProvider
        extends IContainerItemProvider.MessageProvider<ShareUrlMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_share_url, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int i, ShareUrlMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Outgoing messages get the right-hand bubble and all others the left one; both branches
        // set a background, so a recycled view never keeps the previous row's side.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.flytBg.setBackgroundResource(R.drawable.rc_ic_bubble_right_file);
        } else {
            holder.flytBg.setBackgroundResource(R.drawable.rc_ic_bubble_left_file);
        }
        holder.shareTitle.setText(TextUtils.isEmpty(content.getTitle()) ? "[分享]" : content.getTitle());
        // An empty description shows the same placeholder as an empty title, so both fields are
        // always filled.
        holder.shareContent.setText(!TextUtils.isEmpty(content.getDesc()) ? content.getDesc() : "[分享]");
        holder.appName.setText(TextUtils.isEmpty(content.getAppName()) ? "[应用]" : content.getAppName());

        // The icon is center-cropped into its view, while the app logo is loaded without cropping.
        Glide.with(v.getContext())
                .load(content.getIcon())
                .centerCrop()
                .into(holder.shareIcon);
        Glide.with(v.getContext())
                .load(content.getAppLogo())
                .into(holder.appLogo);
    }
    /**
     * The summary is constant and ignores the message passed in.
     */
    @Override
    public Spannable getContentSummary(ShareUrlMessage shareImageMessage) {
        return new SpannableString("[分享消息]");
    }

    @Override
    public void onItemClick(View view, int i, ShareUrlMessage content, UIMessage message) {
        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
        intent.putExtra("title", "分享消息");
        // The web view gets the message's URL as is, under a fixed page title.
        intent.putExtra("url", content.getUrl());
        view.getContext().startActivity(intent);
    }
    /**
     * ButterKnife fills these fields through ShareUrlMessageItemProvider$ViewHolder$$ViewBinder,
     * so the ids and field names here must match that binder.
     */
    static class ViewHolder {
        @BindView(R.id.flyt_bg)
        BMessageItemFrameLayout flytBg;
        @BindView(R.id.title)
        TextView shareTitle;
        @BindView(R.id.icon)
        ImageView shareIcon;
        @BindView(R.id.content)
        TextView shareContent;
        @BindView(R.id.appLogo)
        ImageView appLogo;
        @BindView(R.id.appName)
        TextView appName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
