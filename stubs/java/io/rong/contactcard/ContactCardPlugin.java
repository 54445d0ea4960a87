/* Stand-in for the RongCloud contact card module (not served by any registry): asks the info
   provider for the contacts, lets the user pick one and sends its card to the conversation. */
package io.rong.contactcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.rong.contactcard.message.ContactMessage;
import com.cy.ychat.android.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ContactCardPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_contact);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugins_contact);
    }

    /**
     * The contact is picked from a plain list dialog and its card is sent at once, whereas the
     * SDK's plugin opens its own contact list screen and asks for confirmation before sending.
     */
    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension) {
        IContactCardInfoProvider provider = ContactCardExtensionModule.getInfoProvider();
        if (provider == null) return;
        provider.getContactAllInfoProvider(list -> {
            final List<UserInfo> users = new ArrayList<>(list == null ? new ArrayList<UserInfo>() : list);
            String[] names = new String[users.size()];
            for (int i = 0; i < names.length; i++) names[i] = users.get(i).getName();
            new AlertDialog.Builder(currentFragment.getActivity()).setTitle(R.string.rc_plugins_contact)
                    .setItems(names, (d, which) -> send(extension, users.get(which))).show();
        });
    }

    private void send(RongExtension extension, UserInfo card) {
        String me = RongIM.getInstance().getCurrentUserId();
        UserInfo mine = RongIM.getInstance().getUserInfo(me);
        ContactMessage m = ContactMessage.obtain(card.getUserId(), card.getName(),
                card.getPortraitUri() == null ? "" : card.getPortraitUri().toString(), me, mine == null ? me : mine.getName(), null);
        RongIM.getInstance().sendMessage(Message.obtain(extension.getTargetId(), extension.getConversationType(), m),
                null, null, (IRongCallback.ISendMessageCallback) null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
