/*
 * Screen that shows a shipment's carrier name and tracking number, both taken from extras on the
 * launching Intent. onCreate inflates the layout, binds views with ButterKnife, registers with
 * EventBus and fills the two text views. onDestroy undoes the registration. The back button ends
 * the activity.
 */
package com.cy.ychat.android.useless;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.useless.util.MyGridView;
import com.cy.ychat.android.useless.util.MyListView;

import io.rong.eventbus.EventBus;

public class LookLogisticsActivity extends BaseActivity {
    @BindView(R.id.lv_list)
    MyGridView gridView;
    @BindView(R.id.lv_look)
    MyListView lvLook;
    @BindView(R.id.tv_wlgs)
    TextView mGs;
    @BindView(R.id.tv_kddh)
    TextView mKddh;
    private String orderCode, name,logisticCode,shipperCode;
    private int page = 1, limit = 20;
    private LookLogisticsHolder lookLogisticsHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_look_logistics);
        // Must follow setContentView, because binding looks views up in the inflated layout.
        // Binding earlier would leave mGs and mKddh unset when their text is set below.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. Without that call, the bus would keep referencing
        // the finished activity.
        EventBus.getDefault().register(this);
        orderCode = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        logisticCode = getIntent().getStringExtra("logisticCode");
        shipperCode = getIntent().getStringExtra("shipperCode");
        // A missing "name" or "logisticCode" extra is null, which a TextView shows as empty text.
        mGs.setText(name);
        mKddh.setText(logisticCode);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back})
    void onViewClicked(View view) {
        // Only iv_back is routed here, so only the first case can match.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }
}
