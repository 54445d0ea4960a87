/*
 * Adds a "collect" entry to the chat extension panel that lets the user pick a saved image and
 * send it into a conversation. onClick opens the collections screen with the current
 * conversation's target id and type. onActivityResult reads back the chosen file path, target id
 * and type, and sends the file as an image message. The send callbacks show their toasts with the
 * context kept from obtainTitle.
 */
package com.cy.ychat.android.rc.module;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.account.BMyCollectionsActivity;
import com.cy.ychat.android.useless.util.ToastUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/**
 * description: 收藏图片
 */
public class CollectPlugin implements IPluginModule {
    /**
     * Set in obtainTitle and read only by the send callbacks, so their toasts rely on obtainTitle
     * having run before a result arrives.
     */
    private Context mContent;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.lt_sc_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        mContent = context;
        return "收藏";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Intent intent = new Intent(currentFragment.getActivity(), BMyCollectionsActivity.class);
        // isFromChat tells the collections screen it was opened from a chat, and 55 below is the
        // request code the extension routes back to onActivityResult.
        intent.putExtra("isFromChat", true);
        intent.putExtra("targetId", extension.getTargetId());
        intent.putExtra("conversationType", extension.getConversationType());
        extension.startActivityForPluginResult(intent, 55, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String filePath = data.getStringExtra("filePath");
            final String targetId = data.getStringExtra("targetId");
            // The conversation target and type come from the result extras, not from the extension
            // used in onClick.
            Conversation.ConversationType type = (Conversation.ConversationType) data.getSerializableExtra("type");

            ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + filePath), Uri.parse("file://" + filePath));
            RongIM.getInstance().sendImageMessage(type, targetId, imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode e) {
                    Log.e("share", "url-失败---》" + e.getValue() + "," + e.getMessage());
                    // Both outcomes are reported to the user in a short toast as well as in the
                    // log.
                    ToastUtils.showShort(mContent, "发送失败");
                }

                @Override
                public void onSuccess(Message message) {
                    Log.d("12121212", "发送成功");
                    ToastUtils.showShort(mContent, "发送成功");
                }

                @Override
                public void onProgress(Message message, int i) {
                    Log.d("12121212", "发送进度");
                }
            });
        }

    }
}
