package com.cy.ychat.android.activity;

import android.os.Bundle;
import android.widget.CheckBox;

import com.cy.ychat.android.R;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.util.BToastUtils;

/**
 * 人脸认证授权: shown to first-time face users before verification. Agreeing stores that the
 * authorization was given and finishes with result code 202, on which BAuthenticationViewActivity
 * starts the face check; leaving it any other way starts nothing.
 */
public class FaceAuthorizationActivity extends BaseActivity {

    public static final int RESULT_AUTHORIZED = 202;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_authorization);
        final CheckBox cbAgree = findViewById(R.id.cb_agree);
        findViewById(R.id.llyt_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            if (!cbAgree.isChecked()) {
                BToastUtils.showShort(mActivity, "请先阅读并同意人脸认证授权");
                return;
            }
            BAppManager.getInstance().setFirstFaceAuth(mActivity, false);
            setResult(RESULT_AUTHORIZED);
            finish();
        });
    }
}
