/*
 * Lets the user edit their personal signature. It loads the cached user info and prefills the
 * editor. The complete button shows only while the text differs from the saved signature, and a
 * counter shows characters left. Complete posts the trimmed signature to the modify-user-info
 * address behind a loading dialog. On success it updates and saves the cached user info, returns
 * RESULT_OK and finishes. Otherwise it shows a toast, or passes the response to
 * BResultBase.handleError.
 */
package com.cy.ychat.android.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BRequestUserInfo;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import okhttp3.Call;

public class BEditSignatureActivity extends BaseActivity {

    /**
     * These are package-visible so the view binder can assign them directly.
     */
    EditText edtSignature;
    TextView tvNumLeft;
    TextView tvCancel;
    TextView tvComplete;

    private MaterialDialog mDlgSubmit;
    private BUserInfo mBUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_signature);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgSubmit = BCustomDialog.loading(this, "提交中...");
        // mBUserInfo must be non-null: the text watcher and the success path both dereference it.
        mBUserInfo = BDataManager.getInstance().getUserInfo(mActivity, false, null);

        // The watcher is registered before the setText below, so prefilling triggers it once. For
        // example, a saved "hello" hides complete and shows 30 - 5 = 25.
        edtSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The untrimmed text is compared. Adding a trailing space to "hello" shows
                // complete even though the submitted value, trimmed, is "hello" again. A null
                // saved signature leaves the button visible even for empty text.
                if (s.toString().equals(mBUserInfo.getSignature())) {
                    tvComplete.setVisibility(View.INVISIBLE);
                } else {
                    tvComplete.setVisibility(View.VISIBLE);
                }
                // remaining characters out of a 30-character limit
                tvNumLeft.setText(String.valueOf(30 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtSignature.setText(mBUserInfo.getSignature());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_complete:
                // Leading and trailing whitespace is stripped before sending.
                modifyUserInfo(edtSignature.getText().toString().trim());
                break;
        }
    }

    private void modifyUserInfo(final String signature) {

        // The dialog is shown before the request starts and dismissed in onFinish.
        mDlgSubmit.show();
        BRequestUserInfo requestUserInfo = new BRequestUserInfo(this);
        requestUserInfo.setSignature(signature);
        BHttpUtils.postJson(BConsts.MODIFY_USER_INFO_ADDRESS,
                requestUserInfo, new BHttpUtils.ResultCallback<BResultBase>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(mActivity, "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultBase response) {
                        // The local copy changes only after the server reports success, so a
                        // failed request leaves the cached user info as it was.
                        if (response.isSuccessful()) {
                            mBUserInfo.setSignature(signature);
                            BDataManager.getInstance().saveUserInfo(mActivity, mBUserInfo);
                            // RESULT_OK tells the launching screen that the signature changed.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            BResultBase.handleError(mActivity, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        mDlgSubmit.dismiss();
                    }
                });
    }
}
