/* Stand-in for the RongCloud IMKit SDK (not served by any registry): shows an image message. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.cy.ychat.android.R;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.ImageMessage;

@ProviderTag(messageContent = ImageMessage.class, showReadState = true)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.rc_item_image_message, group, false);
    }

    @Override
    public void bindView(View v, int position, ImageMessage content, UIMessage message) {
        ImageView img = v.findViewById(R.id.rc_img);
        img.setContentDescription(String.valueOf(content.getMediaUrl()));
        Glide.with(v.getContext()).load(content.getThumUri() != null ? content.getThumUri() : content.getMediaUrl()).into(img);
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return new SpannableString("[图片]");
    }

    /**
     * Does nothing here, while IMKit's image provider opens the full-size picture viewer when the
     * image is clicked.
     */
    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
    }
}
