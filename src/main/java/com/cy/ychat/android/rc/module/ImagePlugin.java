/*
 * Lets the user pick pictures from the chat extension panel and sends each chosen one as an image
 * message. onClick records the conversation and opens the picture selector when the storage and
 * camera permissions are held. Otherwise it shows an explanation dialog whose confirm callback
 * requests them, and the permission callback then opens the selector or shows a denial notice. The
 * selector returns a JSON map of image URI to selection flag, and onActivityResult sends one
 * message per selected entry to the recorded conversation.
 */
package com.cy.ychat.android.rc.module;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.view.BCustomDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImagePlugin implements IPluginModule, IPluginRequestPermissionResultCallback {

    /**
     * Captured in onClick before any permission check, so they are set on whichever path later
     * reaches onActivityResult.
     */
    Conversation.ConversationType conversationType;
    String targetId;
    /**
     * All three must be granted for the selector to open, and the same array is passed to the
     * permission request.
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    public ImagePlugin() {
    }

    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_image_selector);
    }

    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugin_image);
    }

    public void onClick(Fragment currentFragment, final RongExtension extension) {
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // Request code 23 is used both here and in onRequestPermissionResult, so the selector
        // result from either path comes back to onActivityResult.
        if (PermissionCheckUtil.checkPermissions(currentFragment.getContext(), permissions)) {
            Intent intent = new Intent(currentFragment.getActivity(), PictureSelectorActivity.class);
            extension.startActivityForPluginResult(intent, 23, this);
        } else {
            // The passed callback is the only place the permission request is started.
            BCustomDialog.alert(currentFragment.getActivity(), "对拍照、照片、视频、对读写存储权限等权限申请说明", "便于您使用该功能上传您的照片/图片/视频及用于更换头像和保存图片等功能", "确认", "取消", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    getRequest(extension);
                }
            }).show();
        }

    }


    private void getRequest(RongExtension extension) {
        // Request code 255 routes the grant result to this plugin's onRequestPermissionResult.
        extension.requestPermissionForPluginResult(permissions, 255, this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            data.getBooleanExtra("sendOrigin", false);
            String resultJson = data.getStringExtra("android.intent.extra.RETURN_RESULT");
            Gson gson = new Gson();
            Map maph = gson.fromJson(resultJson, new TypeToken<LinkedHashMap<String, Integer>>() {
            }.getType());
            Iterator iter = maph.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();

                // Only entries flagged 1 are sent; with the example above, a.jpg produces one
                // message and b.jpg none. Each send is separate, so one failure does not stop the
                // others.
                if (Integer.valueOf(entry.getValue().toString()) == 1) {
                    //创建单张图片消息
                    ImageMessage imageMessage = ImageMessage.obtain(Uri.parse(entry.getKey().toString()), Uri.parse(entry.getKey().toString()));

                    RongIM.getInstance().sendImageMessage(conversationType, targetId, imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode e) {
                            Log.e("share", "url-失败---》" + e.getValue() + "," + e.getMessage());
                        }

                        @Override
                        public void onSuccess(Message message) {
                            Log.d("12121212", "发送成功");
                        }

                        @Override
                        public void onProgress(Message message, int i) {

                        }
                    });
                }

            }
        }

    }

    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults) {
        // The permissions checked again here are the ones the extension passes in for this
        // request.
        if (PermissionCheckUtil.checkPermissions(fragment.getActivity(), permissions)) {
            Intent intent = new Intent(fragment.getActivity(), PictureSelectorActivity.class);
            extension.startActivityForPluginResult(intent, 23, this);
        } else if (fragment.getActivity() != null) {
            extension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getActivity(), permissions, grantResults));
        }

        // Returning true reports the permission result as handled by this plugin.
        return true;
    }

}
