/* Stand-in for the RongCloud IMKit SDK (not served by any registry): a plugin's permission results. */
package io.rong.imkit.plugin;

import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginRequestPermissionResultCallback {
    boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode,
                                      String[] permissions, int[] grantResults);
}
