/*
 * Home screen for adding friends: it shows the user's own mobile number and offers entry points
 * for search, QR scanning, phone contacts, the user's QR card and an invite share. onCreate binds
 * the views and then init loads the user info, which onViewClicked later passes to the QR card
 * screen. The scanner is started for a result, and onActivityResult hands the scanned text to the
 * app manager only when the scan returns RESULT_OK. Camera and contacts permissions are checked
 * before their screens start.
 */
package com.cy.ychat.android.activity.account;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.third.qrscan.activity.BQRReaderActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 添加好友首页
 */

public class AddFriendMainActivity extends BaseActivity {
    /**
     * This is the request code matched in onActivityResult (0x11 is 17).
     */
    public static final int REQ_QR_SCAN = 0x11;

    LinearLayout llytBack;
    TextView tvTitle;
    FrameLayout flytSearch;
    FrameLayout flytQrScan;
    TextView tvMyPhone;
    LinearLayout llytMyQrCard;

    /**
     * Loaded once in init and reused as the extra for the QR card screen.
     */
    private BUserInfo mBUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_main);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // The next line dereferences this result, so the lookup must return a user here.
        mBUserInfo = BDataManager.getInstance().getUserInfo(this, false, null);

        tvMyPhone.setText("我的手机号：" + mBUserInfo.getMobilePhone());
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.flyt_search:
                startActivity(new Intent(AddFriendMainActivity.this, AddFriendSearchActivity.class));
                break;
            case R.id.flyt_qr_scan:
                // When the camera check fails, nothing is launched by this tap.
                if (checkPermissionCamera()) {
                    startActivityForResult(new Intent(mActivity, BQRReaderActivity.class), REQ_QR_SCAN);
                }
                break;
            case R.id.flyt_phone_contacts:
                // Likewise, the contacts screen starts only when READ_CONTACTS passes the check.
                if (checkPermissions(Manifest.permission.READ_CONTACTS)) {
                    startActivity(new Intent(mActivity, BAddFreindPhoneContactsActivity.class));
                }
                break;
            case R.id.llyt_my_qr_card:
                Intent intent = new Intent(mActivity, BPrivateQRCardActivity.class);
                // Passing the user info as an extra requires BUserInfo to be Serializable or
                // Parcelable.
                intent.putExtra("user_info", mBUserInfo);
                startActivity(intent);
                break;
            // Builds a web-link share with a title, logo thumbnail and description, sends it to
            // the WEIXIN platform, and reports success, failure or cancel with long toasts.
            case R.id.flyt_invite://邀请使用
                UMWeb web = new UMWeb("http://www.baidu.com");
                web.setTitle("邀请你使用百盛优购");//标题
                web.setThumb(new UMImage(AddFriendMainActivity.this, R.mipmap.logo));  //缩略图
                web.setDescription("我正在使用百盛优购，你也来下载吧！");//描述

                new ShareAction(AddFriendMainActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                Toast.makeText(AddFriendMainActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                Toast.makeText(AddFriendMainActivity.this, "分享失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                                Toast.makeText(AddFriendMainActivity.this, "取消分享", Toast.LENGTH_LONG).show();
                            }
                        })
                        .share();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return early, so data is read only on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_QR_SCAN:
                // The scanner screen is expected to return its decoded text under the "result"
                // key.
                String content = data.getStringExtra("result"); //获得结果
                BAppManager.getInstance().handlerQRResult(mActivity, content);
                break;
        }
    }
}
