/*
 * Screen for editing a nickname, prefilled from the "name" Intent extra. A back click finishes the
 * activity. A submit click trims the text and, if nothing is left, shows a toast and stays on the
 * screen. Otherwise it puts the value into a map under "nickname". EventBus registration in
 * onCreate is undone in onDestroy.
 */
package com.cy.ychat.android.useless;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.useless.util.ToastUtils;

import io.rong.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

//基本信息-修改昵称
public class UpdateNameActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edt_content)
    EditText edContent;
    @BindView(R.id.bt_login_submit)
    TextView save;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // A missing extra is null, which leaves the field empty.
        edContent.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.bt_login_submit})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_login_submit:
                // Trimming first makes whitespace-only input count as empty. For example, "   "
                // becomes "" and triggers the toast.
                String nickname = edContent.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showLong(getApplicationContext(), "请输入昵称");
                    // Returning here keeps the screen open so the user can correct the entry.
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("nickname", nickname);
                break;

            default:
                break;
        }
    }
}
