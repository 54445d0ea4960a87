/*
 * Base class for the app's fragments. It stores the hosting activity as a BaseActivity when
 * attached and keeps the fragment's state out of the saved-instance bundle.
 */
package com.cy.ychat.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cy.ychat.android.activity.BaseActivity;

/**
 * fragment基类
 */

public class BaseFragment extends Fragment {

    protected BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to extend BaseActivity. Any other host throws
        // ClassCastException during attach.
        mActivity = (BaseActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {

            int result = grantResults[0];


        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存视图层次
    }


}
