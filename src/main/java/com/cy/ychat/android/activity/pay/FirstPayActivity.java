/*
 * Top-up screen offering three fixed amounts in a grid and two payment-channel checkboxes. init
 * fills moneyList, shows it in the grid through MoneyHolder, and keeps payAmount in step with the
 * tapped cell. onViewClicked switches the checkboxes. On submit it maps the checked box to
 * bankCode and posts the token, amount and code to the first-pay address. A successful response
 * whose data type is "url" opens WebPayResultActivity on that URL. ButterKnife.bind must run after
 * setContentView and before init, because init uses gridView.
 */
package com.cy.ychat.android.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.pay.bean.SelelctMoney;
import com.cy.ychat.android.activity.pay.holder.MoneyHolder;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BFristPay;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultFristPay;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BMyGridView;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FirstPayActivity extends BaseActivity {


    LinearLayout llytBack;
    TextView tvTitle;
    BMyGridView gridView;
    CheckBox isWx;
    CheckBox isZfb;
    private MoneyHolder moneyHolder;
    private MaterialDialog mDlgUploading;
    /**
     * Shared by the grid adapter and the item click listener; an entry's index in the list is its
     * grid position.
     */
    private List<SelelctMoney> moneyList = new ArrayList<>();
    private int payAmount;//充值金额，单位：元 50     100   200
    private String bankCode;//银行编号  微信的时候传12 支付宝 的时候传11

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_pay);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        BDataManager.getInstance().getUserInfo(this, false, null);

        mDlgUploading = BCustomDialog.loading(this, "充值中...");
        SelelctMoney selelctMoney = new SelelctMoney("50元", true);
        SelelctMoney money100 = new SelelctMoney("100元", false);
        SelelctMoney money200 = new SelelctMoney("200元", false);
        // Starts at 50 to match the first entry, the only one created as selected.
        payAmount = 50;

        moneyList.add(selelctMoney);
        moneyList.add(money100);
        moneyList.add(money200);

        moneyHolder = new MoneyHolder(this, moneyList);
        gridView.setAdapter(moneyHolder);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every entry is cleared before the tapped one is marked, so after
                // notifyDataSetChanged exactly one cell shows as selected.
                for (SelelctMoney money : moneyList) {
                    money.setSelect(false);
                }
                moneyList.get(position).setSelect(true);
                moneyHolder.notifyDataSetChanged();
                String name = moneyList.get(position).getName();
                // 去掉末尾的“元”
                String substring = name.substring(0, name.length() - 1);
                // Example: "200元" has length 4, so substring(0, 3) gives "200" and payAmount
                // becomes 200.
                payAmount = Integer.parseInt(substring);
            }
        });

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_wxslect://微信
                isWx.setChecked(true);
                isZfb.setChecked(false);
                break;
            case R.id.id_zfbslect://支付宝
                isWx.setChecked(false);
                isZfb.setChecked(true);

                break;
            case R.id.llyt_back:
                finish();
                break;
            case R.id.bt_login_submit:
                // If both boxes were checked, the second test wins and bankCode is "11". If
                // neither is checked, bankCode keeps its earlier value, which is null before any
                // choice.
                if (isWx.isChecked()) {
                    bankCode = "12";
                }
                if (isZfb.isChecked()) {
                    bankCode = "11";
                }

                String token = BDataManager.getInstance().readToken(FirstPayActivity.this);
                BFristPay bFristPay = new BFristPay(token, payAmount, bankCode);
                // The loading dialog is dismissed both in onResponse and in onFinish.
                BHttpUtils.postJson(BConsts.FRISRPAY_ADDRESS, bFristPay, new BHttpUtils.ResultCallback<BResultFristPay>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(mActivity, "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultFristPay response) {
                        mDlgUploading.dismiss();
                        if (response.isSuccessful()) {
                            // Only a data type of "url" leads anywhere; any other type produces no
                            // visible reaction here.
                            if ("url".equals(response.getData().getType())) {
                                String url = response.getData().getData();

                                Intent intent = new Intent(FirstPayActivity.this, WebPayResultActivity.class);
                                intent.putExtra("url", url);
                                // Started for a result, but onActivityResult only passes it to the
                                // superclass, so nothing here acts on the returned result.
                                startActivityForResult(intent, 90);

                            }
                        } else {
                            BResultBase.handleError(mActivity, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        mDlgUploading.dismiss();
                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
