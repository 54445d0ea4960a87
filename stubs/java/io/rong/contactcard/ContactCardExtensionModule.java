/* Stand-in for the RongCloud contact card module (not served by any registry): registers the card
   message and its provider, and offers the card plugin in private and group chats. */
package io.rong.contactcard;

import java.util.ArrayList;
import java.util.List;

import io.rong.contactcard.message.ContactMessage;
import io.rong.contactcard.message.ContactMessageItemProvider;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * The constructor stores provider and listener in static fields, so the newest module's pair
 * serves every caller of the static getters; getEmoticonTabs gives null rather than an empty list.
 */
public class ContactCardExtensionModule implements IExtensionModule {
    private static IContactCardInfoProvider infoProvider;
    private static IContactCardClickListener clickListener;

    public ContactCardExtensionModule(IContactCardInfoProvider provider, IContactCardClickListener listener) {
        infoProvider = provider;
        clickListener = listener;
    }

    static IContactCardInfoProvider getInfoProvider() {
        return infoProvider;
    }

    public static IContactCardClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public void onInit(String appKey) {
        RongIM.registerMessageType(ContactMessage.class);
        RongIM.registerMessageTemplate(new ContactMessageItemProvider());
    }

    @Override
    public void onConnect(String token) {
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
    }

    @Override
    public void onDetachedFromExtension() {
    }

    @Override
    public void onReceivedMessage(Message message) {
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType type) {
        List<IPluginModule> list = new ArrayList<>();
        if (type == Conversation.ConversationType.PRIVATE || type == Conversation.ConversationType.GROUP)
            list.add(new ContactCardPlugin());
        return list;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return null;
    }

    @Override
    public void onDisconnect() {
    }
}
