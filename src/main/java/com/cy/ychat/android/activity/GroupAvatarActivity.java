/*
 * Shows a paged, full-screen preview of the images passed in by intent extras, and for group
 * avatars lets the user pick a new photo and upload it. init reads the list, start page and image
 * type, builds one view per image and hands the views to ImagePagerAdapter, while page changes
 * keep mPosition current. The more button opens either the base class's photo picker for avatars,
 * or a save/forward option sheet; for the latter, a background QR scan of the same image can
 * append a third option through mHandler. A picked photo goes first to object storage and then to
 * the server in uploadAvatar, after which the first image is replaced and every page is rebuilt.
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
import com.cy.ychat.android.pojo.BModifyGroupHeadReq;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.rc.message.ShareUrlMessage;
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

public class GroupAvatarActivity extends BaseSelectPhotosActivity {

    /**
     * Intent extra keys read in init; MESSAGE_CONTENT is also reused as the key when the shared
     * message is passed on to RepeatActivity.
     */
    public static final String IMAGE_LIST = "image_list";
    public static final String POSITION = "position";
    public static final String IS_LOCAL = "is_local";
    public static final String IMAGE_TYPE = "image_type";
    public static final String MESSAGE_CONTENT = "message_content";

    LinearLayout llytBack;
    TextView tvTitle;
    ImageView ivMore;
    ViewPager vpContent;

    private List<View> mViewList;
    private ImagePagerAdapter mAdapter;
    private ArrayList<String> mImgsList;
    private int mPosition;
    private boolean mIsLocal;
    /**
     * init overwrites this with the IMAGE_TYPE extra, so a missing extra leaves null, which every
     * check here treats like a non-avatar type.
     */
    private SelectPhotoType mImageType = SelectPhotoType.PHOTO;
    /**
     * Text decoded from a QR code in the current image, set by mHandler and handed to
     * handlerQRResult by option index 2.
     */
    private String mQrUrl;

    private BBottomPopupDialog mDlgOption;//更多弹窗
    private MaterialDialog mDlgUploading;//正在上传...

    /**
     * Message what 1 carries a decoded QR string from the scanning thread. The handler is created
     * while the activity is constructed, so it runs on that thread's looper, which lets it touch
     * the dialog and views.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                mQrUrl = String.valueOf(msg.obj);
                // The item is appended half a second later through the title view's queue. Being
                // the third entry, it becomes index 2 in the option listener.
                tvTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDlgOption.addOptionItem("识别二维码");
                    }
                }, 500);
            }
            // Returning false lets the Handler go on to its own handleMessage, which is not
            // overridden here.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_images);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mDlgUploading = BCustomDialog.loading(this, "群头像上传中...");
        // getWebImageViews calls size() on this list, so the IMAGE_LIST extra has to be present.
        mImgsList = (ArrayList<String>) getIntent().getSerializableExtra(IMAGE_LIST);
        mPosition = getIntent().getIntExtra(POSITION, 0);
        // Defaults to true when absent and only affects how non-avatar previews are loaded.
        mIsLocal = getIntent().getBooleanExtra(IS_LOCAL, true);
        mImageType = (SelectPhotoType) getIntent().getSerializableExtra(IMAGE_TYPE);
        tvTitle.setText("群头像");
        // Leaves a 20 pixel gap between neighbouring pages.
        vpContent.setPageMargin(20);
        mViewList = getWebImageViews();
        mAdapter = new ImagePagerAdapter(mViewList);
        vpContent.setAdapter(mAdapter);
        // Start page comes from the POSITION extra (default 0). onPageSelected then keeps
        // mPosition in step, so the more menu acts on the page being shown.
        vpContent.setCurrentItem(mPosition);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Builds one RelativeLayout per image in list order, so page i always shows mImgsList index i.
     * Avatars use a plain ImageView filled by displayAvatar; other types use a zoom-enabled
     * PhotoView filled by displayPreviewImg, which honours mIsLocal. A long press triggers the
     * more button and a tap closes the activity. uploadAvatar calls this again to rebuild the
     * pages.
     */
    private List<View> getWebImageViews() {
        ImageView[] ivs = new ImageView[mImgsList.size()];
        List<View> viewList = new ArrayList<View>();
        for (int i = 0; i < ivs.length; i++) {
            RelativeLayout rllRoot = new RelativeLayout(this);
            ImageView iv = null;
            if (mImageType == SelectPhotoType.AVATAR) {
                iv = new ImageView(this);
            } else {
                iv = new PhotoView(this);
            }
            RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rllRoot.addView(iv, centerParams);
            ivs[i] = iv;
            if (mImageType == SelectPhotoType.AVATAR) {
                BBitmapUtils.displayAvatar(this, mImgsList.get(i), ivs[i]);
            } else {
                BBitmapUtils.displayPreviewImg(this, mImgsList.get(i), ivs[i], mIsLocal);
                ((PhotoView) iv).enable();
            }
            iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ivMore.callOnClick();
                    return true;
                }
            });
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            viewList.add(rllRoot);
        }
        return viewList;
    }

    /**
     * Wraps a list of prebuilt views. instantiateItem adds the view to the container and returns
     * the view itself as the page key, so isViewFromObject compares by identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private List<View> views;

        public ImagePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop every page and re-instantiate it,
            // which uploadAvatar relies on after it swaps in new view objects.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Both bound click listeners and the long-press path end here; the view id picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.iv_more:
                // For avatars the base class's picker is shown, and its result arrives in
                // onActivityResult.
                if (mImageType == SelectPhotoType.AVATAR) {
                    showSelectPhotoDialog(SelectPhotoType.AVATAR);
                    return;
                }
                // Taken once when the menu opens, so the save option and the QR scan both use the
                // page that was current at that moment.
                String url = mImgsList.get(mPosition);

                // Index 0 saves and index 1 forwards. Index 2 exists only once mHandler has
                // appended the QR item.
                mDlgOption = new BBottomPopupDialog(this, new String[]{"保存图片", "转发图片"}, new BBottomPopupDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick(BBottomPopupDialog dialog, int position) {
                        switch (position) {
                            case 0:
                                // When checkPermissionRW returns false, nothing happens and the
                                // sheet stays open.
                                if (checkPermissionRW()) {
                                    Glide.with(mActivity)
                                            .asBitmap()
                                            .load(url)
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    // The file name is the MD5 of the url plus .jpg, so
                                                    // saving the same image twice writes to the same
                                                    // file.
                                                    File saveFile = BFileUtils.makeFile(BFileUtils.getPicturesSavePath(GroupAvatarActivity.this), BFileUtils.MD5(url) + ".jpg");
                                                    BBitmapUtils.saveBitmap(resource, saveFile);

                                                    //发送广播刷新相册，才能看到
                                                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                    scannerIntent.setData(Uri.fromFile(saveFile));
                                                    sendBroadcast(scannerIntent);
                                                    dialog.dismiss();
                                                    BToastUtils.showShort(mActivity, "保存成功");
                                                }
                                            });
                                }
                                break;
                            case 1:
                                Intent intent = new Intent(mActivity, RepeatActivity.class);
                                intent.putExtra("SHARE_TYPE", "TRANS_IMAGE");
                                // Passes on the message received under MESSAGE_CONTENT unchanged,
                                // together with SHARE_TYPE set to TRANS_IMAGE.
                                intent.putExtra(MESSAGE_CONTENT, (ShareUrlMessage) getIntent().getParcelableExtra(MESSAGE_CONTENT));
                                startActivity(intent);
                                dialog.dismiss();
                                break;
                            case 2:
                                BAppManager.getInstance().handlerQRResult(mActivity, mQrUrl);
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                mDlgOption.show();
                // The bitmap is loaded a second time for QR decoding. The decode runs on a new
                // thread so the main thread is not blocked, and only a non-null result is posted
                // back as what 1.
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (resource != null) {
                                            Bitmap bitmap = resource;
                                            String result = BQRReaderActivity.scanImageQRSyn(bitmap);
                                            if (result != null) {
                                                Message msg = Message.obtain(mHandler, 1, result);
                                                mHandler.sendMessage(msg);
                                            }
                                        }
                                    }
                                }).start();
                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick returns here without uploading.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Only request code 275 triggers an upload, using mPhotoPath, which the base class
            // provides.
            case 275:
                ossUploadAvatar(mPhotoPath);
                break;
        }
    }

    /**
     * OSS上传头像
     */
    private void ossUploadAvatar(String path) {
        OSS ossObject = BAppManager.getInstance().getOssObject(GroupAvatarActivity.this);
        // The current time in milliseconds becomes the object key. uploadAvatar then sends this
        // same key to the server and appends it to the service address.
        final String key = String.valueOf(System.currentTimeMillis());
        PutObjectRequest put = new PutObjectRequest(BConsts.OSS_BUCKET_NAMES, key, path);
        mDlgUploading.show();
        // On success the chain continues in uploadAvatar, which closes the dialog in onFinish. On
        // failure the dialog is closed here.
        ossObject.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadAvatar(key);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException e, ServiceException e1) {
                BToastUtils.showShort(mActivity, "头像上传失败");
                mDlgUploading.dismiss();
            }
        });
    }

    /**
     * 通知服务器头像上传
     */
    private void uploadAvatar(final String url) {
        String token = BDataManager.getInstance().readToken(mActivity);
        // The request carries the storage key, the group id taken from the "group" extra, and the
        // stored token.
        BModifyGroupHeadReq bauHeadReq = new BModifyGroupHeadReq(url, getIntent().getStringExtra("group"), token);
        BHttpUtils.postJson(BConsts.MODIFY_GROUP, bauHeadReq, new BHttpUtils.ResultCallback<BResultBase>() {

            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase obj) {
                if (obj.isSuccessful()) {
                    // For example, with key "123" this becomes the service address followed by
                    // "/123".
                    String avatarUrl = BConsts.OSS_SERVICE_ADDRESSS + "/" + url;
                    setResult(RESULT_OK);
                    // Overwrites index 0 and then refills the same list object that the adapter
                    // holds, so notifyDataSetChanged, combined with POSITION_NONE, shows the new
                    // avatar.
                    mImgsList.set(0, avatarUrl);
                    mViewList.clear();
                    mViewList.addAll(getWebImageViews());//更新预览图
                    mAdapter.notifyDataSetChanged();
                } else {
                    BResultBase.handleError(mActivity, obj);
                }
            }

            @Override
            public void onFinish() {
                // The uploading dialog shown in ossUploadAvatar is closed here rather than in
                // onResponse or onError.
                mDlgUploading.dismiss();
            }
        });
    }
}
