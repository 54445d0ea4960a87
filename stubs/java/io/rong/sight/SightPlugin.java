/* Stand-in for the RongCloud sight (short video) module (not served by any registry): recording needs
   the device's camera, which is not rebuilt, so the plugin says so. */
package io.rong.sight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class SightPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(Color.rgb(0x8E, 0x44, 0xAD));
    }

    @Override
    public String obtainTitle(Context context) {
        return "小视频";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Toast.makeText(currentFragment.getContext(), "没有可用的摄像头", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
