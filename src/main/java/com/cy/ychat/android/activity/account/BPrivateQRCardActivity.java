/*
 * Shows a user's QR business card: avatar, nickname, region and a QR code encoding a profile link
 * built from the user id. Tapping save renders the card layout to a JPEG and announces it to the
 * media scanner. Tapping scan opens the QR reader and passes its text result to BAppManager. Views
 * are injected by ButterKnife before init fills them.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.third.qrscan.activity.BQRReaderActivity;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

public class BPrivateQRCardActivity extends BaseActivity {

    /**
     * Intent extra key under which callers must put a serializable BUserInfo before starting this
     * activity.
     */
    public static final String USER_INFO = "user_info";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.lltv_card)
    LinearLayout lltvCard;
    @BindView(R.id.riv_avatar1)
    RoundedImageView rivAvatar1;

    /**
     * The profile link encoded in the QR code. It is set in init and later hashed to name the
     * saved image.
     */
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr);
        // Binding must precede init, because init writes straight into the injected view fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // No null check follows, so the extra is a precondition of opening this screen.
        BUserInfo userInfo = (BUserInfo) getIntent().getSerializableExtra(USER_INFO);

        BBitmapUtils.displayAvatar(this, userInfo.getHeadPortrait(), rivAvatar);
        BBitmapUtils.displayAvatar(this, userInfo.getHeadPortrait(), rivAvatar1);
        tvNickname.setText(userInfo.getNickName());

        // The address line stays empty unless a province is present.
        if (userInfo.getProvince() != null) {
            tvAddress.setText(userInfo.getProvince() + " " + userInfo.getCity());
        }
        // The link is BConsts.LINK_USERS with the user id appended, rendered as a 500 by 500 pixel
        // QR bitmap.
        mUrl = BConsts.LINK_USERS + userInfo.getUserId();
        Bitmap bitmap = BQRReaderActivity.createQRImage(mUrl, 500, 500);
        ivQr.setImageBitmap(bitmap);
    }

    @OnClick({R.id.llyt_back, R.id.ll_save, R.id.ll_scan})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.ll_save:
                if (checkPermissionRW()) {
                    // The file name is the MD5 of mUrl plus ".jpg", so saving the same user's card
                    // again reuses the same file path.
                    File file = BFileUtils.makeFile(BFileUtils.getPicturesSavePath(this), BFileUtils.MD5(mUrl) + ".jpg");
                    // The whole card layout, not just the QR image, is captured, so the saved
                    // picture includes the avatar and name.
                    Bitmap bitmap = BBitmapUtils.convertViewToBitmap(lltvCard);
                    BBitmapUtils.saveBitmap(bitmap, file);
                    // The media scanner broadcast makes the new image visible to gallery apps
                    // without waiting for a rescan.
                    Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scan.setData(Uri.fromFile(file));
                    sendBroadcast(scan);
                    BToastUtils.showShort(mActivity, "保存成功");

                }
                break;
            case R.id.ll_scan:
                // The reader opens only when the camera permission check passes, with request code
                // 1.
                if (mActivity.checkPermissionCamera()) {
                    mActivity.startActivityForResult(new Intent(mActivity, BQRReaderActivity.class), 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, and the scanned text is read from the "result" extra.
        if (resultCode == RESULT_OK) {
            BAppManager.getInstance().handlerQRResult(mActivity, data.getStringExtra("result"));
        }
    }
}
