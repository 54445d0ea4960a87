/* Stand-in for the RongCloud IMKit SDK (not served by any registry): picks images with
   PictureSelectorActivity and sends each chosen one as an ImageMessage. */
package io.rong.imkit.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import org.json.JSONObject;

import java.util.Iterator;

import com.cy.ychat.android.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.image.PictureSelectorActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

public class ImagePlugin implements IPluginModule, IPluginRequestPermissionResultCallback {
    public static final int REQUEST_CODE = 23;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private Conversation.ConversationType conversationType;
    private String targetId;
    private boolean canPick = true;

    public void setCanPick(boolean canPick) {
        this.canPick = canPick;
    }

    /** Remembers where the picked images go (also called by RongExtension before a result). */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_image_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugin_image);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        setConversation(extension.getConversationType(), extension.getTargetId());
        if (!canPick) return;
        if (PermissionCheckUtil.checkPermissions(currentFragment.getContext(), PERMISSIONS))
            extension.startActivityForPluginResult(new Intent(currentFragment.getActivity(), PictureSelectorActivity.class), REQUEST_CODE, this);
        else extension.requestPermissionForPluginResult(PERMISSIONS, REQUEST_CODE, this);
    }

    /** The result holds EXTRA_RETURN_RESULT: a JSON object {uri: 1} of the chosen images. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || targetId == null) return;
        try {
            JSONObject chosen = new JSONObject(data.getStringExtra(Intent.EXTRA_RETURN_RESULT));
            boolean full = data.getBooleanExtra("sendOrigin", false);
            for (Iterator<String> it = chosen.keys(); it.hasNext(); ) {
                String key = it.next();
                if (chosen.optInt(key) != 1) continue;
                Uri uri = Uri.parse(key);
                RongIM.getInstance().sendImageMessage(conversationType, targetId, ImageMessage.obtain(uri, uri, full), null, null, null);
            }
        } catch (Exception e) {
            android.util.Log.e("ImagePlugin", "bad picker result", e);
        }
    }

    @Override
    public boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode,
                                             String[] permissions, int[] grantResults) {
        if (PermissionCheckUtil.checkPermissions(fragment.getContext(), permissions))
            extension.startActivityForPluginResult(new Intent(fragment.getActivity(), PictureSelectorActivity.class), REQUEST_CODE, this);
        else extension.showRequestPermissionFailedAlter(PermissionCheckUtil.getNotGrantedPermissionMsg(fragment.getContext(), permissions, grantResults));
        return true;
    }
}
