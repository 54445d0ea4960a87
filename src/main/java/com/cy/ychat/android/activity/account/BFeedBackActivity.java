/*
 * Screen where the user writes a complaint or feedback text, optionally attaches up to nine local
 * photos, and submits them. Submitting with photos first compresses them. It then uploads the
 * files to OSS one at a time behind a progress dialog, collecting each object key in mKeyList, and
 * finally posts the text and keys as JSON. mCurIndex, mKeyList and mImgFileList are shared by the
 * upload chain and reset on cancel or failure. The grid adapter shares mDataList with the activity
 * and shows an add tile ahead of the chosen photos.
 */
package com.cy.ychat.android.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.pojo.BRequestFeedBack;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.imnjh.imagepicker.SImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

/**
 * 意见反馈/投诉
 */
public class BFeedBackActivity extends BaseActivity {

    /**
     * These views are package-private so the view binder in the same package can assign them; they
     * are null until ButterKnife.bind runs.
     */
    LinearLayout llytBack;
    TextView tvTitle;
    EditText edtContent;
    GridView gvPhoto;
    TextView tvSubmit;
    TextView tvLeft;
    // 意见反馈、投诉区分
    private int mType;
    /**
     * Intent extra key for mType; a missing extra gives 1, and 3 switches the screen and endpoint
     * to feedback.
     */
    public final static String TYPE = "type";
    // 用户ID或群组ID
    private String mId;
    /**
     * Intent extra key for mId, which is sent as both user id and group id.
     */
    public final static String ID = "id";
    /**
     * The trimmed text is captured when submit is tapped and read later by submit, possibly after
     * the uploads finish.
     */
    private String mStrContent;

    // 选择的本地图片路径集合
    private ArrayList<String> mDataList = new ArrayList<>();
    // 选择的本地图片压缩后的文件集合
    private List<File> mImgFileList = new ArrayList<>();
    // oss上传列表凭证集合
    private List<String> mKeyList = new ArrayList<>();
    // oss上传凭证当前进度
    private int mCurIndex = 0;

    // 图片上传进度对话框
    private MaterialDialog mDlgUpLoading;

    /**
     * Kept so onActivityResult can refresh the grid after mDataList changes.
     */
    private SelectImagesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Binding must come before init, because init uses gvPhoto, tvTitle, edtContent and
        // tvLeft.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        // The adapter holds the same mDataList instance, so additions here and removals in the
        // adapter are seen by both sides.
        gvPhoto.setAdapter(mAdapter = new SelectImagesAdapter(this, mDataList));
        mType = getIntent().getIntExtra(TYPE, 1);
        mId = getIntent().getStringExtra(ID);
        // Any type other than 3 keeps the title and hint set in the layout.
        if (mType == 3) {
            tvTitle.setText("意见反馈");
            edtContent.setHint("请输入您的宝贵意见");
        }
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length against 200, for example "15/200" after
                // fifteen characters.
                tvLeft.setText(charSequence.length() + "/" + 200);
            }
            @Override
            public void afterTextChanged(Editable editable) { }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ArrayList<String> photos = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            boolean isTakePhoto = data.getBooleanExtra("EXTRA_RESULT_IS_TAKE_PHOTO", false);
            // The picker is opened with the current selection, so a normal pick replaces the list,
            // while a photo taken with the camera is appended to it.
            if (!isTakePhoto) {
                mDataList.clear();
            }
            mDataList.addAll(photos);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.tv_submit:
                mStrContent = edtContent.getText().toString().trim();
                // Empty or whitespace-only text shows the field's hint as the toast message and
                // submits nothing.
                if (TextUtils.isEmpty(mStrContent)) {
                    BToastUtils.showShort(this, edtContent.getHint());
                } else if (mDataList.size() > 0) {
                    compressImgs();
                } else {
                    submit();
                }
                break;
        }
    }

    private void compressImgs() {
        final MaterialDialog dlg = BCustomDialog.loading(this, "图片处理中...");
        dlg.show();
        BBitmapUtils.compressImgFiles(this, mDataList, new BBitmapUtils.OnCompressCompleteListener() {
            @Override
            public void onComple(List<File> files) {
                // A new round starts from index 0 with no keys, so leftovers from an earlier
                // attempt are never sent.
                mImgFileList = files;
                mCurIndex = 0;
                mKeyList.clear();
                dlg.dismiss();
                // The dialog's button cancels the round by resetting the index and keys and
                // dismissing it; an upload already in flight then sees the dialog hidden and
                // stops.
                mDlgUpLoading = BCustomDialog.upload(mActivity, mImgFileList.size(), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mCurIndex = 0;
                        mKeyList.clear();
                        mDlgUpLoading.dismiss();
                    }
                });
                mDlgUpLoading.show();
                // Only the first file is started here; each later upload is started from the
                // success callback of the one before it.
                ossUploadImg(mImgFileList.get(mCurIndex).getAbsolutePath());
            }
        });
    }

    private void ossUploadImg(final String path) {
        // The object key is the current time in milliseconds followed by a random UUID. The same
        // key goes into mKeyList on success.
        final String key = System.currentTimeMillis() + "_" + UUID.randomUUID().toString();
        // The dialog belonging to this round is captured so a late callback can tell whether the
        // round is still current.
        final MaterialDialog uploadDlg = mDlgUpLoading;
        PutObjectRequest request = new PutObjectRequest(BConsts.OSS_BUCKET_NAMES, key, path);
        BAppManager.getInstance().getOssObject(this).asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // This callback is ignored if the round was cancelled or replaced by a newer one.
                // For example, cancelling during upload 2 of 3 dismisses the dialog, so the result
                // of that upload changes nothing.
                if (uploadDlg != mDlgUpLoading || !uploadDlg.isShowing()) {
                    return;
                }
                mCurIndex++;
                // Keys are added in upload order, which is also the order of the files and photos.
                mKeyList.add(key);
                mDlgUpLoading.setProgress(mCurIndex);
                // With three files, the third success makes mCurIndex 3, which closes the dialog
                // and submits after 200 ms; otherwise the next file is uploaded.
                if (mCurIndex == mImgFileList.size()) {
                    mDlgUpLoading.dismiss();
                    tvSubmit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submit();
                        }
                    }, 200);
                } else {
                    ossUploadImg(mImgFileList.get(mCurIndex).getAbsolutePath());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                BToastUtils.showShort(mActivity, "图片上传失败");
                // Any failure abandons the whole round, and the user has to tap submit again,
                // which compresses and uploads every photo again.
                mCurIndex = 0;
                mKeyList.clear();
                mDlgUpLoading.dismiss();
            }
        });
    }

    private void submit() {
        final MaterialDialog dlgSubmit = BCustomDialog.loading(this, "提交中...");
        dlgSubmit.show();
        String urls;
        BRequestFeedBack requestpojo = new BRequestFeedBack(this);
        // Type 3 posts to the suggestion address; every other type posts to the complaint address.
        if (mType == 3) {
            urls = BConsts.SUGGEST_ADDRESS;
        } else {
            urls = BConsts.COMPLAIN_ADDRESS;
        }
        requestpojo.setType(mType);
        requestpojo.setPictures(mKeyList);
        // mId fills both the user and group id fields whatever the type.
        requestpojo.setUserId(mId);
        requestpojo.setGroupId(mId);
        requestpojo.setContent(mStrContent);
        BHttpUtils.postJson(urls, requestpojo, new BHttpUtils.ResultCallback<BResultBase>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultBase response) {
                if (response.isSuccessful()) {
                    BToastUtils.showShort(mActivity, "提交成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    BResultBase.handleError(mActivity, response);
                }
            }

            @Override
            public void onFinish() {
                // The loading dialog is dismissed here rather than in onError or onResponse, so
                // neither of those paths repeats it.
                dlgSubmit.dismiss();
            }
        });
    }

    /**
     * Grid adapter whose cell 0 is always the add tile, while cell n shows photo n-1 of the shared
     * list.
     */
    public static class SelectImagesAdapter extends BaseAdapter {
        private BaseActivity mContext;
        private ArrayList<String> mDataList;

        public SelectImagesAdapter(BaseActivity context, ArrayList<String> dataList) {
            mContext = context;
            mDataList = dataList;
        }

        @Override
        public int getCount() {
            // The extra cell is the add tile, so an empty list still shows one cell.
            return mDataList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells reuse the holder kept in the view tag, which saves binding the views
            // again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.itemgird_select_photo, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (pos == 0) {
                // Both visibilities and the listener are set on every call because a recycled cell
                // may last have shown the other kind.
                holder.flytAdd.setVisibility(View.VISIBLE);
                holder.rlytPhoto.setVisibility(View.GONE);
                holder.flytAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add tile refuses once nine photos are chosen, matching the picker's
                        // maxCount of 9.
                        if (mDataList.size() == 9) {
                            BToastUtils.showShort(mContext, "最多添加9张图片！");
                        } else if (mContext.checkPermissionRW()) {
                            SImagePicker.from(mContext)
                                    .maxCount(9)
                                    .rowCount(3)
                                    .setSelected(mDataList)
                                    .pickText(R.string.rc_confirm)
                                    .showCamera(true)
                                    .showOriginal(false)
                                    .forResult(1);
                        }
                    }
                });
            } else {
                holder.flytAdd.setVisibility(View.GONE);
                holder.rlytPhoto.setVisibility(View.VISIBLE);
                holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A cell at position pos shows list item pos-1. Deleting at cell 3 removes
                        // item 2, and the later photos shift down one cell.
                        mDataList.remove(pos - 1);
                        notifyDataSetChanged();
                    }
                });
                BBitmapUtils.displayLocalImg(mContext, mDataList.get(pos - 1), holder.pvImage);
            }
            return convertView;
        }

        static class ViewHolder {
            FrameLayout flytAdd;
            ImageView pvImage;
            ImageView ivDelete;
            RelativeLayout rlytPhoto;

            /**
             * Binds this holder's four fields to views inside the cell view, using the cell binder
             * above.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
