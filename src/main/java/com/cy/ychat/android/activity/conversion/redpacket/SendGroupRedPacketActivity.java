/*
 * Screen for sending a red packet to a group: the user enters an amount and a packet count, picks
 * a normal (10) or lucky (11) type, and pays by balance, Alipay or WeChat. Text watchers on the
 * amount and count fields keep mMoney as the total in cents and post limit warnings to tvAlert.
 * The send button opens the pay dialog only while tvAlert is hidden. The dialog calls
 * sendGroupRedPacket: balance payments finish as soon as the server answers, while Alipay and
 * WeChat hand the returned charge to the base class and finish in onPayResult. Both success paths
 * return the packet id, remark and type to the caller as the activity result.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BasePayActivity;
import com.cy.ychat.android.activity.account.wallet.BBankCardListActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.pojo.BRequestPay;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultPay;
import com.cy.ychat.android.pojo.BResultSamllCharge;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BBottomPopupDialog;
import com.cy.ychat.android.view.BCustomDialog;
import com.jungly.gridpasswordview.GridPasswordView;

import okhttp3.Call;

/**
 * 发群红包页面
 */
public class SendGroupRedPacketActivity extends BasePayActivity {

    /**
     * Intent extra with the target group id; sendGroupRedPacket reads it into the request.
     */
    public final static String TO_GROUP_ID = "to_group_id";

    /**
     * Intent extra with the member count; init reads it with a default of 0, and with 0 any
     * positive packet count is over the limit.
     */
    public final static String GROUPD_MEMBER_COUNT = "group_member_count";

    /**
     * Result extra keys: the remark, the server's packet id and the type (10 or 11) go into the
     * RESULT_OK intent on both success paths.
     */
    public final static String RP_REMARK = "rp_remark";

    public final static String RP_ID = "rp_id";

    public final static String RP_TYPE = "rp_type";

    TextView tvCancel;
    TextView tvTitle;
    TextView tvMoneyTitle;
    EditText edtMoney;
    TextView tvMsgRpType;
    TextView tvMsgRpTypeChange;
    EditText edtRpCount;
    TextView tvMsgGroupMember;
    EditText edtRemark;
    TextView tvMoney;
    TextView tvSend;
    TextView tvAlert;
    TextView tvType2;
    TextView tvNums;

    /**
     * Count from edtRpCount; 0 stands for empty or non-positive input and turns off the lucky-type
     * total check.
     */
    private int mRedPacketCount = 0;
    private int mRedPacketType = 11; //10 普通红包，11 拼手气红包
    /**
     * After either watcher runs, this holds the total to pay; for a normal packet that is the
     * per-packet amount times the count. The pay dialog shows it and the request sends it.
     */
    private long mMoney = 0; //单位分
    private MaterialDialog mDlgSubmiting;
    /**
     * Id returned by the server; kept because Alipay and WeChat payments complete later in
     * onPayResult, which returns it.
     */
    private String mRedPacketId;
    /**
     * Remark that was actually sent (the typed text or the hint), kept for the result intent.
     */
    private String mStrRemark;
    private BBottomPopupDialog mDlgRed;
    /**
     * Views of view_select_pay_type in the pay dialog; llytPay (password pane) and llytPayType
     * (pay-method list) are swapped so that only one of them shows.
     */
    static class ViewHolder {
        @BindView(R.id.iv_close) ImageView ivClose;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_money) TextView tvMoney;
        @BindView(R.id.iv_pay_type) ImageView ivPayType;
        @BindView(R.id.tv_pay_type) TextView tvPayType;
        @BindView(R.id.flyt_pay_type) FrameLayout flytPayType;
        @BindView(R.id.iv_back) ImageView ivBack;
        @BindView(R.id.flyt_balance) FrameLayout flytBalance;
        @BindView(R.id.flyt_alipay) FrameLayout flytAlipay;
        @BindView(R.id.flyt_wx) FrameLayout flytWx;
        @BindView(R.id.ps) GridPasswordView ps;
        @BindView(R.id.llyt_pay) LinearLayout llytPay;
        @BindView(R.id.llyt_pay_type) LinearLayout llytPayType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Rebuilt on each showPayDialog; sendGroupRedPacket and its callbacks reach the password grid
     * through it, so it must be set before they run.
     */
    private ViewHolder mViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_group_red_packet);
        // Binds the views through the generated binder; init uses those fields, so it must run
        // after this.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化.
     */
    private void init() {
        // Loading dialog shown by sendGroupRedPacket while the request is open.
        mDlgSubmiting = BCustomDialog.loading(SendGroupRedPacketActivity.this, "提交中...");
        peopleNumber = getIntent().getIntExtra(GROUPD_MEMBER_COUNT, 0);
        tvMsgGroupMember.setText("本群共"+peopleNumber+"人");
        //金额过滤器
        edtMoney.setFilters(new InputFilter[]{new InputFilter() {
            // Returning "" drops the typed text and returning null accepts it; every rule looks at
            // the text before the edit (dest).
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //限制输入框当前只能输入小数
                if (source.equals(".") && dest.toString().contains(".")){   //只允许一个小数点
                    return "";
                }
                // A leading dot becomes "0.", so the field never starts with a bare dot.
                if (source.equals(".") && dest.toString().length() ==0) {    //如果只输入.则返回0.
                    return "0.";
                }
                //小数点后最多两位
                if (dest.toString().contains(".")) {
                    // Blocks a third decimal. With dest "12.34" the dot is at 2 and ".34" has
                    // length 3, so typing at position 5 with no selection is refused; edits before
                    // the dot or over a selection still pass.
                    int index = dest.toString().indexOf(".");   //小数点位置
                    String substring = dest.toString().substring(index); //小数点后面的值
                    if (substring.length() == 3 && dstart > index && dstart == dend) {
                        return "";
                    }
                }
                // Refuses any input once the existing text is longer than 8 characters.
                if (dest.toString().length() >8) {
                    return  "";
                }
                return null;
            }
        }});

        //修改金额监听器
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence categoryChargeBean, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the red colour that tv_send puts on the amount title when the field is
                // empty.
                tvMoneyTitle.setTextColor(getResources().getColor(R.color.grey7));
                // A lone dot cannot be parsed, so the watcher returns before Double.valueOf and
                // mMoney keeps its last value.
                if (".".equals(s.toString().trim())){
                    return;
                }
                if (s.length() > 0 && Double.valueOf(s.toString()) >= 0.01) {
                    //单位转化为分
                    mMoney = (long) (Double.valueOf(s.toString()) * 100 + 0.5);
                    // For a normal packet the entered value is the per-packet amount, which may be
                    // at most 20000 cents.
                    if (mRedPacketType == 10) { //判断红包类型
                        tvAlert.setVisibility(View.GONE);
                        if (mMoney > 20000) {
                            tvAlert.setVisibility(View.VISIBLE);
                            tvAlert.setText("单个红包金额不可超过200元");
                        }
                    } else {
                        //拼手气
                        tvAlert.setVisibility(View.GONE);
                        // For a lucky packet the entered value is the total, capped at 20000 cents
                        // per packet: with 3 packets up to 60000 cents. With no count yet the
                        // check is skipped.
                        if (mRedPacketCount != 0 && mMoney > (mRedPacketCount * 20000)) {
                            tvAlert.setVisibility(View.VISIBLE);
                            tvAlert.setText("单个红包金额不可超过" + mRedPacketCount * 200 + "元");
                        }
                    }
                    // The count-limit message is set last, so it replaces any amount message.
                    if (mRedPacketCount > peopleNumber) {
                        tvAlert.setVisibility(View.VISIBLE);
                        tvAlert.setText("红包个数不可超过当前群聊人数");
                    }
                    //判断红包类型
                    if (mRedPacketType == 10 || mRedPacketCount == 0) {
                        //计算总金额
                        mMoney = mMoney * mRedPacketCount;
                    }
                    // For a normal packet or an unset count, mMoney was just multiplied by the
                    // count: 2.00 with 5 packets gives 200*5 = 1000 cents, and with count 0 it
                    // becomes 0.
                    tvMoney.setText(BFormatString.formatMoney(mMoney));
                    if (mMoney >= 0.01) {
                        if (mRedPacketCount == 0) {
                        }
                    }
                } else {
                    // Empty input or input below 0.01 resets the total to zero.
                    mMoney = 0;
                    tvMoney.setText("0.00");
                }
                if (SendGroupRedPacketActivity.this.tvAlert.getVisibility() == View.GONE) {
                }
            }

            @Override
            public void afterTextChanged(Editable edittable) {
            }
        });

        //修改红包个数限制器
        edtRpCount.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Same convention as the amount filter: "" refuses the input, null accepts it.
                if (source.equals(".") && dest.toString().contains(".")) {
                    return "";
                }
                //红包个数最多100个
                if (dest.toString().length() > 0 && Integer.valueOf(dest.toString() + source) > 100) {
                    // Tests the 100 limit by appending the new text to the end of the current
                    // text, whatever the cursor position: "10" then "1" gives 101 and is refused.
                    // The first character typed is not checked.
                    return "";
                }
                // Refuses input once the current text has more than 3 characters.
                if (dest.toString().length() > 3) {
                    return "";
                }
                return null;
            }
        }});

        edtRpCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the red colour that tv_send puts on the count label.
                tvNums.setTextColor(getResources().getColor(R.color.grey7));
                // Only a positive count updates state; empty input or 0 falls through to the reset
                // branch.
                if (s.length() > 0 && Integer.valueOf(s.toString()) > 0) {
                    mRedPacketCount = Integer.valueOf(s.toString());
                    String money = SendGroupRedPacketActivity.this.edtMoney.getText().toString().trim();
                    // Hides tvAlert when the count fits, so the amount checks below start from a
                    // clear state.
                    if (mRedPacketCount > peopleNumber) {
                        tvAlert.setVisibility(View.VISIBLE);
                        tvAlert.setText("红包个数不可超过当前群聊人数");
                    } else {
                        tvAlert.setVisibility(View.GONE);
                    }
                    if (tvAlert.getVisibility() == View.GONE) {
                        // Re-reads the amount field so mMoney holds the entered value, not an
                        // earlier product; if the field is empty or a lone dot, the last mMoney is
                        // kept.
                        if (!(money.isEmpty()) && !".".equals(money) && (Double.valueOf(money) > 0)) {
                            mMoney = (long) (Double.valueOf(money.toString()) * 100 + 0.5);
                        }
                        // Same limits as the amount watcher: a normal packet checks the per-packet
                        // value and is then multiplied by the count, and a lucky packet compares
                        // the total with count*20000 cents.
                        if (mRedPacketType == 10) {
                            if (mMoney > 20000) {
                                tvAlert.setVisibility(View.VISIBLE);
                                tvAlert.setText("单个红包金额不可超过200元");
                            }
                            mMoney = mMoney * mRedPacketCount;
                        } else if (mMoney > (mRedPacketCount * 20000)) {
                            tvAlert.setVisibility(View.VISIBLE);
                            tvAlert.setText("单个红包金额不可超过" + mRedPacketCount * 200 + "元");
                        } else {
                            tvAlert.setVisibility(View.GONE);
                        }
                        tvMoney.setText(BFormatString.formatMoney(mMoney));
                        if (mMoney > 0.01) {
                        } else {
                        }
                    }
                } else {
                    //初始化状态
                    mMoney = 0;
                    // Resetting the count to 0 also turns off the lucky total check until a count
                    // is entered.
                    mRedPacketCount = 0;
                    tvMoney.setText("0.00");
                }
                if (SendGroupRedPacketActivity.this.tvAlert.getVisibility() == View.GONE) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 显示支付界面
     */
    private void showPayDialog() {
        // autoDismiss(false) below means this dialog closes only through the explicit md.dismiss
        // calls.
        MaterialDialog.Builder builder = BCustomDialog.defaultSet(new MaterialDialog.Builder(this));
        final View view = getLayoutInflater().inflate(R.layout.view_select_pay_type, null, false);
        // Fetches the user's balance asynchronously and writes it into the dialog's tv_money_title
        // when it arrives; the dialog opens without waiting for it.
        BHttpUtils.get(mActivity, BConsts.GET_SMALL_CHANGE_ADDRESS, new BHttpUtils.ResultCallback<BResultSamllCharge>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(SendGroupRedPacketActivity.this.mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultSamllCharge o) {
                if (o.isSuccessful()) {
                    TextView tv = (TextView) view.findViewById(R.id.tv_money_title);
                    tv.setText("¥ " + BFormatString.formatMoney(o.getData().getSmallChange()));
                } else {
                    BResultBase.handleError(SendGroupRedPacketActivity.this.mActivity, o);
                }
            }

            @Override
            public void onFinish() {

            }
        });
        builder.customView(view, true)
                .autoDismiss(false);
        final MaterialDialog md = builder.build();
        // Binds the dialog views; this must follow inflation and come before the listener setup
        // below.
        mViewHolder = new ViewHolder(view);
        mViewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                md.dismiss();
            }
        });
        // The pay-type row swaps the password pane for the method list; the balance and back rows
        // swap it back.
        mViewHolder.flytPayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendGroupRedPacketActivity.this.mViewHolder.llytPay.setVisibility(View.GONE);
                SendGroupRedPacketActivity.this.mViewHolder.llytPayType.setVisibility(View.VISIBLE);
            }
        });
        // Shows the total from mMoney, so it reflects the last watcher run.
        mViewHolder.tvMoney.setText(BFormatString.formatMoney(mMoney));
        mViewHolder.flytBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendGroupRedPacketActivity.this.mViewHolder.llytPay.setVisibility(View.VISIBLE);
                SendGroupRedPacketActivity.this.mViewHolder.llytPayType.setVisibility(View.GONE);
            }
        });
        // Alipay and WeChat send at once, with pay types 1 and 2 and no password.
        mViewHolder.flytAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGroupRedPacket(1, md); //支付宝
            }
        });
        mViewHolder.flytWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGroupRedPacket(2, md); //微信
            }
        });
        mViewHolder.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendGroupRedPacketActivity.this.mViewHolder.llytPay.setVisibility(View.VISIBLE);
                SendGroupRedPacketActivity.this.mViewHolder.llytPayType.setVisibility(View.GONE);
            }
        });
        // Balance payment (type 0) fires as soon as six digits are entered; sendGroupRedPacket
        // clears the grid afterwards, so a retry needs all six digits again.
        mViewHolder.ps.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                if (psw.length() == 6) {
                    sendGroupRedPacket(0, md); //余额
                }
            }

            @Override
            public void onInputFinish(String psw) {
            }
        });
        md.show();
        // Simulates a click on the password grid 100 ms after show, posted through tvSend so it
        // runs once the dialog is up.
        tvSend.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewHolder.ps.callOnClick();
            }
        }, 100);
    }

    /**
     * Posts the group packet request for the chosen pay type (0 balance, 1 Alipay, 2 WeChat) with
     * the total in mMoney and the current type and count. md is the pay dialog, closed on balance
     * success or on status 3.
     */
    private void sendGroupRedPacket(final int payType, final MaterialDialog md) {

        mDlgSubmiting.show();

        BRequestPay payRequest = new BRequestPay(SendGroupRedPacketActivity.this);
        // An empty remark falls back to the field's hint, so the request carries the text the user
        // saw.
        String remark = edtRemark.getText().toString().trim().isEmpty() ? edtRemark.getHint().toString() : edtRemark.getText().toString().trim();
        mStrRemark = remark;
        payRequest.setRemark(remark);
        payRequest.setMoney(mMoney);
        payRequest.setToGroupId(getIntent().getStringExtra(TO_GROUP_ID));
        payRequest.setRedEnvelopeType(mRedPacketType);
        payRequest.setCount(mRedPacketCount);
        payRequest.setPayType(payType);
        payRequest.setVersion(1);
        // Only balance payments carry the password, hashed with BFileUtils.MD5.
        if (payType == 0) payRequest.setPayPassword(BFileUtils.MD5(mViewHolder.ps.getPassWord()));
        BHttpUtils.postJson(BConsts.SEND_GROUP_RP_ADDRESS, payRequest, new BHttpUtils.ResultCallback<BResultPay>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(SendGroupRedPacketActivity.this.mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultPay bResult) {
                if (bResult.isSuccessful()) {
                    // Stored because Alipay and WeChat results arrive later, in onPayResult.
                    mRedPacketId = bResult.getData().getRedEnvelopeId();
                    switch (payType) {
                        case 0: //余额
                            // The server call itself settles a balance payment, so the result is
                            // returned and the screen closes at once.
                            Intent data = new Intent();
                            data.putExtra(RP_ID, mRedPacketId);
                            data.putExtra(RP_REMARK, mStrRemark);
                            data.putExtra(RP_TYPE,mRedPacketType);
                            setResult(RESULT_OK, data);
                            md.dismiss();
                            finish();
                            break;
                        case 1: //支付宝
                            // Hands the returned charge to the base class; the outcome comes back
                            // through onPayResult.
                            onAlipay(bResult.getData().getCharge());
                            break;
                        case 2: //微信
                            onWeChat(bResult.getData().getCharge());
                            break;
                    }
                } else if (bResult.getIsSuccessful() == 3) {
                    // Status 3 closes the pay flow and sends the user to the bank card list,
                    // opened with IsClickable set to false.
                    BToastUtils.showLong(getApplicationContext(), bResult.getError());
                    mDlgSubmiting.dismiss();
                    md.dismiss();
                    mViewHolder.ps.clearPassword();
                    startActivity(new Intent(SendGroupRedPacketActivity.this, BBankCardListActivity.class).putExtra("IsClickable", false));
                } else {
                    // Any other failure goes to the shared handler, and the pay dialog stays open.
                    BResultBase.handleError(SendGroupRedPacketActivity.this.mActivity, bResult);
                }
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog and empties the password grid, ready for the next
                // attempt.
                SendGroupRedPacketActivity.this.mDlgSubmiting.dismiss();
                SendGroupRedPacketActivity.this.mViewHolder.ps.clearPassword();
            }
        });
    }

    /**
     * Handles a payment outcome reported through BasePayActivity; on SUCCESS it returns the same
     * extras as the balance path, using the id saved in sendGroupRedPacket.
     */
    @Override
    protected void onPayResult(PayModeType payModeType, PayResultType payResult, String errorMsg) {
        switch (payResult) {
            case SUCCESS:
                Intent data = new Intent();
                data.putExtra(RP_ID, mRedPacketId);
                data.putExtra(RP_REMARK, mStrRemark);
                data.putExtra(RP_TYPE, mRedPacketType);
                setResult(RESULT_OK, data);
                finish();
                break;
            // Failure or cancel only shows a toast; the screen stays open for another try.
            case FAIL:
                BToastUtils.showShort(this, "付款失败");
                break;
            case CANCEL:
                BToastUtils.showShort(this, "付款取消");
                break;
        }
    }

    /**
     * Group member count from GROUPD_MEMBER_COUNT; it is the upper bound for the packet count.
     */
    private int peopleNumber;


    /**
     * Click target for the five views wired by the generated binder; back and cancel both close
     * the screen without setting a result.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.ll_pinqi:
                // The bottom menu lists lucky first (which 0) and normal second (which 1).
                mDlgRed = new BBottomPopupDialog(SendGroupRedPacketActivity.this,new String[]{"拼手气红包","普通红包"},new BBottomPopupDialog.OnOptionClickListener(){

                    @Override
                    public void onOptionClick(BBottomPopupDialog dialog, int which) {
                        switch (which){
                            case 0:
                                mDlgRed.dismiss();
                                tvMsgRpType.setText("当前为拼手气红包，");
                                tvMsgRpTypeChange.setText("改完普通红包");
                                tvMoneyTitle.setText("总金额");
                                mRedPacketType = 11;
                                if (mRedPacketCount != 0) {
                                    // Switching to lucky puts the shown total into the amount
                                    // field; setText fires the amount watcher, which now treats
                                    // the value as the total and, with a count set, does not
                                    // multiply it.
                                    edtMoney.setText(String.valueOf(tvMoney.getText().toString()));
                                }
                                tvType2.setText("拼手气红包");
                                break;
                            case 1:
                                mDlgRed.dismiss();
                                tvMsgRpType.setText("当前为普通红包，");
                                tvMsgRpTypeChange.setText("改完拼手气红包");
                                tvMoneyTitle.setText("单个金额");
                                mRedPacketType = 10;
                                if (mRedPacketCount != 0) {
                                    // Switching to normal writes total / count back as the
                                    // per-packet amount, which the watcher then multiplies again.
                                    // Long division drops the remainder: 1001 cents over 3 packets
                                    // gives 333, so the total becomes 999.
                                    edtMoney.setText(BFormatString.formatMoney(mMoney / mRedPacketCount));
                                }
                                tvType2.setText("普通红包");
                                break;
                        }
                    }
                });
                mDlgRed.show();
                break;
            case R.id.tv_msg_rp_type_change:
                // The link text names the type it switches to, so text ending in 普通红包 means the
                // packet is lucky now and becomes normal. This path does not update tvType2.
                if (tvMsgRpTypeChange.getText().toString().endsWith("普通红包")) {
                    tvMsgRpType.setText("当前为普通红包，");
                    tvMsgRpTypeChange.setText("改完拼手气红包");
                    tvMoneyTitle.setText("单个金额");
                    mRedPacketType = 10;
                    if (mRedPacketCount != 0) {
                        edtMoney.setText(BFormatString.formatMoney(mMoney / mRedPacketCount));
                    }
                } else {
                    tvMsgRpType.setText("当前为拼手气红包，");
                    tvMsgRpTypeChange.setText("改完普通红包");
                    tvMoneyTitle.setText("总金额");
                    mRedPacketType = 11;
                    if (mRedPacketCount != 0) {
                        edtMoney.setText(String.valueOf(tvMoney.getText().toString()));
                    }
                }
                break;
            case R.id.tv_send:
                // Checks the count first and then the amount; a missing field turns its label red
                // and stops with a message.
                if (TextUtils.isEmpty(edtRpCount.getText().toString().trim())) {
                    tvAlert.setVisibility(View.VISIBLE);
                    tvNums.setTextColor(getResources().getColor(R.color.red1));
                    tvAlert.setText("未填写[红包个数]");
                    break;
                } else if (TextUtils.isEmpty(edtMoney.getText().toString().trim())) {
                    tvAlert.setVisibility(View.VISIBLE);
                    String s = tvMoneyTitle.getText().toString();
                    tvMoneyTitle.setTextColor(getResources().getColor(R.color.red1));
                    // The message uses the current amount title, 总金额 or 单个金额 depending on the
                    // type.
                    tvAlert.setText("未填写["+s+ "]");
                    break;
                }

                // Any warning still in tvAlert (a limit or a missing field) keeps the pay dialog
                // closed until a watcher hides it.
                if (tvAlert.getVisibility() == View.GONE) {
                    showPayDialog();
                }
                break;
        }
    }
}
