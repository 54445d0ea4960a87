/*
 * Form screen for adding, changing or removing a bank card. On creation it fetches the user's
 * profile. A user without a passed face check is sent to the authentication screen and this one
 * closes; otherwise the ID number and name are filled from the profile and locked. Launching with
 * a Mobile extra switches the form from add to edit mode by pre-filling and locking the card
 * number. Clicks arrive through onViewClicked, which posts either an add/rebind request or, after
 * confirmation, an unbind request, and closes the screen when the server reports success.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BAuthenticationViewActivity;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BAgreeapplyReq;
import com.cy.ychat.android.pojo.BBResultAgreeApply;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultUserInfo;
import com.cy.ychat.android.pojo.BUnbindCardReq;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import okhttp3.Call;

public class BBindCardInfoActivity extends BaseActivity {
    EditText edtCardNumber;
    EditText edtIdNo;
    EditText edtRealName;
    EditText edtPhone;

    /**
     * Copies of the profile's ID number and name, set when the profile loads.
     */
    String reqIdno, reqAcctname, reqAcctno, reqMobile;
    /**
     * Form values captured at click time. acctno is also read by the delete callback, which runs
     * later, after the confirmation dialog.
     */
    String idno, acctname, acctno, mobile;

    /**
     * True when adding a card, false when editing one passed in through the intent. It chooses the
     * rebind flag and the toast wording.
     */
    boolean newCard;
    private MaterialDialog mDlgLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_info);
        ButterKnife.bind(this);
        // Set before the profile request, whose callback may flip it to false after checking the
        // intent extras. Edit mode therefore only takes effect once the response arrives.
        newCard = true;
        getUserInfo();
    }

    /**
     * 获取用户信息 如果未实名认证，跳转实名认证界面
     */
    private void getUserInfo() {
        BHttpUtils.get(getApplicationContext(), BConsts.GET_USER_INFO_ADDRESS, new BHttpUtils.ResultCallback<BResultUserInfo>() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, BResultUserInfo response) {
                if (response.isSuccessful()) {
                    BUserInfo info = response.getData();
                    if (info != null) {
                        // Only exactly 0 redirects. Any other value is treated as verified and
                        // fills the form.
                        if (info.getFacepassed() == 0) {
                            // 未认证
                            Intent intent = new Intent(BBindCardInfoActivity.this, BAuthenticationViewActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("title", "实名认证");
                            startActivity(intent);
                            finish();
                        } else {
                            // The Mobile key alone decides edit mode. Acctno is read without a
                            // check; if it is absent, getString gives null and the card field
                            // shows empty.
                            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Mobile")) {
                                String mobile = getIntent().getExtras().getString("Mobile");
                                String acctNo = getIntent().getExtras().getString("Acctno");
                                edtPhone.setText(mobile);
                                edtCardNumber.setText(acctNo);
                                edtCardNumber.setFocusable(false);
                                edtCardNumber.setTextColor(getResources().getColor(R.color.gray));
                                newCard = false;
                            }
                            edtIdNo.setText(info.getHnapayidno());
                            edtRealName.setText(info.getHnapayacctname());
                            reqIdno = info.getHnapayidno();
                            reqAcctname = info.getHnapayacctname();
                            // Making these fields non-focusable blocks keyboard edits, though the
                            // clear icons can still empty them.
                            edtRealName.setFocusable(false);
                            edtIdNo.setFocusable(false);
                            edtRealName.setTextColor(getResources().getColor(R.color.gray));
                            edtIdNo.setTextColor(getResources().getColor(R.color.gray));
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Single handler for every bound click, dispatched on view id.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_del:
                // The token and card number are read when delete is pressed and used later by the
                // confirm callback.
                final String token = BDataManager.getInstance().readToken(this);
                acctno = edtCardNumber.getText().toString();
                // 弹出界面让用户确认
                BCustomDialog.alert(this, "点击确定删除该银行卡", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        BUnbindCardReq mUnbindReq = new BUnbindCardReq(token, acctno);
                        // Nothing is sent unless the user confirms. On success the screen closes;
                        // a failed server response is passed to handleError.
                        BHttpUtils.postJson(BConsts.UN_BIND, mUnbindReq, new BHttpUtils.ResultCallback<BResultBase>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                e.printStackTrace();
                                BToastUtils.showShort(mActivity, "删除失败");
                            }

                            @Override
                            public void onResponse(Call call, BResultBase response) {
                                if (response.isSuccessful()) {
                                    BToastUtils.showShort(mActivity, "删除成功");
                                    finish();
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
            case R.id.llyt_back:
                finish();
                break;
            case R.id.iv_clear_card_number:
                edtCardNumber.setText(null);
                break;
            case R.id.iv_clear_id_no:
                edtIdNo.setText(null);
                break;
            case R.id.iv_clear_real_name:
                edtRealName.setText(null);
                break;
            case R.id.iv_clear_phone:
                edtPhone.setText(null);
                break;
            case R.id.tv_bind:
                // The loading dialog is shown before validation, so each early return below must
                // dismiss it. On the network path, onFinish dismisses it instead.
                mDlgLoading = BCustomDialog.loading(this);
                mDlgLoading.show();

                acctno = edtCardNumber.getText().toString();
                idno = edtIdNo.getText().toString();
                acctname = edtRealName.getText().toString();
                mobile = edtPhone.getText().toString();

                // Only the card number and phone are checked, and only for emptiness, so input
                // made only of spaces passes.
                if (acctno.isEmpty()) {
                    mDlgLoading.dismiss();
                    BToastUtils.showShort(this, "请输入您的银行卡号");
                    return;
                }

                if (mobile.isEmpty()) {
                    mDlgLoading.dismiss();
                    BToastUtils.showShort(this, "请输入您的手机号码");
                    return;
                }

                String token2 = BDataManager.getInstance().readToken(this);
                // Example: opened with a Mobile extra, newCard is false and rebind becomes "1"; a
                // fresh add sends it blank.
                String rebind = "";
                if (!newCard) {
                    rebind = "1";
                }
                // Arguments go in the order token, card number, rebind flag, a blank fourth value,
                // then phone.
                BAgreeapplyReq bAgreeapplyReq = new BAgreeapplyReq(token2,
                        acctno,
                        rebind,
                        "",
                        mobile);
                BHttpUtils.postJson(BConsts.ADD_BANK_CARD, bAgreeapplyReq, new BHttpUtils.ResultCallback<BBResultAgreeApply>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        // The toast wording follows the value newCard has when this callback runs.
                        BToastUtils.showShort(BBindCardInfoActivity.this, newCard ? "添加失败" : "修改失败");
                    }

                    @Override
                    public void onResponse(Call call, BBResultAgreeApply response) {
                        if (response.isSuccessful()) {
                            if (newCard) {
                                BToastUtils.showShort(BBindCardInfoActivity.this, "添加成功");
                            } else {
                                BToastUtils.showShort(BBindCardInfoActivity.this, "修改成功");
                            }

                            finish();
                        } else {
                            // A failed response keeps the screen open and shows the server's error
                            // text so the user can correct the form.
                            BToastUtils.showShort(BBindCardInfoActivity.this, response.getError());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Closes the loading dialog opened at the start of the bind click.
                        mDlgLoading.dismiss();
                    }
                });
                break;
        }
    }
}
