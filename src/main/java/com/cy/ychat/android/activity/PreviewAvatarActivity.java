/*
 * Shows a full-screen pager of images named in the launching intent, in one of two modes chosen by
 * IMAGE_TYPE. In avatar mode the pages are plain ImageViews, and the more action opens the photo
 * picker to replace the avatar. Otherwise pages are PhotoViews, and more opens a bottom dialog to
 * save or forward the current image, while a background thread looks for a QR code in it and,
 * through mHandler, adds a third option. A picked avatar is uploaded to OSS, its object name is
 * posted to the user-info endpoint, and then the cached user, the first page and the result code
 * are updated.
 */
package com.cy.ychat.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.conversion.RepeatActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BRequestUserInfo;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.rc.message.ShareImageMessage;
import com.cy.ychat.android.third.qrscan.activity.BQRReaderActivity;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BBottomPopupDialog;
import com.cy.ychat.android.view.BCustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PreviewAvatarActivity extends BaseSelectPhotosActivity {
    /**
     * These are the intent extra keys read in init. IS_LOCAL defaults to true and POSITION to 0,
     * while IMAGE_LIST must hold an ArrayList of String.
     */
    public static final String IS_LOCAL = "is_local";
    public static final String POSITION = "position";
    public static final String IMAGE_LIST = "image_list";
    public static final String IMAGE_TYPE = "image_type";

    /**
     * Holds a ShareImageMessage parcel that is passed on to RepeatActivity when forwarding.
     */
    public static final String MESSAGE_CONTENT = "message_content";

    LinearLayout llytBack;
    TextView tvTitle;
    ImageView ivMore;
    ViewPager vpContent;

    private BBottomPopupDialog mDlgOption;

    private boolean mIsLocal;
    private ArrayList<String> mImgsList;
    /**
     * The adapter holds this same list instance, so uploadAvatar refills it in place rather than
     * replacing it.
     */
    private List<View> mViewList;

    private ImagePagerAdapter mAdapter;
    /**
     * Index of the page on screen, kept current by the page listener and used to pick the URL for
     * the more dialog.
     */
    private int mPosition;
    /**
     * Overwritten in init from the intent. If the extra is absent it becomes null, which is not
     * AVATAR, so every picture-mode branch runs.
     */
    private SelectPhotoType mImageType = SelectPhotoType.PHOTO;
    private MaterialDialog mDlgUploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_images);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgUploading = BCustomDialog.loading(this, "头像上传中...");

        // This list must be present, since getWebImageViews sizes its loop on it.
        mImgsList = (ArrayList<String>) getIntent().getSerializableExtra(IMAGE_LIST);
        mPosition = getIntent().getIntExtra(POSITION, 0);
        mIsLocal = getIntent().getBooleanExtra(IS_LOCAL, true);
        mImageType = (SelectPhotoType) getIntent().getSerializableExtra(IMAGE_TYPE);

        if (mImageType == SelectPhotoType.AVATAR) {
            tvTitle.setText("个人头像");
        } else {
            tvTitle.setText("图片预览");
        }

        vpContent.setPageMargin(20);
        // Pages are built before the adapter is set, and setCurrentItem comes after setAdapter, so
        // the starting position refers to an existing page.
        mViewList = getWebImageViews();
        mAdapter = new ImagePagerAdapter(mViewList);
        vpContent.setAdapter(mAdapter);
        vpContent.setCurrentItem(mPosition);

        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private List<View> getWebImageViews() {
        ImageView[] imageView = new ImageView[mImgsList.size()];
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < mImgsList.size(); i++) {

            RelativeLayout rlRoot = new RelativeLayout(PreviewAvatarActivity.this);
            ImageView imgView;
            if (mImageType == SelectPhotoType.AVATAR) {
                imgView = new ImageView(PreviewAvatarActivity.this);
            } else {
                imgView = new PhotoView(PreviewAvatarActivity.this);
            }
            // MATCH_PARENT in both directions makes each image fill its page.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rlRoot.addView(imgView, layoutParams);
            imageView[i] = imgView;

            // Avatar mode loads through displayAvatar into a plain ImageView. Picture mode loads
            // through displayPreviewImg, honoring mIsLocal, and turns on gestures via enable,
            // which is why that branch can cast to PhotoView.
            if (mImageType == SelectPhotoType.AVATAR) {
                BBitmapUtils.displayAvatar(PreviewAvatarActivity.this, mImgsList.get(i), imageView[i]);
            } else {
                BBitmapUtils.displayPreviewImg(PreviewAvatarActivity.this, mImgsList.get(i), imageView[i], mIsLocal);
                PhotoView photoView = (PhotoView) imgView;
                photoView.enable();
            }

            // A long press reuses the more button's handler, so it opens the same dialog or photo
            // picker.
            imgView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ivMore.callOnClick();
                    return true;
                }
            });
            // A single tap closes the preview.
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // The page added is the wrapping RelativeLayout, not the image view itself.
            viewList.add(rlRoot);
        }
        return viewList;
    }

    /**
     * Serves a fixed list of prebuilt views. instantiateItem adds the view and returns that same
     * view as the page key, so isViewFromObject only needs an identity check.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private List<View> views;

        public ImagePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // Inserting at index 0 puts the page view at the front of the container's child list.
            container.addView(view, 0);
            return views.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so notifyDataSetChanged destroys and
            // re-instantiates them all. uploadAvatar relies on this after it swaps in new views.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.iv_more:
                if (mImageType == SelectPhotoType.AVATAR) {
                    showSelectPhotoDialog(SelectPhotoType.AVATAR);
                } else {
                    // The URL is captured when the dialog opens, so later swipes do not change
                    // which image is saved or scanned.
                    final String url = mImgsList.get(mPosition);
                    // The dialog starts with two options at positions 0 and 1. Position 2 exists
                    // only after mHandler adds the QR item.
                    mDlgOption = new BBottomPopupDialog(this, new String[]{"保存图片", "转发图片"}, new BBottomPopupDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick(final BBottomPopupDialog dialog, int position) {
                            switch (position) {
                                case 0:
                                    // Saving happens only if checkPermissionRW returns true;
                                    // otherwise this option does nothing here.
                                    if (checkPermissionRW()) {
                                        Glide.with(mActivity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                // The file name is the MD5 of the URL plus ".jpg",
                                                // so saving the same URL again targets the same file
                                                // name.
                                                File file = BFileUtils.makeFile(BFileUtils.getPicturesSavePath(PreviewAvatarActivity.this), BFileUtils.MD5(url) + ".jpg");
                                                BBitmapUtils.saveBitmap(resource, file);
                                                // The media scanner broadcast makes the new file
                                                // visible to gallery apps.
                                                Intent intent = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                Uri uri = Uri.fromFile(file);
                                                intent.setData(uri);
                                                sendBroadcast(intent);
                                                dialog.dismiss();
                                                BToastUtils.showShort(mActivity, "保存成功");
                                            }
                                        });
                                    }
                                    break;
                                case 1:
                              Intent intent = new Intent(mActivity,RepeatActivity.class);
                              intent.putExtra("SHARE_TYPE","TRANS_IMAGE");
                              intent.putExtra("message_content",(ShareImageMessage) getIntent().getParcelableExtra(MESSAGE_CONTENT));
                                    startActivity(intent);
                                    dialog.dismiss();
                                    break;
                                case 2:
                                    // This case can only be reached after the QR option was added,
                                    // which happens in the same handler step that sets mQrUrl.
                                    BAppManager.getInstance().handlerQRResult(mActivity,mQrUrl);
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                    mDlgOption.show();

                    // A second load of the same URL feeds QR detection. Decoding runs on a new
                    // thread so the synchronous scan stays off the thread that delivers the
                    // bitmap.
                    Glide.with(PreviewAvatarActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (resource != null) {
                                        String qrResult = BQRReaderActivity.scanImageQRSyn(resource);
                                        if (qrResult != null) {
                                            // what = 1 matches the check in handleMessage.
                                            // mHandler is created with the activity on the main
                                            // thread, so the result is handled there.
                                            Message message = Message.obtain(mHandler,1,qrResult);
                                            mHandler.sendMessage(message);
                                        }
                                    }
                                }
                            }).start();
                        }
                    });
                }

                break;
        }
    }
    private String mQrUrl;
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == 1){
                mQrUrl = String.valueOf(msg.obj);
                // The item is added 500 ms later through a post on the title view, which also runs
                // on the UI thread.
                tvTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDlgOption.addOptionItem("识别二维码");
                    }
                },500);
            }
            // Returning false lets Handler's own handleMessage run as well after this callback.
            return false;
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker result is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Only request code 275 starts an upload, using the inherited mPhotoPath.
        if (requestCode == 275) {
            ossUploadAvatar(mPhotoPath);
        }
    }

    private void ossUploadAvatar(String path) {
        OSS oss = BAppManager.getInstance().getOssObject(this);
        // The object name is the current time in milliseconds as a decimal string. The same string
        // is later sent to the server and appended to the OSS address.
        final String objName = String.valueOf(System.currentTimeMillis());
        PutObjectRequest put = new PutObjectRequest(BConsts.OSS_BUCKET_NAMES, objName, path);

        // Shown before the asynchronous put. It is dismissed either on failure below or in
        // uploadAvatar's onFinish.
        mDlgUploading.show();

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The dialog stays up on success until the profile request finishes.
                uploadAvatar(objName);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                BToastUtils.showShort(mActivity, "头像上传失败");
                mDlgUploading.dismiss();
            }
        });
    }

    private void uploadAvatar(final String objName) {
        BRequestUserInfo request = new BRequestUserInfo(mActivity);
        request.setHeadPortrait(objName);

        // onFinish dismisses the upload dialog after either an error or a response.
        BHttpUtils.postJson(BConsts.MODIFY_USER_INFO_ADDRESS, request, new BHttpUtils.ResultCallback<BResultBase>() {

            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    BUserInfo user = BDataManager.getInstance().getUserInfo(mActivity, false, null);
                    // For objName "123", the stored URL becomes OSS_SERVICE_ADDRESSS + "/123".
                    String url = BConsts.OSS_SERVICE_ADDRESSS + "/" + objName;
                    user.setHeadPortrait(url);
                    BDataManager.getInstance().saveUserInfo(mActivity, user);

                    // Tells the caller that the avatar changed.
                    setResult(RESULT_OK);
                    // Only index 0 is replaced, so the new avatar takes the place of the list's
                    // first entry.
                    mImgsList.set(0, url);
                    // The list is cleared and refilled in place because the adapter holds this
                    // exact instance. Views are rebuilt from mImgsList, which now holds the new
                    // URL.
                    mViewList.clear();
                    mViewList.addAll(getWebImageViews());
                    // Together with POSITION_NONE, this makes the pager drop its old pages and
                    // show the rebuilt ones.
                    mAdapter.notifyDataSetChanged();
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                mDlgUploading.dismiss();
            }
        });
    }
}
