/* Stand-in for the RongCloud Sight SDK (not served by any registry): shows a short video message
   as its length; playing it is not part of this stand-in. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.ychat.android.R;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.SightMessage;

@ProviderTag(messageContent = SightMessage.class, showReadState = true)
public class SightMessageItemProvider extends IContainerItemProvider.MessageProvider<SightMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, group, false);
    }

    @Override
    public void bindView(View v, int position, SightMessage content, UIMessage message) {
        ((TextView) v.findViewById(R.id.rc_text)).setText(getContentSummary(content) + " " + content.getDuration() + "\"");
    }

    @Override
    public Spannable getContentSummary(SightMessage data) {
        return new SpannableString("[小视频]");
    }

    @Override
    public void onItemClick(View view, int position, SightMessage content, UIMessage message) {
    }
}
