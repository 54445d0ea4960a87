/*
 * Configures the chat input extension: it supplies the plugin panel entries and the emoticon tabs,
 * and wires the two custom tabs to send messages into the current conversation.
 * onAttachedToExtension must run before any tab click, because each click handler and openImage
 * read the stored extension for the target id, conversation type or context. The first custom tab
 * sends a custom emoticon message carrying the tapped label. The second sends a local image file
 * as an image message, or opens the expression screen when its add cell is tapped.
 */
package com.cy.ychat.android.rc.module;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.ExpressionActivity;
import com.cy.ychat.android.rc.message.EmoticonMessage;

import io.rong.contactcard.ContactCardPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.sight.SightPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the default plugin list and appends two custom emoticon tabs to the inherited tabs. The
 * extension is kept from attach time because the click handlers read it.
 */
public class YChatExtensionModule extends DefaultExtensionModule {

    /**
     * Null until onAttachedToExtension runs, and replaced if the module is attached again.
     */
    private RongExtension mExtension;

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Builds a fresh list on every call with the same plugins for any conversation type: the
        // library's three, then the app's own. The type argument is not read.
        List<IPluginModule> pluginModules = new ArrayList<IPluginModule>();
        pluginModules.add(new io.rong.imkit.plugin.ImagePlugin());
        pluginModules.add(new SightPlugin());
        pluginModules.add(new ContactCardPlugin()); //名片
        pluginModules.add(new CustomImagePlugin());
        pluginModules.add(new TakePhotoPlugin());
        pluginModules.add(new RedPackagePlugin());
        pluginModules.add(new TransferPlugin());
        pluginModules.add(new GatherPlugin());
        pluginModules.add(new CollectPlugin());

        return pluginModules;
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        // The parent is attached first, so its own setup runs before the field is stored.
        super.onAttachedToExtension(extension);
        this.mExtension = extension;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // The custom tabs are appended to the list the parent returns, after its own tabs.
        List<IEmoticonTab> mList = super.getEmoticonTabs();
        YChatEmoticonTab emoticonTab = new YChatEmoticonTab();
        emoticonTab.setOnItemClickListener(new YChatEmoticonTab.IYChatEmoticonItemClickListener() {
            @Override
            public void onItemClick(String name) {
                // The first argument is the fixed string "1"; the label of the tapped cell becomes
                // the message's name.
                EmoticonMessage msg = EmoticonMessage.obtain("1", name);
                Message rcMsg = Message.obtain(mExtension.getTargetId(),
                        mExtension.getConversationType(), msg);
                // The push text wraps the name in brackets, so a label "smile" is pushed as
                // "[smile]". Every callback method is empty, so the outcome of the send is
                // ignored.
                RongIM.getInstance().sendMessage(rcMsg, "[" + msg.getName() + "]", null,
                        new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode coreErrorCode) {

                            }
                        });
            }
        });
        // Added before the second tab, so the two appear in this order after the inherited ones.
        mList.add(emoticonTab);
        YChatEmoticonTab1 emoticonTab1 = new YChatEmoticonTab1();
            emoticonTab1.setOnItemClickListener(new YChatEmoticonTab1.IYChatEmoticonItemClickListener() {
                @Override
                public void onItemClick(String name) {
                    // This is the same id that the tab's adapter loads as a resource. That
                    // cell opens the expression page instead of sending anything.
                    if(String.valueOf(R.drawable.emoticon_add).equals(name)){
                        openImage();
                    }else{
                        EmoticonMessage msg = new EmoticonMessage();
                        ImageMessage message = ImageMessage.obtain(Uri.parse("file://" + name),Uri.parse("file://" + name));
                        // Sent into the conversation the extension is attached to. Only success
                        // and failure are logged.
                        RongIM.getInstance().sendImageMessage(mExtension.getConversationType(), mExtension.getTargetId(), message, null, null, new RongIMClient.SendImageMessageCallback() {

                                    @Override
                                    public void onAttached(Message message) {
                                        //保存数据库成功
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        //发送成功
                                        Log.d("12121212","发送成功");
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        //发送失败
                                        Log.e("share","url-失败---》"+errorCode.getValue()+","+errorCode.getMessage());
                                    }

                                    @Override
                                    public void onProgress(Message message, int i) {
                                        //发送进度
                                    }
                                });
                    }
                }
            });
        mList.add(emoticonTab1);
        return mList;
    }

    /**
     * 打开表情页面
     */
    private void openImage() {
        // Starts the expression screen from the extension's context; nothing is returned to this
        // module.
        Intent intent = new Intent(mExtension.getContext(), ExpressionActivity.class);
        mExtension.getContext().startActivity(intent);
    }
}
