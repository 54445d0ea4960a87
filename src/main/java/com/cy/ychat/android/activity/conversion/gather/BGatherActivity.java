/*
 * Shows the user's receiving QR code, optionally tied to an amount and a remark, and lets the user
 * save or send it. On creation it fills in the avatar and nickname, then getQRCode asks the server
 * for a receipt URL built from the current mMoney and mStrRemark, and setView draws that URL as a
 * QR bitmap in two sets of views. Setting an amount opens BSetMoneyActivity, and its result
 * replaces both fields and requests a new code; clearing resets them and requests again. Saving
 * renders llytQrView to a file, either in the pictures folder or in an in-app cache path that send
 * returns to the caller.
 */
package com.cy.ychat.android.activity.conversion.gather;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BRequestPay;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultPay;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.third.qrscan.activity.BQRReaderActivity;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

import okhttp3.Call;

/**
 * 收款码
 */
public class BGatherActivity extends BaseActivity {

    /**
     * When the starting intent sets this to true the send button is shown, and sending finishes
     * the activity with the saved image path under QR_PATH.
     */
    public static final String IS_SEND = "is_send";//true显示发送UI
    public static final String QR_PATH = "qr_path";//保存二维码的路径

    LinearLayout llytBack;
    TextView tvTitle;
    ImageView ivQr;
    RoundedImageView rivAvatar;
    TextView tvSetMoney;
    TextView tvSave;
    TextView tvSend;
    TextView tvMoney;
    TextView tvRemark;
    TextView tvMoney1;
    TextView tvRemark1;
    ImageView ivQr1;
    RoundedImageView rivAvatar1;
    TextView tvNickname;
    LinearLayout llytQrView;

    /**
     * Receipt URL from the last successful request; it stays null until one succeeds, and it also
     * names the saved image file.
     */
    private String mUrl;
    /**
     * Amount in hundredths, as BSetMoneyActivity rounds it; 0 means no fixed amount and hides the
     * amount views.
     */
    private long mMoney = 0;
    private String mStrRemark;
    private MaterialDialog mDlgLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gather);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        BUserInfo userInfo = BDataManager.getInstance().getUserInfo(this, false, null);
        BBitmapUtils.displayAvatar(this, userInfo.getHeadPortrait(), rivAvatar);
        // Both avatar views show the same head portrait; setView likewise fills the plain views
        // and the *1 views with the same data.
        BBitmapUtils.displayAvatar(this, userInfo.getHeadPortrait(), rivAvatar1);
        tvNickname.setText(userInfo.getNickName());
        // Created once here and reused by every getQRCode call.
        mDlgLoading = BCustomDialog.loading(this);
        // 是否显示发送按钮
        if (getIntent().getBooleanExtra(IS_SEND, false)) {
            tvSend.setVisibility(View.VISIBLE);
        }
        getQRCode();
    }

    /**
     * 获取二维码
     */
    private void getQRCode() {
        // Send stays disabled while the request is in flight; onFinish re-enables it once a
        // receipt URL is available.
        tvSend.setEnabled(false);
        mDlgLoading.show();
        // The request carries the current amount and remark; a result is applied only when
        // isSuccessful is true, otherwise handleError reports it.
        BRequestPay request = new BRequestPay(this);
        request.setRemark(mStrRemark);
        request.setMoney(mMoney);
        BHttpUtils.postJson(BConsts.CREATE_RECEIPTE_RQ_ADDRESS, request, new BHttpUtils.ResultCallback<BResultPay>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultPay resultPay) {
                if (resultPay.isSuccessful()) {
                    // The label is reset to the set-amount text first because setView switches it
                    // to the clear text only when mMoney is non-zero, and onViewClicked picks
                    // between opening the editor and clearing by comparing this exact text.
                    tvSetMoney.setText("设置金额");
                    mUrl = resultPay.getData().getReceiptUrl();
                    setView();
                } else {
                    BResultBase.handleError(mActivity, resultPay);
                }
            }

            @Override
            public void onFinish() {
                mDlgLoading.dismiss();
                // Send is enabled only once some receipt URL is held, since sending names its file
                // from mUrl.
                tvSend.setEnabled(!TextUtils.isEmpty(mUrl));
            }
        });
    }

    private void setView() {
        // The same 500 by 500 bitmap is reused for ivQr1 below, so both sets of views show an
        // identical code.
        Bitmap bitmap = BQRReaderActivity.createQRImage(mUrl, 500, 500);
        ivQr.setImageBitmap(bitmap);
        if (TextUtils.isEmpty(mStrRemark)) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(mStrRemark);
        }
        // Example: mMoney 1250 shows "¥ " followed by formatMoney(1250) and turns the label into
        // the clear text, while 0 hides the amount view.
        if (mMoney == 0) {
            tvMoney.setVisibility(View.GONE);
        } else {
            tvSetMoney.setText("清除金额");
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("¥ " + BFormatString.formatMoney(mMoney));
        }
        ivQr1.setImageBitmap(bitmap);
        if (TextUtils.isEmpty(mStrRemark)) {
            tvRemark1.setVisibility(View.GONE);
        } else {
            tvRemark1.setVisibility(View.VISIBLE);
            tvRemark1.setText(mStrRemark);
        }
        if (mMoney == 0) {
            tvMoney1.setVisibility(View.GONE);
        } else {
            tvMoney1.setVisibility(View.VISIBLE);
            tvMoney1.setText("¥ " + BFormatString.formatMoney(mMoney));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.ll_set_money:// 设置金额
                // The label text acts as the state flag: the set text opens the editor with the
                // current values under request code 1; any other text drops the amount and remark
                // and fetches a plain code.
                if (tvSetMoney.getText().equals("设置金额")) {
                    Intent intent = new Intent(this, BSetMoneyActivity.class);
                    intent.putExtra("money", mMoney);
                    intent.putExtra("remark", mStrRemark);
                    startActivityForResult(intent, 1);
                } else {// 清除金额
                    mMoney = 0;
                    mStrRemark = null;
                    getQRCode();
                }
                break;
            case R.id.ll_save:// 保存
                // Save does nothing until a URL exists, because the file name is derived from an
                // MD5 of mUrl.
                if (!TextUtils.isEmpty(mUrl)) {
                    saveQrImg(false);
                }
                break;
            case R.id.tv_send:// 发送
                // Send saves into the in-app cache path; a null path means the permission check
                // failed, so the activity stays open.
                String path = saveQrImg(true);
                if (path != null) {
                    Intent intent = new Intent();
                    intent.putExtra(QR_PATH, path);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 保存二维码（保存到相册时通知媒体扫描，否则保存到应用缓存目录）
     */
    private String saveQrImg(boolean inStoreCache) {
        if (!checkPermissionRW())
            return null;
        String dir = inStoreCache ? BFileUtils.getInStoreCachePath(this) : BFileUtils.getPicturesSavePath(this);
        File file = BFileUtils.makeFile(dir, BFileUtils.MD5(mUrl) + ".jpg");
        // What gets saved is a picture of the whole llytQrView container as it is drawn, not only
        // the QR bitmap.
        BBitmapUtils.saveBitmap(BBitmapUtils.convertViewToBitmap(llytQrView), file);
        if (!inStoreCache) {
            // The media scanner broadcast makes the newly saved picture show up in the gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            sendBroadcast(intent);
            BToastUtils.showShort(mActivity, "保存成功");
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result replaces the amount and remark and fetches a new code; a cancelled
        // editor leaves both unchanged.
        if (resultCode == RESULT_OK) {
            mStrRemark = data.getStringExtra("remark");
            mMoney = data.getLongExtra("money", 0);
            getQRCode();
        }
    }
}
