/*
 * Supplies the icon and the title 拍照 that the conversation's plugin panel shows for this entry. It
 * is built on the library image plugin and inherits that plugin's other behaviour, apart from the
 * overridden click handler.
 */
package com.cy.ychat.android.rc.module;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.cy.ychat.android.R;

import io.rong.imkit.RongExtension;

public class TakePhotoPlugin extends io.rong.imkit.plugin.ImagePlugin {
    @Override
    public Drawable obtainDrawable(Context context){
        return ContextCompat.getDrawable(context, R.mipmap.lt_photo_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍照";
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
    }
}
