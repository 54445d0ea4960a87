/*
 * Lets the user edit a circle's announcement text and submit it to the server. onCreate inflates
 * the layout, binds the views through ButterKnife and installs a watcher that shows the typed
 * length out of 200 in tvLeft. A click on the back area closes the screen. A click on submit trims
 * the text; if it is empty, the field's hint is shown as a toast. Otherwise the token and the
 * announcement are posted as JSON to the circle info endpoint while a loading dialog is shown. On
 * success the activity returns RESULT_OK to its caller and closes.
 */
package com.cy.ychat.android.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.CircleInfoParams;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import okhttp3.Call;

/**
 * 圈子群公告设置页Activity
 */
public class CircleAnnounActivity extends BaseActivity {

    /**
     * These view fields are package-private because the view binder assigns them directly. They
     * stay null until ButterKnife.bind runs.
     */
    LinearLayout llytBack;
    TextView tvTitle;
    EditText edtContent;
    GridView gvPhoto;
    TextView tvSubmit;
    TextView tvLeft;
    /**
     * Holds the trimmed text captured when submit is clicked. submit reads this value rather than
     * the edit box, so the text that was validated is the text that is sent.
     */
    private String mStrContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_announ);
        // Binding has to come after setContentView so the views exist, and before init because
        // init uses edtContent and tvLeft.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only displays the length and does not enforce a limit. For example,
                // typing 5 characters shows "5/200".
                tvLeft.setText(s.length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The binder routes clicks on both llyt_back and tv_submit here, and the view id decides which
     * branch runs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_submit:
                mStrContent = edtContent.getText().toString().trim();
                if(TextUtils.isEmpty(mStrContent)) {
                    // The edit box's hint is reused as the message for empty input.
                    // Whitespace-only text also counts as empty because of the trim above.
                    BToastUtils.showShort(this, edtContent.getHint());
                } else {
                    submit(view.getContext());
                }
                break;
        }
    }

    private void submit(Context context) {
        // 提交中
        final MaterialDialog dlgSubmit = BCustomDialog.loading(this, "提交中...");
        dlgSubmit.show();
        final CircleInfoParams params = new CircleInfoParams();
        params.setToken(BDataManager.getInstance().readToken(context));
        params.setAnnouncement(mStrContent);
        BHttpUtils.postJson(BConsts.CIRCLE_INFO, params, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase result) {
                if (result.isSuccessful()) {
                    BToastUtils.showShort(mActivity, "修改成功");
                    // RESULT_OK tells the caller that the announcement changed before finish
                    // closes this screen.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    BResultBase.handleError(mActivity, result);
                }
            }

            @Override
            public void onFinish() {
                dlgSubmit.dismiss();
            }
        });

    }

}
