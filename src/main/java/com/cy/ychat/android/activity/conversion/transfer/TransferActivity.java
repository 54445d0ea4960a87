/*
 * Lets the user send money to another user, taking the target id, avatar, display name, QR flag
 * and an optional fixed amount from the launching Intent. An input filter limits the amount field,
 * and a text watcher copies it into mMoney as hundredths of the typed value and enables the
 * transfer button. Tapping transfer opens a pay dialog that offers balance (six-digit password),
 * Alipay or WeChat, and transfer posts the request. A successful balance payment, or a SUCCESS
 * reported to onPayResult, returns the transfer id, remark and amount to the caller with
 * RESULT_OK.
 */
package com.cy.ychat.android.activity.conversion.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BasePayActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.pojo.BRequestPay;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultPay;
import com.cy.ychat.android.pojo.BResultSamllCharge;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;

import okhttp3.Call;

public class TransferActivity extends BasePayActivity {
    /**
     * Intent extra keys: init reads the first four, the TR_ keys carry the result back, and
     * TR_MONEY is also read as a preset amount.
     */
    public static final String TO_USER_ID = "to_user_id";
    public static final String TO_USER_AVATAR = "to_user_avatar";
    public static final String TO_USER_SHOW_NAME = "to_user_show_name";
    public static final String IS_QR_TRANSFER = "is_qr_transfer";
    public static final String TR_ID = "tr_id";
    public static final String TR_REMARK = "tr_remark";
    public static final String TR_MONEY = "tr_money";
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_add_remark)
    TextView tvAddRemark;
    @BindView(R.id.tv_tansfer)
    TextView tvTansfer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Loading dialog shown for the whole transfer request; its onFinish dismisses it.
     */
    private MaterialDialog mDlgSubmiting;
    /**
     * Pay dialog from the latest showPayDialog call; transfer dismisses it after a balance payment
     * succeeds.
     */
    private MaterialDialog mDlgPay;
    private String mToUserId;
    private String mStrRemark;
    /**
     * Amount in hundredths of the typed value, e.g. "12.34" becomes 1234; it is sent as the
     * request money and returned in TR_MONEY.
     */
    private long mMoney;
    private ViewHolder mViewHolder;
    /**
     * Trading id from the last successful transfer response, read again in onPayResult when an
     * external payment finishes.
     */
    private String mTransferId;
    private boolean mIsQRTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind, since it writes into the bound views.
     */
    private void init() {
        mDlgSubmiting = BCustomDialog.loading(this, "提交中...");
        mToUserId = getIntent().getStringExtra(TO_USER_ID);
        String avatarUrl = getIntent().getStringExtra(TO_USER_AVATAR);
        BBitmapUtils.displayAvatar(this, avatarUrl, rivAvatar);
        tvName.setText(getIntent().getStringExtra(TO_USER_SHOW_NAME));
        mIsQRTransfer = getIntent().getBooleanExtra(IS_QR_TRANSFER, false);
        if (mIsQRTransfer) {
            tvTitle.setText("二维码转账");
        }
        // Filter verdicts: returning "" rejects the typed text, "0." replaces it, and null accepts
        // it unchanged.
        InputFilter[] filters = {new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {

                // A second decimal point is rejected.
                if (source.equals(".") && dest.toString().contains(".")) {
                    return "";
                }

                // A leading point is turned into "0.", so the field never starts with ".".
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // mlength counts the point plus the digits after it, so 3 means two decimals
                    // are already there; more digits typed after the point are dropped unless they
                    // replace a selection.
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3 && dstart > index && dstart == dend) {
                        return "";
                    }
                }

                // The candidate is checked as dest followed by source: e.g. dest "1000000" plus
                // "0" gives 10000000, which is rejected. The check is skipped when the field is
                // empty.
                String charMoney = dest.toString() + source;
                double mMoney = 0;
                if (dest.toString().length() > 0 && !".".equals(charMoney)) {
                    mMoney = Double.valueOf(charMoney);
                    if (mMoney >= 10000000) {
                        return "";
                    }
                }
                // Separately, no more input is accepted once the field already holds more than 10
                // characters.
                if (dest.toString().length() > 10) {
                    return "";
                }

                return null;
            }
        }};
        edtMoney.setFilters(filters);
        edtMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, a lone "." or a zero value disables the button. A positive value is
                // converted: e.g. "10000.01" gives 1000001, above the 1000000 limit, so a toast is
                // shown and the button is disabled.
                if (s.length() > 0 && !".".equals(s.toString()) && Double.valueOf(s.toString()) > 0) {
                    mMoney = Math.round(Double.valueOf(s.toString()) * 100);
                    if (mMoney > 1000000) {
                        BToastUtils.showShort(getApplicationContext(), "转账不超过10000");
                        tvTansfer.setEnabled(false);
                    } else {
                        tvTansfer.setEnabled(true);
                    }
                } else {
                    tvTansfer.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A nonzero preset amount is shown formatted and the field is locked. setText passes
        // through the filter and watcher above, so mMoney and the button state are recomputed from
        // the shown text.
        mMoney = getIntent().getLongExtra(TR_MONEY, 0);
        if (mMoney != 0) {
            edtMoney.setText(BFormatString.formatMoney(mMoney));
            edtMoney.setEnabled(false);
        } else {
            edtMoney.setEnabled(true);
        }
    }

    /**
     * Builds and shows a fresh pay dialog on each call, replacing mDlgPay and mViewHolder. It
     * starts a balance request first and shows the dialog without waiting for the reply.
     */
    private void showPayDialog() {

        MaterialDialog.Builder builder = BCustomDialog.defaultSet(
                new MaterialDialog.Builder(this)
        );
        final View view = getLayoutInflater().inflate(R.layout.view_select_pay_type, null, false);
        // The reply arrives asynchronously and only fills the balance label in the view already
        // created; a failed request just shows a toast and leaves the label as inflated.
        BHttpUtils.get(mActivity, BConsts.GET_SMALL_CHANGE_ADDRESS,
                new BHttpUtils.ResultCallback<BResultSamllCharge>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(mActivity, "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultSamllCharge result) {
                        if (result.isSuccessful()) {
                            TextView tvMoney = (TextView) view.findViewById(R.id.tv_money_title);
                            tvMoney.setText("¥ " + BFormatString.formatMoney(result.getData().getSmallChange()));
                        } else {
                            BResultBase.handleError(mActivity, result);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });

        builder.customView(view, true);
        // Dialog buttons do not close it on their own; the close icon or a successful balance
        // transfer dismisses it.
        builder.autoDismiss(false);
        final MaterialDialog dialog = builder.build();
        mDlgPay = dialog;

        mViewHolder = new ViewHolder(view);
        mViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // llytPay and llytPayType are alternate panes: the pay-type row shows the method list, and
        // choosing balance or the back arrow returns to the password pane.
        mViewHolder.flytPayType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mViewHolder.llytPay.setVisibility(View.GONE);
                mViewHolder.llytPayType.setVisibility(View.VISIBLE);
            }
        });
        mViewHolder.tvMoney.setText(BFormatString.formatMoney(mMoney));
        mViewHolder.flytBalance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mViewHolder.llytPay.setVisibility(View.VISIBLE);
                mViewHolder.llytPayType.setVisibility(View.GONE);
            }
        });
        // Alipay and WeChat start a transfer at once with payType 1 or 2; a successful response
        // hands the charge to onAlipay or onWeChat.
        mViewHolder.flytAlipay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                transfer(1);
            }
        });

        mViewHolder.flytWx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                transfer(2);
            }
        });

        mViewHolder.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewHolder.llytPay.setVisibility(View.VISIBLE);
                mViewHolder.llytPayType.setVisibility(View.GONE);
            }
        });
        mViewHolder.ps.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Submits as soon as the sixth digit is entered. transfer clears the password when
                // its request finishes, so another attempt needs all six digits again.
                if (psw.length() == 6) {
                    transfer(0);
                }
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });

        dialog.show();
        // Shortly after the dialog is shown, a click is issued on the password view.
        tvTansfer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewHolder.ps.callOnClick();
            }
        }, 100);
    }

    // payType: 0 = balance (password), 1 = Alipay, 2 = WeChat
    private void transfer(int payType) {
        // The loading dialog covers the request, and onFinish below dismisses it.
        mDlgSubmiting.show();
        BRequestPay request = new BRequestPay(this);
        request.setRemark(mStrRemark);
        request.setMoney(mMoney);
        request.setToUserId(mToUserId);
        request.setVersion(1);
        request.setPayType(payType);

        // Only the balance path sends a password, as the MD5 hash of the six digits entered;
        // external methods send none.
        if (payType == 0) {
            String psw = mViewHolder.ps.getPassWord();
            String pswMD5 = BFileUtils.MD5(psw);
            request.setPayPassword(pswMD5);
        }

        // QR transfers post to their own address with the same request body.
        BHttpUtils.postJson(
                mIsQRTransfer ? BConsts.TRANSFER_TO_USER_QR_ADDRESS : BConsts.TRANSFER_TO_USER_ADDRESS,
                request,
                new BHttpUtils.ResultCallback<BResultPay>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(mActivity, "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultPay result) {
                        if (result.isSuccessful()) {
                            // The trading id is stored before branching, so onPayResult can return
                            // it after an external payment completes.
                            mTransferId = result.getData().getTradingId();
                            switch (payType) {
                                case 1:
                                    onAlipay(result.getData().getCharge());
                                    break;
                                case 2:
                                    onWeChat(result.getData().getCharge());
                                    break;
                                // A balance payment is complete once this reply succeeds: the
                                // result intent carries id, remark and amount, and both the pay
                                // dialog and the activity close.
                                case 0:
                                    if (mIsQRTransfer) {
                                        BToastUtils.showShort(mActivity, "转账成功");
                                    }

                                    Intent intent = new Intent();
                                    intent.putExtra(TR_ID, mTransferId);
                                    intent.putExtra(TR_REMARK, mStrRemark);
                                    intent.putExtra(TR_MONEY, mMoney);
                                    setResult(RESULT_OK, intent);
                                    mDlgPay.dismiss();
                                    finish();
                                    break;
                            }
                        } else {
                            BResultBase.handleError(mActivity, result);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the password here also resets the dialog for another try after
                        // an error.
                        mDlgSubmiting.dismiss();
                        mViewHolder.ps.clearPassword();
                    }
                }
        );

    }

    /**
     * Only SUCCESS returns a result and finishes; CANCEL and FAIL show a toast and leave the
     * screen open for another attempt.
     */
    @Override
    protected void onPayResult(PayModeType payType, PayResultType payResul, String errorMessage) {
        switch (payResul) {
            case SUCCESS:
                if (mIsQRTransfer) {
                    BToastUtils.showShort(mActivity, "转账成功");
                }
                Intent intent = new Intent();
                intent.putExtra(TR_ID, mTransferId);
                intent.putExtra(TR_REMARK, mStrRemark);
                intent.putExtra(TR_MONEY, mMoney);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case CANCEL:
                BToastUtils.showShort(this, "付款取消");
                break;
            case FAIL:
                BToastUtils.showShort(this, "付款失败");
                break;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_add_remark, R.id.tv_tansfer})
    public void onViewClicked(View view) {
        // The three ids match those given listeners in the view binder; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_add_remark:
                BCustomDialog.inputDialog(
                        mActivity,
                        "转账说明",
                        "收款方可见，最多10个字",
                        mStrRemark,
                        0,
                        10,
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // The note is trimmed. An empty note clears the label and restores
                                // the add prompt; otherwise the note is shown with a trailing
                                // space and the link changes to an edit prompt.
                                mStrRemark = dialog.getInputEditText().getText().toString().trim();
                                if (mStrRemark.isEmpty()) {
                                    tvRemark.setText(null);
                                    tvAddRemark.setText("添加转账说明");
                                } else {
                                    tvRemark.setText(mStrRemark + " ");
                                    tvAddRemark.setText("修改");
                                }
                            }
                        }
                ).show();
                break;
            case R.id.tv_tansfer:
                // Paying oneself is refused by comparing RongIM's current user id with the target
                // id; any other target opens the pay dialog.
                if (RongIM.getInstance().getCurrentUserId().equals(mToUserId)) {
                    BCustomDialog.alert(this, "不支持向自己付款", "确定", null).show();
                } else {
                    showPayDialog();
                }
                break;
        }
    }

    /**
     * Holds the pay dialog's views, bound from the inflated view_select_pay_type layout rather
     * than from the activity.
     */
    static class ViewHolder {
        @BindView(R.id.iv_back)
        ImageView ivBack;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.ps)
        GridPasswordView ps;
        @BindView(R.id.iv_pay_type)
        ImageView ivPayType;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.flyt_balance)
        FrameLayout flytBalance;
        @BindView(R.id.flyt_alipay)
        FrameLayout flytAlipay;
        @BindView(R.id.flyt_wx)
        FrameLayout flytWx;
        @BindView(R.id.flyt_pay_type)
        FrameLayout flytPayType;
        @BindView(R.id.llyt_pay)
        LinearLayout llytPay;
        @BindView(R.id.llyt_pay_type)
        LinearLayout llytPayType;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
