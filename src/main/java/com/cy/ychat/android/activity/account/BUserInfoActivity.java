/*
 * Shows the signed-in user's profile and lets them change it. onCreate binds the views with
 * ButterKnife, then init creates the loading dialogs and loads the profile through BDataManager
 * into the views. Taps on rows in onViewClicked either change gender in place through
 * modifyUserInfo or start editor screens with request code 1, whose OK result makes
 * onActivityResult reload the profile. Avatar changes come back as crop results: the file at
 * mPhotoPath is put to OSS object storage, its key is posted to the server, and the cached user
 * info is updated and saved.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseSelectPhotosActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BRequestUserInfo;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BBottomPopupDialog;
import com.cy.ychat.android.view.BCustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yalantis.ucrop.UCrop;

import io.rong.imlib.RongIMClient;

import java.util.UUID;

import okhttp3.Call;

/**
* @Class: BUserInfoActivity
* @Description: 我的资料
*/
public class BUserInfoActivity extends BaseSelectPhotosActivity {
    @BindView(R.id.riv_avatar)
    RoundedImageView rivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.flyt_nickname)
    LinearLayout flytNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.flyt_my_code)
    LinearLayout flytMyCode;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.flyt_sex)
    LinearLayout flytSex;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.flyt_signature)
    LinearLayout flytSignature;
    @BindView(R.id.llyt_back)
    LinearLayout llytBack;
    @BindView(R.id.tv_platform_number)
    TextView tv_platform_number;
    /**
     * Last profile delivered by setUserInfoView; it is null until the first callback, which is why
     * the nickname and platform-number taps check it.
     */
    private BUserInfo mBUserInfo;
    /**
     * Shown while modifyUserInfo's request runs and dismissed in its onFinish, so it closes on
     * success and on error alike.
     */
    private MaterialDialog mDlgSubmit;

    private OSS mOss;//阿里云对象存储
    /**
     * Stays up across both upload stages: it is shown before the OSS put and dismissed either on
     * put failure or when the follow-up server request finishes.
     */
    private MaterialDialog mDlgUploading;
    /**
     * Set to the cropped file path just before an upload starts.
     */
    private String avatarPath;

    private BBottomPopupDialog mDlgSelectPhoto;
    private String takephotoUrl;
    private Uri mTakePictureUri;
    protected final int REQUEST_CODE_ALBUM = 0x110;//从图库中选择图片作为头像返回的Code
    protected final int REQUEST_CODE_PHOTO = 0x111;//拍摄照片
    protected final int REQUEST_CODE_PHOTOS = 0x112;//相册
    protected final int REQUEST_CODE_CROPICON = 0x113;//裁剪头像返回的Code


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before init, since init's profile callback writes into the
        // bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgUploading = BCustomDialog.loading(this, "头像上传中...");
        mOss = BAppManager.getInstance().getOssObject(this);
        mDlgSubmit = BCustomDialog.loading(this, "提交中...");
        setUserInfoView(true);
    }

    /**
     * Asks BDataManager for the profile and fills the views in its callback. init passes true, and
     * refreshes after an edit pass false.
     */
    private void setUserInfoView(boolean isFromCache) {
        BDataManager.getInstance().getUserInfo(mActivity, isFromCache, new BDataManager.OnGetInfoCallBack<BUserInfo>() {
            @Override
            public void onResponse(BUserInfo userInfo) {
                mBUserInfo = userInfo;
                BBitmapUtils.displayAvatar(mActivity, mBUserInfo.getHeadPortrait(), rivAvatar);
                tvNickname.setText(mBUserInfo.getNickName());
                tvPhone.setText(mBUserInfo.getMobilePhone());
                // Gender 0 shows 女, 1 shows 男, and any other value shows 未设置; a null signature
                // also shows 未设置.
                if (mBUserInfo.getGender() == 0) {
                    tvSex.setText("女");
                } else if (mBUserInfo.getGender() == 1) {
                    tvSex.setText("男");
                } else {
                    tvSex.setText("未设置");
                }

                if (mBUserInfo.getSignature() != null) {
                    tvSignature.setText(mBUserInfo.getSignature());
                } else {
                    tvSignature.setText("未设置");
                }
                tv_platform_number.setText(mBUserInfo.getPlatformCode());
            }

            // Errors are ignored, so the views keep whatever they showed before.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    @OnClick({R.id.llyt_back, R.id.riv_avatar, R.id.flyt_nickname, R.id.flyt_my_code, R.id.flyt_sex,
            R.id.flyt_signature, R.id.flyt_platform_number, R.id.flyt_address})
    public void onViewClicked(View view) {
        // Dispatches by the clicked view's id; each id here matches one debounced listener
        // attached by the binder.
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.riv_avatar:
                showSelectPhotoDialog(BaseSelectPhotosActivity.SelectPhotoType.AVATAR);
                break;
            case R.id.flyt_nickname:
                // Skipped while the profile has not loaded, so the name editor never opens without
                // the current name.
                if (mBUserInfo != null) {
                    Intent intent = new Intent(mActivity, BEditNameActivity.class);
                    intent.putExtra("name", mBUserInfo.getNickName());
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.flyt_my_code:
                Intent intent2 = new Intent(mActivity, BPrivateQRCardActivity.class);
                intent2.putExtra("user_info", mBUserInfo);
                startActivity(intent2);
                break;
            case R.id.flyt_sex:
                // Options are listed 男 then 女, while the stored value uses 1 for male and 0 for
                // female. So position 0 sends "1" and position 1 sends "0", matching the labels
                // that setUserInfoView shows.
                new BBottomPopupDialog(mActivity, new String[]{"男", "女"}, new BBottomPopupDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick(BBottomPopupDialog dialog, int position) {
                        BRequestUserInfo requestUserInfo = new BRequestUserInfo(mActivity);
                        requestUserInfo.setGender(String.valueOf(position == 0 ? 1 : 0));
                        // flytSex is passed as the view so that modifyUserInfo's switch patches
                        // gender in the cached profile after success.
                        modifyUserInfo(requestUserInfo, flytSex);
                        // The option dialog closes as soon as the request is sent; progress is
                        // then shown by the submit dialog.
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.flyt_signature:
                Intent intent1 = new Intent(mActivity, BEditSignatureActivity.class);
                startActivityForResult(intent1, 1);
                break;
            case R.id.flyt_address:
                startActivityForResult(new Intent(mActivity, BSelectCityActivity.class), 1);
                break;
            case R.id.flyt_platform_number:
                if (mBUserInfo != null) {
                    // The editor opens only while the platform code is not yet set.
                    // Otherwise a toast says the number can be changed only once.
                    if (mBUserInfo.getIsSetPlatformCode() == 0) {
                        Intent intent3 = new Intent(mActivity, BEditNameActivity.class);
                        intent3.putExtra("type", BEditNameActivity.TYPE_PLATFORM);
                        startActivityForResult(intent3, 1);
                    } else {
                        BToastUtils.showShort(BUserInfoActivity.this, "云帆商城号只能修改一次");
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1://名称、签名、地区的编辑页已保存并更新了缓存
                setUserInfoView(false);
                break;
            case REQUEST_CODE_PHOTOS:
            case REQUEST_CODE_PHOTO:
                break;
            // Both crop request codes lead to the same upload of the inherited mPhotoPath.
            case UCrop.REQUEST_CROP:
                avatarPath = mPhotoPath;
                ossUploadAvatar(mPhotoPath);
                break;
            case REQUEST_CODE_ALBUM:
                break;
            case REQUEST_CODE_CROPICON://裁剪完成返回的头像
                avatarPath = mPhotoPath;
                ossUploadAvatar(mPhotoPath);
                break;
        }

    }

    /**
     * Posts the partial request. On success it reads the cached profile, copies only the field
     * that matches the tapped view's id, saves it and refreshes the views; for example, a gender
     * request from flytSex with "1" stores Integer.valueOf("1") = 1. Server errors go to
     * BResultBase.handleError, and network errors show a toast.
     */
    private void modifyUserInfo(final BRequestUserInfo requestUserInfo, final View view) {
        mDlgSubmit.show();
        BHttpUtils.postJson(BConsts.MODIFY_USER_INFO_ADDRESS, requestUserInfo, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    // The profile returned here is patched with the single changed field before it
                    // is saved back.
                    BUserInfo userInfo = BDataManager.getInstance().getUserInfo(mActivity, false, null);
                    switch (view.getId()) {
                        case R.id.riv_avatar:
                            userInfo.setHeadPortrait(requestUserInfo.getHeadPortrait());
                            break;
                        case R.id.flyt_nickname:
                            userInfo.setNickName(requestUserInfo.getNickName());
                            break;
                        case R.id.flyt_sex:
                            userInfo.setGender(Integer.valueOf(requestUserInfo.getGender()));
                            break;
                        case R.id.flyt_signature:
                            userInfo.setSignature(requestUserInfo.getSignature());
                            break;
                        case R.id.flyt_address:
                            userInfo.setProvince(requestUserInfo.getProvince());
                            userInfo.setCity(requestUserInfo.getCity());
                            break;
                    }
                    BDataManager.getInstance().saveUserInfo(mActivity, userInfo);
                    // Re-reading after the save makes the views show the value the server
                    // accepted.
                    setUserInfoView(false);
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onFinish() {
                mDlgSubmit.dismiss();
            }
        });
    }


    /**
     * Uploads the file under a fresh key to the OSS bucket. Only after a successful put does
     * uploadAvatar tell the server, so the profile is only pointed at an object that finished
     * uploading.
     */
    private void ossUploadAvatar(final String filePath) {
        final OSS oss = BAppManager.getInstance().getOssObject(BUserInfoActivity.this);
        // The key is the current user id followed by a random UUID and ".jpg"; for example, user
        // "42" gives "42" + uuid + ".jpg", so each upload gets its own object.
        final String imageKey = RongIMClient.getInstance().getCurrentUserId() + UUID.randomUUID().toString()+".jpg";
        final PutObjectRequest put = new PutObjectRequest(BConsts.OSS_BUCKET_NAMES, imageKey, filePath);
        mDlgUploading.show();
        // The put completes asynchronously. On failure the uploading dialog is closed here,
        // because uploadAvatar, which would otherwise close it, is never reached.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadAvatar(imageKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serverException) {
                mDlgUploading.dismiss();
                BToastUtils.showShort(mActivity, "头像上传失败");

            }
        });

    }

    /**
     * Sends only the object key as the new avatar. On success the cached profile stores the full
     * URL, built as OSS_SERVICE_ADDRESSS + "/" + key, then saves it and reloads the avatar view
     * from it.
     */
    private void uploadAvatar(final String imageKey) {

        BRequestUserInfo requestUserInfo = new BRequestUserInfo(mActivity);
        requestUserInfo.setHeadPortrait(imageKey);
        BHttpUtils.postJson(BConsts.MODIFY_USER_INFO_ADDRESS, requestUserInfo, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    BUserInfo userInfo = BDataManager.getInstance().getUserInfo(mActivity, false, null);
                    userInfo.setHeadPortrait(BConsts.OSS_SERVICE_ADDRESSS + "/" + imageKey);
                    BDataManager.getInstance().saveUserInfo(mActivity, userInfo);
                    // RESULT_OK tells the screen that started this one that the avatar changed.
                    BUserInfoActivity.this.setResult(RESULT_OK);
                    BBitmapUtils.displayAvatar(mActivity, userInfo.getHeadPortrait(), rivAvatar);
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onFinish() {
                mDlgUploading.dismiss();
            }
        });
    }


}
