/*
 * Screen for editing a platform number of up to 20 characters. A TextWatcher on the field cuts
 * longer text back to 20 and otherwise shows a counter such as "7/20". The field is prefilled from
 * the "platform" extra. Submit trims the text and rejects empty input with a toast, and rejects
 * lengths outside 6 to 20 with an error on the field. Otherwise it puts the value into a map under
 * "platformNum". EventBus registration in onCreate is undone in onDestroy.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.useless.util.ToastUtils;

import io.rong.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

//基本信息-修改平台号
public class UpdatePlatformActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.edt_content)
    EditText edContent;
    @BindView(R.id.bt_login_submit)
    TextView save;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_platform);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        //判断EditText输入的字数
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For 21 characters, this shows the toast and sets the first 20. That setText
                // calls this watcher again with length 20, which takes the else branch and shows
                // "20/20".
                if (s.length() > 20) {
                    ToastUtils.showLong(getApplicationContext(),
                            "平台号不能超过20个字");
                    //截取输入框中的前20个字符
                    edContent.setText(s.toString().substring(0, 20));

                } else {
                    tv_left.setText(s.length() + "/" + 20);
                }
            }
        });
        // The watcher is attached before this prefill, so an over-long extra is also cut to 20.
        String platform = getIntent().getStringExtra("platform");
        edContent.setText(platform);
        // The counter is written from the final field length. For example, a 25-character extra
        // has already been cut to 20, so this shows "20/20".
        tv_left.setText(edContent.getText().length()+"/20");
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
                // The counter counts untrimmed text but the checks use trimmed text. For example,
                // " abc12 " shows 7/20 but fails the 6-character minimum below.
                String platformNum = edContent.getText().toString().trim();
                if (TextUtils.isEmpty(platformNum)) {
                    ToastUtils.showLong(getApplicationContext(), "请输入平台号");
                    return;
                }
                //合法性判断
                if(platformNum.length()<6||platformNum.length()>20){
                    edContent.setError("请输入6到20个字符");
                    return;
                }else {
                    // Removes an error left by an earlier invalid submit once the value passes.
                    edContent.setError(null);
                }

                Map<String, String> map = new HashMap<>();
                map.put("platformNum", platformNum);


                break;

            default:
                break;
        }
    }
}
