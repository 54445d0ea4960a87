/*
 * Screen for editing a signature of at most 20 characters. onCreate binds views, registers with
 * EventBus, fills the editor from the "sign" intent extra and shows its length as "n/20". A
 * TextWatcher then keeps the counter current and cuts overlong input. Submit rejects blank text
 * and puts the trimmed text into a request map.
 */
package com.cy.ychat.android.useless;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
 * 修改签名
 */
public class UpdateSignActivity extends BaseActivity {

    ImageView back;
    TextView tv_left;
    EditText edContent;
    TextView save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_sign);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        edContent.setText(getIntent().getStringExtra("sign"));
        // Length counts UTF-16 chars of the raw extra, so a 5-char signature shows "5/20".
        tv_left.setText(getIntent().getStringExtra("sign").length()  + "/20");
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cutting the text with setText fires afterTextChanged again, and that second pass
                // takes the else branch; typing a 21st char shows the toast, then the counter
                // reads "20/20".
                if (s.length() > 20) {
                    ToastUtils.showLong(getApplicationContext(), "签名不能超过20个字");
                    edContent.setText(s.toString().substring(0, 20));
                } else {
                    tv_left.setText(s.length() + "/20");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_login_submit:
                // Whitespace-only text counts as empty, so "   " shows the prompt.
                if (TextUtils.isEmpty(edContent.getText().toString().trim())) {
                    ToastUtils.showLong(getApplicationContext(), "请输入签名");
                    return;
                }
                Map<String,Object> params=new HashMap<>();
                params.put("selfSignature",edContent.getText().toString().trim());
                break;
        }
    }

}
