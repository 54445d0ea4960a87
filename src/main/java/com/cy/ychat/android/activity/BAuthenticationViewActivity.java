/*
 * Collects an ID number and a real name, submits them for certification, and then runs a face
 * verification through the ZIMFacade SDK. onCreate reads the "type" extra and the title, then
 * getUserInfo fetches the profile: a facepassed value of 0 keeps the fields editable and shows the
 * bind button, and any other value fills in the stored ID number and name and makes those fields
 * grey and read-only. A bind tap validates the fields, posts them to CERTIFICATION and, on
 * success, starts aliface either directly or after FaceAuthorizationActivity returns result 202.
 * aliface obtains a certifyId, runs the SDK check and reports the certifyId to NOTICE_FACE; a
 * "passed" value of "T" ends the screen with result 14.
 */
package com.cy.ychat.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.account.wallet.BBindCardInfoActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BAuthenticationReq;
import com.cy.ychat.android.pojo.BFaceAuthenticationReq;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultFaceAuthInfo;
import com.cy.ychat.android.pojo.BResultUserInfo;
import com.cy.ychat.android.pojo.BSaveFaceReq;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import okhttp3.Call;

public class BAuthenticationViewActivity extends BaseActivity {

    LinearLayout llytBack;
    TextView tvTitle;

    public static final String TITLE = "title";
    ProgressBar pbProgress;
    EditText edtIdNo;
    EditText edtRealName;
    EditText edtPhone;
    TextView tvBind;
    ImageView clearIdNo;
    ImageView clearRealName;
    ImageView clearPhone;


    int type; //1 认证成功后跳转绑卡
     /**
      * Loading dialog for the bind tap; each exit from that tap dismisses it, either directly or
      * in the certification request's onFinish.
      */
     private MaterialDialog mDlgLoading;
     /**
      * Set from the FACE_AUTH response and reused in the NOTICE_FACE report, so it always belongs
      * to the latest aliface call.
      */
     private String certifyId;
     /**
      * Filled from the text fields on each bind tap, before validation.
      */
     String idno;
     String acctname;
     String mobile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_view);
        ButterKnife.bind(this);
        // Defaults to 0 when the caller passes no "type"; only the value 1 changes the flow, by
        // opening BBindCardInfoActivity after a passed check.
        type=getIntent().getIntExtra("type",0);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        tvTitle.setText(getIntent().getStringExtra(TITLE));
        // Which fields are editable depends on this profile response; until it arrives, and if it
        // fails, the views keep their layout state.
        getUserInfo();
    }


    private void getUserInfo() {
        BHttpUtils.get(getApplicationContext(), BConsts.GET_USER_INFO_ADDRESS, new BHttpUtils.ResultCallback<BResultUserInfo>() {
            @Override
            public void onResponse(Call call, BResultUserInfo response) {
                if (response.isSuccessful()) {
                    BUserInfo userinfo = response.getData();
                    if (userinfo != null) {

                        // A value of 0 shows the bind button and the clear icons and keeps the
                        // fields focusable; any other value fills the fields from the profile and
                        // locks them.
                        if (userinfo.getFacepassed() == 0) {
                            tvBind.setVisibility(View.VISIBLE);
                            clearIdNo.setVisibility(View.VISIBLE);
                            clearRealName.setVisibility(View.VISIBLE);

                            edtIdNo.setFocusable(true);
                            edtRealName.setFocusable(true);
                        } else {
                            tvBind.setVisibility(View.GONE);
                            edtIdNo.setText(userinfo.getHnapayidno());
                            edtRealName.setText(userinfo.getHnapayacctname());
                            clearIdNo.setVisibility(View.GONE);
                            clearRealName.setVisibility(View.GONE);
                            edtIdNo.setFocusable(false);
                            edtRealName.setFocusable(false);
                            edtIdNo.setTextColor(getResources().getColor(R.color.gray));
                            edtRealName.setTextColor(getResources().getColor(R.color.gray));
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.iv_clear_id_no:
                // setText(null) empties the field; each clear icon acts only on its own field.
                edtIdNo.setText(null);
                break;
            case R.id.iv_clear_real_name:
                edtRealName.setText(null);
                break;
            case R.id.iv_clear_phone:
                edtPhone.setText(null);
                break;
            case R.id.tv_bind:
                // The dialog is shown before validation, so each early return below must dismiss
                // it itself.
                mDlgLoading = BCustomDialog.loading(this);
                mDlgLoading.show();

                // The text is taken as typed, without trimming, so a field holding only spaces
                // passes the emptiness checks below.
                idno = edtIdNo.getText().toString();
                acctname = edtRealName.getText().toString();

                if (idno.isEmpty()) {
                    mDlgLoading.dismiss();
                    BToastUtils.showShort(this, ("请输入您的身份证号码"));
                    return;
                }
                if (acctname.isEmpty()) {
                    mDlgLoading.dismiss();
                    BToastUtils.showShort(this, "请输入您的姓名");
                    return;
                }
                // When the camera permission check returns false, nothing is sent and the dialog
                // is dismissed.
                if (checkPermissionCameraFace()) {
                    String token = BDataManager.getInstance().readToken(this);
                    // The request carries the stored token, the typed ID number and name, and an
                    // empty string as its last argument.
                    BAuthenticationReq req = new BAuthenticationReq(token, idno, acctname, "");
                    BHttpUtils.postJson(BConsts.CERTIFICATION, req, new BHttpUtils.ResultCallback<BResultBase>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            e.printStackTrace();
                            BToastUtils.showShort(BAuthenticationViewActivity.this, "认证失败");
                        }

                        @Override
                        public void onResponse(Call call, BResultBase response) {
                            if (response.isSuccessful()) {

                                // When isFirstFaceAuth returns false, the user goes straight to
                                // face verification; otherwise FaceAuthorizationActivity runs
                                // first, and its result code 202 continues the flow in
                                // onActivityResult.
                                if (!BAppManager.getInstance().isFirstFaceAuth(mActivity)) {
                                    aliface();
                                } else {
                                    Intent intent = new Intent(mActivity, FaceAuthorizationActivity.class);
                                    startActivityForResult(intent, 202);
                                }
                            } else {
                                BToastUtils.showShort(BAuthenticationViewActivity.this, response.getError());
                            }
                        }

                        @Override
                        public void onFinish() {
                            // onFinish dismisses the loading dialog whether the request succeeded
                            // or failed.
                            mDlgLoading.dismiss();
                        }
                    });
                } else {
                    mDlgLoading.dismiss();
                }
                break;
        }


    }

    @Override
    protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flow continues on result code 202, whatever the request code was.
        if (resultCode == 202) {
            aliface();
        }
    }

    private void aliface() {
        // The device metainfo collected by the SDK is sent to FACE_AUTH, which answers with the
        // certifyId needed to start verification.
        String metainfo = ZIMFacade.getMetaInfos(getApplicationContext());
        final String  token = BDataManager.getInstance().readToken(this);
        BFaceAuthenticationReq faceReq = new BFaceAuthenticationReq();
        faceReq.setToken(token);
        faceReq.setMetainfo(metainfo);
        BHttpUtils.postJson(BConsts.FACE_AUTH, faceReq, new BHttpUtils.ResultCallback<BResultFaceAuthInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showLong(getApplicationContext(), "失败");
            }

            @Override
            public void onResponse(Call call, BResultFaceAuthInfo response) {
                if (response.isSuccessful()) {
                    // The certifyId comes from the "certifyId" entry of the response data map and
                    // is kept in the field for the later NOTICE_FACE report.
                    certifyId = response.getData().get("certifyId").toString();
                    ZIMFacadeBuilder.create(BAuthenticationViewActivity.this).
                            verify(certifyId, true, new ZIMCallback() {
                                @Override
                                public boolean response(ZIMResponse zimResponse) {
                                    // code 为 1000 代表刷脸通过
                                    if (zimResponse != null && 1000 == zimResponse.code) {
                                        // 刷脸成功后再调用服务端接口，以获取认证的最终结果
                                        BSaveFaceReq req = new BSaveFaceReq();
                                        // The same token and certifyId tie the server-side result
                                        // query to this verification.
                                        req.setToken(token);
                                        req.setCertifyId(certifyId);
                                        BHttpUtils.postJson(BConsts.NOTICE_FACE, req, new BHttpUtils.ResultCallback<BResultFaceAuthInfo>() {
                                            @Override
                                            public void onError(Call call, Exception e) {
                                                BToastUtils.showLong(getApplicationContext(), "认证失败");

                                            }

                                            @Override
                                            public void onResponse(Call call, BResultFaceAuthInfo response) {
                                                // A failed answer, or one without data, shows a
                                                // failure message and stops without retrying.
                                                if (!response.isSuccessful() || response.getData() == null) {
                                                    BToastUtils.showLong(getApplicationContext(), "认证失败");
                                                    return;
                                                }
                                                // "passed" is compared as a string, so any other
                                                // value, including a missing key (which
                                                // String.valueOf turns into "null"), counts as not
                                                // passed.
                                                if ("T".equals(String.valueOf(response.getData().get("passed")))) {
                                                    BToastUtils.showLong(getApplicationContext(), "认证成功");
                                                    // Result 14 is set only on this path; with type 1,
                                                    // the bind-card screen is started after this one
                                                    // finishes.
                                                    setResult(14);
                                                    finish();
                                                    if(type==1){
                                                        startActivity(new Intent(BAuthenticationViewActivity.this,
                                                                BBindCardInfoActivity.class));
                                                    }
                                                } else {
                                                    // A not-passed result restarts verification, either
                                                    // straight to aliface or through
                                                    // FaceAuthorizationActivity, chosen by
                                                    // isFirstFaceAuth as in the bind tap.
                                                    if (!BAppManager.getInstance().isFirstFaceAuth(mActivity)) {
                                                        aliface();
                                                    } else {
                                                        Intent intent = new Intent(mActivity, FaceAuthorizationActivity.class);
                                                        startActivityForResult(intent, 202);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                    } else {
                                        // A null response, or any code other than 1000, shows a
                                        // failure message without contacting the server.
                                        BToastUtils.showLong(getApplicationContext(), "认证失败");
                                    }
                                    return true;
                                }
                            });
                } else {
                    // An unsuccessful FACE_AUTH response is passed to BResultBase.handleError
                    // together with this activity.
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * No-argument overload that the binder calls after the View overload on back clicks; it runs
     * onBackPressed.
     */
    public void onViewClicked() {
        onBackPressed();
    }
}
