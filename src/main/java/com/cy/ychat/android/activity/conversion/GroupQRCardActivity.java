/*
 * Shows a group's card with a QR code for joining it, and offers to save the card or to scan a
 * code. onCreate binds the views and calls init. init reads the BGroupInfo from the intent, fills
 * the title, avatar and name, and builds mUrl from LINK_GROUPS, the group id and the current
 * RongIM user id. When the group needs an invitation, init shows an alert instead of the QR code.
 * Otherwise it renders mUrl into a 500 by 500 QR bitmap. The more icon opens a bottom menu whose
 * choices save the rendered card to the pictures folder or start the QR reader.
 */
package com.cy.ychat.android.activity.conversion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.third.qrscan.activity.BQRReaderActivity;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BBottomPopupDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;

import java.io.File;

public class GroupQRCardActivity extends BaseActivity {

    TextView tvBack;
    LinearLayout llytBack;
    TextView tvTitle;
    ImageView ivMore;
    RoundedImageView rivAvatar;
    TextView tvGroupName;
    ImageView ivQr;
    TextView tvAlert;
    LinearLayout lltvCard;

    /**
     * Set in init. It is the QR payload and, through its MD5, the saved image's file name.
     */
    private String mUrl;
    /**
     * Intent extra key. Callers must supply a serializable BGroupInfo, which init reads without a
     * check.
     */
    public static final String GROUP_INFO = "group_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qrcard);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        BGroupInfo mBGroupInfo = (BGroupInfo) getIntent().getSerializableExtra(GROUP_INFO);
        // For example, a member count of 12 gives "聊天信息(12)".
        tvBack.setText("聊天信息(" + mBGroupInfo.getMemberQuantity() + ")");
        BBitmapUtils.displayGroupAvatar(this, mBGroupInfo.getGroupHeadPortrait(), rivAvatar);
        tvGroupName.setText(mBGroupInfo.getGroupName());
        mUrl = BConsts.LINK_GROUPS + "groupId=" + mBGroupInfo.getGroupId() + "&userId=" + RongIM.getInstance().getCurrentUserId();
        // Only a needInvite value of exactly 1 shows the alert and leaves ivQr without an image.
        // Any other value draws the QR code.
        if (mBGroupInfo.getNeedInvite() == 1) {
            tvAlert.setVisibility(View.VISIBLE);
        } else {
            Bitmap mBitmap = BQRReaderActivity.createQRImage(mUrl, 500, 500);
            ivQr.setImageBitmap(mBitmap);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.iv_more:
                // The option index follows the array order: 0 saves the image and 1 scans.
                BBottomPopupDialog mDialog = new BBottomPopupDialog(this, new String[]{"保存图片", "扫描二维码"}, new BBottomPopupDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick(BBottomPopupDialog dialog, int which) {
                        switch (which) {
                            case 0:
                                // When checkPermissionRW returns false, nothing is saved and the
                                // menu stays open.
                                if (checkPermissionRW()) {
                                    // The file name comes from the MD5 of mUrl, so saving the same
                                    // group's card for the same user always yields the same name.
                                    File mFile = BFileUtils.makeFile(BFileUtils.getPicturesSavePath(GroupQRCardActivity.this), BFileUtils.MD5(mUrl) + ".jpg");
                                    // lltvCard is captured as currently drawn, including the
                                    // avatar, name and either the QR code or the alert.
                                    Bitmap mBitmap = BBitmapUtils.convertViewToBitmap(lltvCard);
                                    BBitmapUtils.saveBitmap(mBitmap, mFile);
                                    // The media scanner broadcast makes the new file visible to
                                    // gallery apps.
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    Uri uri = Uri.fromFile(mFile);
                                    intent.setData(uri);
                                    sendBroadcast(intent);
                                    dialog.dismiss();
                                    BToastUtils.showShort(mActivity, "保存成功");
                                }
                                break;
                            case 1:
                                if (mActivity.checkPermissionCamera()) {
                                    // The QR reader is started with request code 1.
                                    mActivity.startActivityForResult(new Intent(mActivity, BQRReaderActivity.class), 1);
                                    dialog.dismiss();
                                }
                                break;
                        }
                    }
                });
                mDialog.show();
                break;
        }
    }
}
