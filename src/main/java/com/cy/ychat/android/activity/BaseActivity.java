/*
 * Base for the app's activities. Each instance registers itself with YChatAppContext on create and
 * removes itself on destroy, skipping both when that context is null. It also offers permission
 * checks that request whatever is missing. mActivity gives subclasses the activity inside
 * listeners and callbacks.
 */
package com.cy.ychat.android.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.cy.ychat.android.rc.YChatAppContext;

/**
 * activity基类: keeps itself in YChatAppContext's activity list and checks the runtime permissions
 * that its screens ask for.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so it is null in code that runs before super.onCreate.
     */
    protected BaseActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Skipped when the app context is not set up; popActivity is skipped the same way.
        if (YChatAppContext.getInstance() != null) {
            YChatAppContext.getInstance().pushActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (YChatAppContext.getInstance() != null) {
            YChatAppContext.getInstance().popActivity(this);
        }
        super.onDestroy();
    }

    /**
     * True when every permission is granted; otherwise asks for the missing ones and returns false.
     */
    protected boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks for the whole group, not only the missing ones, with request code 1. This
                // class does not handle the answer, so callers must check again once the user has
                // replied.
                ActivityCompat.requestPermissions(this, permissions, 1);
                // Stops at the first missing permission, so only one dialog request is made per
                // call.
                return false;
            }
        }
        return true;
    }

    public boolean checkPermissionCamera() {
        return checkPermissions(Manifest.permission.CAMERA);
    }

    public boolean checkPermissionCameraFace() {
        // Camera plus storage write; false if either is missing.
        return checkPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean checkPermissionRW() {
        return checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean checkPermissionLocate() {
        return checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
