/*
 * Screen for picking a gender with two check boxes that the code keeps mutually exclusive.
 * onCreate binds views, registers with EventBus and preselects a box from the "gerder" intent
 * extra. onViewClicked handles row taps, closing and saving. Saving requires a checked box and
 * maps it to a gender value in a request map.
 */
package com.cy.ychat.android.useless;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.useless.util.ToastUtils;

import io.rong.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改性别
 */
public class UpdateSexActivity extends BaseActivity {

    ImageView back;
    CheckBox male;
    CheckBox famale;
    TextView save;

    /**
     * Holds the raw extra; only "Gender_Type_Female" and "Gender_Type_Male" preselect a box.
     */
    private String gerder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_sex);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        gerder = getIntent().getStringExtra("gerder");
        // A missing or empty extra clears both boxes; any other unrecognised value matches no
        // branch and leaves the boxes as the layout set them.
        if (TextUtils.isEmpty(gerder)) {
            male.setChecked(false);
            famale.setChecked(false);

        } else if ("Gender_Type_Female".equals(gerder)) {
            famale.setChecked(true);
            male.setChecked(false);
        } else if ("Gender_Type_Male".equals(gerder)) {
            male.setChecked(true);
            famale.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            // Row taps set both boxes, so exactly one is checked afterwards regardless of the
            // previous state.
            case R.id.ll_male:
                male.setChecked(true);
                famale.setChecked(false);
                break;
            case R.id.ll_famale:
                male.setChecked(false);
                famale.setChecked(true);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.bt_login_submit:
                // Direct taps on the check boxes are not handled here, so both can end up
                // unchecked; that case shows a toast and stops.
                if (!famale.isChecked() && !male.isChecked()) {
                    ToastUtils.showLong(getApplicationContext(), "请选择性别");
                    return;
                }
                Map<String,Object> params=new HashMap<>();
                // A value is put only when exactly one box is checked, so with both checked the
                // map stays empty.
                if (famale.isChecked() && !male.isChecked()) {
                    params.put("gender","Gender_Type_Female");
                }
                if (male.isChecked() && !famale.isChecked()) {
                    params.put("gender","Gender_Type_Male");
                }
                break;
        }
    }
}
