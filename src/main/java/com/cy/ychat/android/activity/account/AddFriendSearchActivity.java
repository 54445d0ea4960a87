/*
 * Lets the user type a phone number, echoes it into a tappable search row, and on tap asks the
 * server for the user with that mobile number. A loading dialog covers the request. On success the
 * contact page opens for the found user and this screen closes, and on failure the error is handed
 * to the shared result handler.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultSearch;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import okhttp3.Call;

public class AddFriendSearchActivity extends BaseActivity {

    @BindView(R.id.flyt_search)
    FrameLayout flytSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.llyt_search)
    LinearLayout llytSearch;
    @BindView(R.id.edt_phone)
    EditText edtPhone;

    /**
     * Created once in init and reused for every search.
     */
    private MaterialDialog mDlgSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_search);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        mDlgSearch = BCustomDialog.loading(this, "搜索中...");

        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty input hides the search row, so a search cannot start with no number.
                // INVISIBLE keeps the row's space in the layout.
                if (charSequence.length() == 0) {
                    llytSearch.setVisibility(View.INVISIBLE);
                } else {
                    llytSearch.setVisibility(View.VISIBLE);
                    // tvPhone mirrors the input and keeps its last non-empty text. It is the
                    // source the search reads.
                    tvPhone.setText(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.llyt_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_search:
                // The number is taken from tvPhone, not edtPhone. The two match whenever the row
                // is visible and can be tapped.
                String mobilePhone = tvPhone.getText().toString();
                search(mobilePhone);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void search(String mobilePhone) {
        mDlgSearch.show();
        BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
        // The typed number is sent under the mobilePhoneToCheck parameter.
        params.add("mobilePhoneToCheck", mobilePhone);
        BHttpUtils.get(mActivity, BConsts.CHECK_FRIEND_BY_MOBILE_ADDRESS, params,
                new BHttpUtils.ResultCallback<BResultSearch>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(mActivity, "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultSearch response) {
                        if (response.isSuccessful()) {
                            BUserInfo friendInfo = response.getData().getFriendInfo();

                            Intent contactInfo = new Intent(mActivity, BContactInfoActivity.class);

                            BUserInfoBrief userInfoBrief = new BUserInfoBrief();
                            userInfoBrief.setUserId(friendInfo.getUserId());
                            // This falls back to the nickname only when the note name is null, so
                            // a non-null empty note name is passed on unchanged.
                            userInfoBrief.setShowName(friendInfo.getNoteName() == null ? friendInfo.getNickName() : friendInfo.getNoteName());
                            userInfoBrief.setHeadPortrait(friendInfo.getHeadPortrait());

                            contactInfo.putExtra("user_info_brief", userInfoBrief);

                            // Finishing right after the start means Back from the contact page
                            // skips this search screen.
                            startActivity(contactInfo);
                            finish();
                        } else {
                            BResultBase.handleError(mActivity, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The dialog is dismissed in onFinish, not in either outcome callback.
                        mDlgSearch.dismiss();
                    }
                });
    }
}
