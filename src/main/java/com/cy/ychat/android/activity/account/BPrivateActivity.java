/*
 * Shows the account privacy settings: a toggle for whether adding this user needs verification, a
 * link to the blacklist, and account cancellation. On start it requests the user's small-change
 * balance for the cancellation warning and sets the toggle from the cached user info. Toggling
 * sends the new value to the server. On success the value is saved into the cached user info; on
 * failure the toggle is put back to the cached value without sending another request.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BDismissGroupReq;
import com.cy.ychat.android.pojo.BRequestUserInfo;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultPay;
import com.cy.ychat.android.pojo.BResultSamllCharge;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.rc.YChatAppContext;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import okhttp3.Call;

/**
 * 账号、隐私设置
 */
public class BPrivateActivity extends BaseActivity {

    @BindView(R.id.tv_back)
     TextView tvBack;
    @BindView(R.id.llyt_back)
     LinearLayout llytBack;
    @BindView(R.id.sw_block)
     ToggleButton swBlock;
    @BindView(R.id.flyt_black_list)
     FrameLayout flytBlackList;

    /**
     * Balance from getMoney, quoted in the cancellation prompt; it stays 0 until the response
     * arrives.
     */
    private long mMoney;
    private BUserInfo mBUserInfo;
    /**
     * True only while revertSwitch resets the toggle, so the change listener knows that change did
     * not come from the user.
     */
    private boolean mRevertingSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_private);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The balance request is asynchronous; a failed request or an unsuccessful result closes
        // the screen.
        getMoney();
        mBUserInfo = BDataManager.getInstance().getUserInfo(this, false, null);
        // The initial state is set before the listener is attached, so it sends no request. A
        // value of 1 means verification is required; any other value shows the toggle unchecked.
        swBlock.setChecked(mBUserInfo.getNeedVerifyWhenAddMe() == 1);
        swBlock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // Checked sends 1, unchecked sends 0.
                if (!mRevertingSwitch) {
                    setPrivate(b ? 1 : 0);
                }
            }
        });
    }

    /**
     * Restores the toggle to the last saved value; the flag makes the listener skip the change
     * this causes, so a failed update does not start another request.
     */
    private void revertSwitch() {
        mRevertingSwitch = true;
        swBlock.setChecked(mBUserInfo.getNeedVerifyWhenAddMe() == 1);
        mRevertingSwitch = false;
    }

    private void getMoney() {
        BHttpUtils.get(mActivity, BConsts.GET_SMALL_CHANGE_ADDRESS, new BHttpUtils.ResultCallback<BResultSamllCharge>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                finish();
            }

            @Override
            public void onResponse(Call call, BResultSamllCharge response) {
                if (response.isSuccessful()) {
                    mMoney = response.getData().getSmallChange();
                } else {
                    BResultBase.handleError(mActivity, response);
                    finish();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void setPrivate(final int i) {
        BRequestUserInfo requestParams = new BRequestUserInfo(this);
        // The value is sent as a string, "1" or "0".
        requestParams.setNeedVerifyWhenAddMe(String.valueOf(i));
        BHttpUtils.postJson(BConsts.SET_NEED_EVRIFY_ADDRESS, requestParams, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
                revertSwitch();
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    // The cached user info is updated and saved only after the server accepts the
                    // value, so revertSwitch restores the last accepted value.
                    swBlock.setChecked(i == 1);
                    mBUserInfo.setNeedVerifyWhenAddMe(i);
                    BDataManager.getInstance().saveUserInfo(mActivity, mBUserInfo);
                } else {
                    BResultBase.handleError(mActivity, response);
                    revertSwitch();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick({R.id.llyt_back, R.id.flyt_black_list, R.id.flyt_cancellation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_black_list:
                startActivity(new Intent(BPrivateActivity.this, BBlackListActivity.class));
                break;
            case R.id.flyt_cancellation:
                // Cancellation first asks for confirmation, quoting the balance formatted by
                // BFormatString; the request runs only from the confirm callback.
                BCustomDialog.alert(this, "您的零钱剩余" + BFormatString.formatMoney(mMoney) + "注销后零钱清空，确定要注销么？", "确认", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The stored token goes into the request body; on success the app
                        // context's quit is called with true.
                        String readToken = BDataManager.getInstance().readToken(mActivity);
                        BDismissGroupReq bDismissGroupReq = new BDismissGroupReq(readToken);
                        BHttpUtils.postJson(BConsts.CANCEL_ACCOUNT, bDismissGroupReq, new BHttpUtils.ResultCallback<BResultPay>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                BToastUtils.showShort(mActivity, "请求失败");
                            }

                            @Override
                            public void onResponse(Call call, BResultPay response) {
                                if (response.isSuccessful()) {
                                    YChatAppContext.getInstance().quit(true);
                                } else {
                                    BResultBase.handleError(mActivity, response);
                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                }).show();
                break;
        }
    }
}
