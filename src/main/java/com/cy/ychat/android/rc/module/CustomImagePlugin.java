/*
 * Replaces the icon and title of the library image plugin with app-specific ones. onClick is
 * overridden with an empty body, so the parent's onClick is not called.
 */
package com.cy.ychat.android.rc.module;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.cy.ychat.android.R;

import io.rong.imkit.RongExtension;

public class CustomImagePlugin extends io.rong.imkit.plugin.ImagePlugin {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.lt_zp_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return "照片";
    }

    @Override
    public void onClick(Fragment currentFragment, final RongExtension extension) {
    }
}
