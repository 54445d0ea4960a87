/*
 * Screen where the user enters an amount and a remark for a red packet to one user, then pays it
 * by balance password, Alipay or WeChat. The money field's input filter and text watcher keep the
 * amount in mMoney as whole cents. Tapping send opens the pay dialog, which loads the balance and
 * calls sendSingleRedPacket with pay type 0, 1 or 2. On a successful balance payment, or on a
 * SUCCESS result in onPayResult after Alipay or WeChat, the activity returns the packet id, remark
 * and type 1 as its result and finishes.
 */
package com.cy.ychat.android.activity.conversion.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BasePayActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.pojo.BRequestPay;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultPay;
import com.cy.ychat.android.pojo.BResultSamllCharge;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.jungly.gridpasswordview.GridPasswordView;

import okhttp3.Call;

public class SendSingleRedPacketActivity extends BasePayActivity {

    /**
     * Intent extra keys: TO_USER_ID is read from the launching intent, and the other three are
     * written to the result intent.
     */
    public static final String TO_USER_ID = "to_user_id";
    public static final String RP_ID = "rp_id";
    public static final String RP_REMARK = "rp_remark";
    public static final String RP_TYPE = "rp_type";

    /**
     * View fields filled by the generated binder from the layout; the unbinder sets them back to
     * null.
     */
    TextView tvCancel;
    TextView tvTitle;
    EditText edtMoney;
    EditText edtRemark;
    TextView tvMoney;
    TextView tvSend;
    TextView tvAlert;
    TextView tvMoneys;

    private ViewHolder mViewHolder;
    /**
     * Amount in cents, rounded from the typed yuan value by the text watcher; it is 0 when the
     * text is empty or below 0.01.
     */
    private long mMoney;

    /**
     * Set from the server reply and kept in fields so the result can still be built when the
     * payment outcome arrives later in onPayResult.
     */
    private String mRedPacketId;
    private String mStrRemark;

    private MaterialDialog mDlgSubmiting;
    private MaterialDialog mDlgPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_red_packet);
        // Binding must follow setContentView, since the binder finds views in the inflated layout,
        // and init then uses those views.
        ButterKnife.bind(this);

        init();
    }

    private void init() {

        // The loading dialog is built once here and reused for every submission.
        mDlgSubmiting = BCustomDialog.loading(this,"提交中...");
        //  这个控制输入的类型为浮点类型
        edtMoney.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // A second decimal point is rejected, and a point typed into an empty
                        // field becomes "0." so the text stays parseable.
                        if (source.equals(".") && dest.toString().contains(".")) {
                            return "";
                        }
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            // Once two digits follow the point (the substring from the point has
                            // length 3, e.g. "12.34"), plain insertions after the point are
                            // refused; deletions and edits before the point still pass.
                            int index = dest.toString().indexOf(".");
                            if (dest.toString().substring(index).length() == 3 && dstart > index && dstart == dend) {
                                return "";
                            }
                        }
                        // Further input is refused once the existing text is longer than 8
                        // characters.
                        if (dest.toString().length() > 8) {
                            return "";
                        }
                        return null;
                    }
                }});
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Resets the label color that the empty-amount check in onViewClicked may have
                // turned red.
                tvMoneys.setTextColor(getResources().getColor(R.color.grey7));
                // A lone point would fail Double parsing, so it is ignored and mMoney keeps its
                // previous value.
                if (".".equals(s.toString().trim())) {
                    return;
                } else if (s.length() > 0 && Double.valueOf(s.toString()) >= 0.01) {
                    // Converts yuan to cents with rounding: "12.34" gives 1234.0 plus 0.5,
                    // truncated to 1234, which also absorbs float error such as 1233.9999.
                    mMoney = (long) (Double.valueOf(s.toString()) * 100 + 0.5);
                    tvMoney.setText(BFormatString.formatMoney(mMoney));
                    // 20000 cents is the 200 yuan limit; this alert's visibility also decides
                    // whether onViewClicked lets the user send.
                    if (mMoney > 20000) {
                        tvAlert.setVisibility(View.VISIBLE);
                        tvAlert.setText("单个红包金额不可超过200元");
                    } else {
                        tvAlert.setVisibility(View.GONE);
                    }
                } else {
                    // Values under 0.01, such as "0" or "0.00", count as zero.
                    mMoney = 0;
                    tvMoney.setText("0.00");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the payment dialog: the balance password panel is shown first, and a pay-type panel
     * with the Alipay and WeChat choices can be swapped in. The balance is fetched asynchronously
     * and written into the inflated view whenever it arrives, so the dialog can appear before it
     * loads.
     */
    private void showPayDialog() {
        com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = BCustomDialog.defaultSet(
                new MaterialDialog.Builder(this));

        final View view = getLayoutInflater().inflate(R.layout.view_select_pay_type, null, false);
        BHttpUtils.get(mActivity, BConsts.GET_SMALL_CHANGE_ADDRESS, new BHttpUtils.ResultCallback<BResultSamllCharge>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultSamllCharge response) {
                if (response.isSuccessful()) {
                    TextView tvBalance = (TextView) view.findViewById(R.id.tv_money_title);
                    tvBalance.setText("¥ " + BFormatString.formatMoney(response.getData().getSmallChange()));
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {

            }
        });

        dialogBuilder.customView(view, true);
        // autoDismiss is off, so the dialog stays open until the close icon or the balance-payment
        // success path dismisses it.
        dialogBuilder.autoDismiss(false);
        final MaterialDialog dialog = dialogBuilder.build();
        // Kept in a field so the balance-payment success branch in sendSingleRedPacket can dismiss
        // it.
        mDlgPay = dialog;
        // mViewHolder is replaced on every call; sendSingleRedPacket reads and clears the password
        // through this latest holder.
        mViewHolder = new ViewHolder(view);
        mViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The pay-type row, the balance row and the back icon only toggle between the two panels
        // inside the same dialog view.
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
        mViewHolder.flytAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types 1 and 2 select Alipay and WeChat; the server reply then supplies the
                // charge handed to the base class payment call.
                sendSingleRedPacket(1);
            }
        });
        mViewHolder.flytWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSingleRedPacket(2);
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
                // Balance payment (type 0) starts as soon as the sixth digit is entered, with no
                // confirm button.
                if (psw.length() == 6) {
                    sendSingleRedPacket(0);
                }
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });

        dialog.show();
        // Programmatically clicks the password grid 100 ms later, after the dialog has been shown.
        tvSend.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewHolder.ps.callOnClick();
            }
        }, 100);
    }

    /**
     * Submits the packet to the server with the given pay type (0 balance, 1 Alipay, 2 WeChat).
     * The loading dialog opens before the request, and onFinish closes it and clears the password
     * grid.
     */
    private void sendSingleRedPacket(final int payType) {
        mDlgSubmiting.show();
        BRequestPay requestPay = new BRequestPay(this);
        String remarkStr;
        // A blank remark is replaced by the field's hint text before it is sent.
        if (edtRemark.getText().toString().trim().isEmpty()) {
            remarkStr = edtRemark.getHint().toString();
        } else {
            remarkStr = edtRemark.getText().toString().trim();
        }
        // Stored because the result intent may be built later, in onPayResult, after the
        // third-party payment returns.
        mStrRemark = remarkStr;
        requestPay.setRemark(remarkStr);
        requestPay.setMoney(mMoney);
        requestPay.setToUserId(getIntent().getStringExtra(TO_USER_ID));
        requestPay.setPayType(payType);
        requestPay.setVersion(1);
        if (payType == 0) {
            // Only balance payments send a password, as its MD5 hash computed by BFileUtils.
            requestPay.setPayPassword(BFileUtils.MD5(mViewHolder.ps.getPassWord()));
        }
        BHttpUtils.postJson(BConsts.SEND_SINGLE_RP_ADDRESS, requestPay, new BHttpUtils.ResultCallback<BResultPay>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultPay response) {
                if (response.isSuccessful()) {
                    // The id is saved for both the immediate balance result and the later
                    // onPayResult result.
                    mRedPacketId = response.getData().getRedEnvelopeId();
                    switch (payType) {
                        case 0:
                            //直接调用成功的回调
                            Intent i = new Intent();
                            i.putExtra(RP_ID, mRedPacketId);
                            i.putExtra(RP_REMARK, mStrRemark);
                            i.putExtra(RP_TYPE, 1); //因为单个的所以是1
                            setResult(RESULT_OK, i);
                            mDlgPay.dismiss();
                            finish();
                            break;
                        case 1:
                            onAlipay(response.getData().getCharge());
                            break;
                        case 2:
                            onWeChat(response.getData().getCharge());
                            break;
                    }
                } else if (response.getIsSuccessful() == 3) {
                    BToastUtils.showShort(getApplicationContext(), response.getError());
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgSubmiting.dismiss();
                mViewHolder.ps.clearPassword();
            }
        });
    }

    @Override
    protected void onPayResult(PayModeType payType, PayResultType resultType, String msg) {
        // SUCCESS builds the same result intent as the balance branch of sendSingleRedPacket,
        // using the id and remark stored there; FAIL and CANCEL only show a message and leave the
        // screen open.
        switch (resultType) {
            case SUCCESS:
                Intent i = new Intent();
                i.putExtra(RP_ID, mRedPacketId);
                i.putExtra(RP_REMARK, mStrRemark);
                i.putExtra(RP_TYPE, 1); //因为单个的所以是1
                setResult(RESULT_OK, i);
                finish();
                break;
            case FAIL:
                BToastUtils.showShort(this, "付款失败");
                break;
            case CANCEL:
                BToastUtils.showShort(this, "付款取消");
                break;
        }
    }

    /**
     * Holds the pay dialog's views, filled by ButterKnife from the view passed to the constructor.
     */
    static class ViewHolder {
        ImageView ivBack;
        ImageView ivClose;
        TextView tvTitle;
        TextView tvMoney;
        GridPasswordView ps;
        TextView tvPayType;
        ImageView ivPayType;
        FrameLayout flytPayType;
        FrameLayout flytBalance;
        FrameLayout flytAlipay;
        FrameLayout flytWx;
        LinearLayout llytPayType;
        LinearLayout llytPay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Target of all three click listeners attached by the generated binder.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_send:
                // An empty amount turns the label red and shows the alert; otherwise the pay
                // dialog opens only when no alert is visible, so an amount over 200 yuan blocks
                // it.
                if (TextUtils.isEmpty(edtMoney.getText().toString().trim())) {
                    tvMoneys.setTextColor(getResources().getColor(R.color.red1));
                    tvAlert.setVisibility(View.VISIBLE);
                    tvAlert.setText("未填写[金额]");
                } else if (tvAlert.getVisibility() == View.GONE) {
                    showPayDialog();
                }
                break;
        }
    }


}
