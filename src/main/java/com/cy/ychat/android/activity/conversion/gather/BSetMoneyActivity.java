/*
 * Edits a receiving amount and an optional remark, then hands them back to the caller. An input
 * filter limits the amount field to a decimal below ten million with at most two decimals. A text
 * watcher turns each valid value into hundredths in mMoney and enables confirm only for amounts
 * above zero. Confirm finishes with RESULT_OK carrying MONEY and REMARK, while cancel finishes
 * without setting a result.
 */
package com.cy.ychat.android.activity.conversion.gather;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.view.BCustomDialog;

/**
 * 设置收款金额
 */
public class BSetMoneyActivity extends BaseActivity {

    /**
     * These keys are used both for the incoming extras and for the returned result;
     * BGatherActivity uses the same literal strings.
     */
    public static final String MONEY = "money";
    public static final String REMARK = "remark";

    TextView tvCancel;
    EditText edtMoney;
    TextView tvRemark;
    TextView tvAddRemark;
    TextView tvSure;

    /**
     * Amount in hundredths: text "12.5" becomes Math.round(1250.0), which is 1250.
     */
    private long mMoney;
    private String mStrRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_money);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // In this filter, returning "" drops the typed text, a returned string is inserted in its
        // place, and null accepts the input unchanged.
        edtMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A second decimal point is rejected.
                if (source.equals(".") && dest.toString().contains(".")) {
                    return "";
                }
                // 首位输入小数点时自动补0
                if (source.equals(".") && dest.toString().length() == 0) {
                    // Typing "." into an empty field inserts "0." instead.
                    return "0.";
                }
                // 不能超过两位小数
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // Text from the point onward having length 3 means two decimals already exist
                    // ("5.12" gives ".12"), so further input after the point is rejected; input
                    // before the point or over a selection is kept.
                    if (dest.toString().substring(index).length() == 3 && dstart > index && dstart == dend) {
                        return "";
                    }
                }
                // 数额上限1千万
                if (dest.toString().length() > 0 && !".".equals(dest.toString() + source) && Double.valueOf((dest.toString() + source)) >= 10000000) {
                    return "";
                }
                // 输入直到十位为止
                if (dest.toString().length() > 10) {
                    return "";
                }
                return null;
            }
        }});
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." or a zero value such as "0.00" disables confirm and leaves mMoney at
                // its previous value.
                if (s.length() > 0 && !".".equals(s.toString()) && Double.valueOf(s.toString()) > 0) {
                    // Rounding to hundredths absorbs floating-point error, so "0.29" gives 29
                    // rather than 28.
                    mMoney = Math.round(Double.valueOf(s.toString()) * 100);
                    tvSure.setEnabled(true);
                } else {
                    tvSure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A non-zero incoming amount is formatted into the field; that setText passes through the
        // filter and the watcher, so confirm becomes enabled.
        mMoney = getIntent().getLongExtra(MONEY, 0);
        if (mMoney != 0) {
            edtMoney.setText(BFormatString.formatMoney(mMoney));
        }

        mStrRemark = getIntent().getStringExtra(REMARK);
        // An empty remark shows the add prompt; otherwise the remark is shown with a trailing
        // space and the link reads as edit.
        if (TextUtils.isEmpty(mStrRemark)) {
            tvRemark.setText(null);
            tvAddRemark.setText("添加收钱备注");
        } else {
            tvRemark.setText(mStrRemark + " ");
            tvAddRemark.setText("修改");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_add_remark:
                // The dialog is prefilled with the current remark and takes 0 to 10 characters;
                // the result is trimmed, so input made only of spaces leaves an empty remark.
                BCustomDialog.inputDialog(mActivity, "收钱备注", "付款方可见，最多10个字", mStrRemark, 0, 10,
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                mStrRemark = dialog.getInputEditText().getText().toString().trim();
                                if (mStrRemark.isEmpty()) {
                                    tvRemark.setText(null);
                                    tvAddRemark.setText("添加收钱备注");
                                } else {
                                    tvRemark.setText(mStrRemark + " ");
                                    tvAddRemark.setText("修改");
                                }
                            }
                        }).show();
                break;
            case R.id.tv_sure:
                Intent intent = new Intent();
                // mMoney and mStrRemark are returned as they stand; the remark is null if it was
                // never given and never set.
                intent.putExtra(MONEY, mMoney);
                intent.putExtra(REMARK, mStrRemark);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
