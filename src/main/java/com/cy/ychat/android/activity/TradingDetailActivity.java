/*
 * Shows one trading record passed as a parcelable extra under "item". onCreate binds the views,
 * reads the record and then calls init to fill the text views. The trading type code picks a
 * label, and only code "2" shows ll_detail. The type flag picks income or expense and the sign of
 * the amount. detail opens the red packet screen for the record's related id.
 */
package com.cy.ychat.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.conversion.redpacket.RedPacketDetailActivity;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.pojo.BResultTradingRecord;
import com.cy.ychat.android.util.BDateUtils;

/**
 * 交易记录详情
 */
public class TradingDetailActivity extends BaseActivity {

    TextView tv_bianhao;
    TextView tv_type;
    TextView tv_date;
    TextView tv_shuoming;
    TextView tv_jine;
    TextView tv_leixing;
    LinearLayout ll_detail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_detail);
        ButterKnife.bind(this);
        // The extra must be present, because init dereferences item without a null check.
        item=getIntent().getParcelableExtra("item");
        System.out.println(item);
        init();
    }

    private BResultTradingRecord.TradingRecordEntity item;

    public void onViewClicked() {
        finish();
    }

    private void init(){
        tv_bianhao.setText("交易编号："+item.getTradingId());
        // tradingTime is a numeric string parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException.
        tv_date.setText("日期    "+BDateUtils.getStrTime(Long.valueOf(item.getTradingTime()), "MM月dd日 HH:mm"));
        tv_shuoming.setText("说明    "+item.getRemark());
        // Codes other than 1, 2, 3, 4, 5 and 7 leave tv_type and ll_detail as the layout defines
        // them.
        if ("1".equals(item.getTradingType())){
            tv_type.setText("类型    充值");
            ll_detail.setVisibility(View.GONE);
        }else if ("2".equals(item.getTradingType())){
            tv_type.setText("类型    红包");
            ll_detail.setVisibility(View.VISIBLE);
        }else if ("3".equals(item.getTradingType())){
            tv_type.setText("类型    转账");
            // For a transfer, type 0 means the money came from toUser and any other value means it
            // went to toUser. This replaces the remark set above.
            if (item.getType()==0){
                tv_shuoming.setText("说明    来自："+item.getToUser());
            }else{
                tv_shuoming.setText("说明    转账给："+item.getToUser());
            }
            ll_detail.setVisibility(View.GONE);
        }else if ("4".equals(item.getTradingType())){
            tv_type.setText("类型    提现");
            ll_detail.setVisibility(View.GONE);
        }else if ("5".equals(item.getTradingType())){
            tv_type.setText("类型    转账退回");
            ll_detail.setVisibility(View.GONE);
        }else if ("7".equals(item.getTradingType())){
            tv_type.setText("类型    购物");
            ll_detail.setVisibility(View.GONE);
        }
        // Any type other than 0 counts as expense and gets a minus sign.
        if (item.getType()==0){
            tv_leixing.setText("类型：收入");
            tv_jine.setText("金额：+"+BFormatString.formatMoney(item.getMoney()));
        }else{
            tv_leixing.setText("类型：支出");
            tv_jine.setText("金额：-"+BFormatString.formatMoney(item.getMoney()));
        }
    }

    void detail(){
        Intent intent=new Intent(getApplicationContext(),RedPacketDetailActivity.class);
        intent.putExtra("rp_id",item.getOtTradingId());
        startActivity(intent);
    }

}
