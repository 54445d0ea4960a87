/* Stand-in for the RongCloud contact card module (not served by any registry): shows a card. */
package io.rong.contactcard.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.contactcard.ContactCardExtensionModule;
import io.rong.contactcard.IContactCardClickListener;
import com.cy.ychat.android.R;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = ContactMessage.class, showReadState = true)
public class ContactMessageItemProvider extends IContainerItemProvider.MessageProvider<ContactMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, group, false);
    }

    /**
     * The card is drawn as plain text in the text message layout, whereas the SDK's provider draws
     * a card with the contact's portrait.
     */
    @Override
    public void bindView(View v, int position, ContactMessage content, UIMessage message) {
        ((TextView) v.findViewById(R.id.rc_text)).setText(content.getName() + "\n" + v.getContext().getString(R.string.rc_plugins_contact));
    }

    @Override
    public Spannable getContentSummary(ContactMessage data) {
        return new SpannableString("[名片] " + (data.getName() == null ? "" : data.getName()));
    }

    @Override
    public void onItemClick(View view, int position, ContactMessage content, UIMessage message) {
        IContactCardClickListener l = ContactCardExtensionModule.getClickListener();
        if (l != null) l.onContactCardClick(view, content);
    }
}
