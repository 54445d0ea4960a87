/*
 * Settings screen: onCreate inflates the layout, binds the views, then asks the server for the
 * latest app version and shows a badge when it is newer than the installed one. Every clickable
 * row goes to onViewClicked, which switches on the view id to open another screen, confirm logout,
 * finish, or start a manual update check. The bound fields are assigned by the binder class in
 * this package, so they are null before bind and after unbind.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BAddressActivity;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.account.wallet.BPaymentPwdAbout1Activity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.pojo.BResultUpdate;
import com.cy.ychat.android.rc.YChatAppContext;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BSystemUtils;
import com.cy.ychat.android.view.BCustomDialog;

import okhttp3.Call;

public class BSettingActivity extends BaseActivity {

    /**
     * Package-private rather than private, because the binder assigns these fields directly from
     * outside the class.
     */
    LinearLayout llytBack;
    FrameLayout flytPrivate;
    FrameLayout flytLogout;
    FrameLayout flytUpdate;
    FrameLayout flytChangePwd;
    FrameLayout flytOpenNotice;
    ImageView ivContactAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come after setContentView because the lookups search the inflated layout;
        // init runs after it so that ivContactAlert is set before the update callback can touch
        // it.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        checkUpdate();
    }

    /**
     * The request's error and finish callbacks are empty, so a failed request leaves the badge as
     * the layout has it, with no message to the user.
     */
    public void checkUpdate() {

        BHttpUtils.get(mActivity, BConsts.UPDATE_APP, new BHttpUtils.ResultCallback<BResultUpdate>() {
            @Override
            public void onResponse(Call call, BResultUpdate response) {
                if (response.isSuccessful()) {
                    int appVersionCode = BSystemUtils.getAppVersionCode(mActivity);
                    // Badge shows only when the server's code is strictly higher, e.g. server 12
                    // vs installed 11. Equal or lower codes leave it gone, as the layout has it.
                    if (response.getData().getVersionCode() > appVersionCode) {
                        ivContactAlert.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    public void onViewClicked(View view) {
        Intent intent = null;
        // Only the ids handled below do anything; any other view id falls through the switch and
        // is ignored.
        switch (view.getId()) {
            // The payment-password flow is opened with CHANGE under the "option_type" extra.
            case R.id.flyt_pay_pwd:
                intent =new Intent(this, BPaymentPwdAbout1Activity.class);
                intent.putExtra("option_type", BPaymentPwdAbout1Activity.OptionType.CHANGE);
                startActivity(intent);
                break;
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_private:
                startActivity(new Intent(mActivity, BPrivateActivity.class));
                break;
            case R.id.flyt_logout:
                // Logout happens only inside the dialog's callback, so tapping the row just shows
                // the confirmation, and quit runs only when that callback fires.
                BCustomDialog.alert(BSettingActivity.this, "确定要退出登录？", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        YChatAppContext.getInstance().quit(false);
                    }
                }).show();

                break;
            case R.id.flyt_update:
                // The manual check goes through the app manager, unlike the automatic check at
                // startup, which only toggles the badge.
                BAppManager.getInstance().checkUpdate(mActivity, true);
                break;
            case R.id.flyt_change_pwd:
                startActivity(new Intent(mActivity, BChangeLoginPwdActivity.class));
                break;
            case R.id.flyt_open_notice:
                startActivity(new Intent(mActivity, BOpenNoticeActivity.class));
                break;
            case R.id.flyt_mute:
                startActivity(new Intent(mActivity, BMuteActivity.class));
                break;
            case R.id.ll_feekback:
                // The feedback screen is started with 3 under the "type" extra.
                Intent intent2 = new Intent(mActivity, BFeedBackActivity.class);
                intent2.putExtra("type", 3);
                startActivity(intent2);

                break;
            case R.id.flyt_address:
                startActivity(new Intent(mActivity, BAddressActivity.class));
                break;
        }
    }
}
