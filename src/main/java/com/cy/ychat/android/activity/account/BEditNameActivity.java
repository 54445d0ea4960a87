/*
 * One screen serves five kinds of name edit, chosen by the "type" extra. onCreate picks the title
 * and fills in the current value. submit checks the trimmed text, chooses the endpoint and body
 * keys by type, and posts JSON with the stored token. On success the own-profile types also update
 * the cached BUserInfo before the activity returns the new name. The loading dialog is shown for
 * the request and dismissed in onFinish.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Edits one name and saves it on the server. Extras: "type" (none: my nickname, 2: a friend's
 * remark, 3: the group name, 4: my nickname in the group, 5: my platform number), "name" (the
 * current value), "id" (the friend's user id or the group id). Finishes with RESULT_OK and the new
 * value under "name". Only a remark may be empty (that removes it).
 */
public class BEditNameActivity extends BaseActivity {

    /**
     * Each value is its title's index in the titles array plus 1.
     */
    public static final int TYPE_NICKNAME = 1, TYPE_REMARK = 2, TYPE_GROUP_NAME = 3,
            TYPE_GROUP_NICKNAME = 4, TYPE_PLATFORM = 5;

    private EditText edtName;
    private MaterialDialog mDlgSubmit;
    private int mType;
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bedit_name);
        // A missing type means TYPE_NICKNAME.
        mType = getIntent().getIntExtra("type", TYPE_NICKNAME);
        mId = getIntent().getStringExtra("id");
        String[] titles = {"修改昵称", "设置备注", "修改群名称", "我在本群的昵称", "设置云帆商城号"};
        ((TextView) findViewById(R.id.tv_title)).setText(titles[mType >= 1 && mType <= 5 ? mType - 1 : 0]);
        edtName = findViewById(R.id.edt_name);
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            edtName.setText(name);
            // Puts the cursor after the existing text.
            edtName.setSelection(name.length());
        }
        mDlgSubmit = BCustomDialog.loading(this, "提交中...");
        findViewById(R.id.llyt_back).setOnClickListener(v -> finish());
        // The text is trimmed, so input of only spaces counts as empty.
        findViewById(R.id.tv_complete).setOnClickListener(v -> submit(edtName.getText().toString().trim()));
    }

    private void submit(final String name) {
        // An empty remark is allowed and is sent as an empty noteName; every other type needs
        // text.
        if (TextUtils.isEmpty(name) && mType != TYPE_REMARK) {
            BToastUtils.showShort(this, mType == TYPE_PLATFORM ? "请输入云帆商城号" : "名称不能为空");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("token", BDataManager.getInstance().readToken(this));
        String url;
        // The group name and the group nickname share MODIFY_GROUP and differ only in the body
        // key. The nickname and the platform number share MODIFY_USER_INFO_ADDRESS.
        switch (mType) {
            case TYPE_REMARK:
                url = BConsts.SET_NOTE_NAME_ADDRESS;
                body.put("friendUserId", mId);
                body.put("noteName", name);
                break;
            case TYPE_GROUP_NAME:
                url = BConsts.MODIFY_GROUP;
                body.put("groupId", mId);
                body.put("groupName", name);
                break;
            case TYPE_GROUP_NICKNAME:
                url = BConsts.MODIFY_GROUP;
                body.put("groupId", mId);
                body.put("myNickNameInGroup", name);
                break;
            case TYPE_PLATFORM:
                url = BConsts.MODIFY_USER_INFO_ADDRESS;
                body.put("platformCode", name);
                break;
            // Covers TYPE_NICKNAME and any type outside 2..5.
            default:
                url = BConsts.MODIFY_USER_INFO_ADDRESS;
                body.put("nickName", name);
                break;
        }
        mDlgSubmit.show();
        BHttpUtils.postJson(url, body, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                // On a server-side failure the error is shown and the screen stays open for
                // another try.
                if (!response.isSuccessful()) {
                    BResultBase.handleError(mActivity, response);
                    return;
                }
                // Only the user's own profile is cached here; remark and group edits reach the
                // caller through the result alone.
                if (mType == TYPE_NICKNAME || mType == TYPE_PLATFORM) {
                    BUserInfo userInfo = BDataManager.getInstance().getUserInfo(mActivity, false, null);
                    // With no cached user the server is updated but the cache is not.
                    if (userInfo != null) {
                        if (mType == TYPE_NICKNAME) {
                            userInfo.setNickName(name);
                        } else {
                            userInfo.setPlatformCode(name);
                            // The flag is set to 1 together with the code.
                            userInfo.setIsSetPlatformCode(1);
                        }
                        BDataManager.getInstance().saveUserInfo(mActivity, userInfo);
                    }
                }
                // Returns the trimmed text that was sent, not the raw input.
                setResult(RESULT_OK, new Intent().putExtra("name", name));
                finish();
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }
}
