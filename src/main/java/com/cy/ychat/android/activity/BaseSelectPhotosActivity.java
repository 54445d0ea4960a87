/*
 * Lets the user pick an image from the camera or the gallery and, in avatar mode, sends it on to a
 * square crop. showSelectPhotoDialog records the mode and opens the bottom dialog built in
 * onCreate. The dialog starts the camera or gallery activity, and onActivityResult handles what
 * comes back. mPhotoPath is the state shared across these steps: it holds the capture target, then
 * the picked file, and in avatar mode finally the crop destination.
 */
package com.cy.ychat.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BFileUtils;
import com.cy.ychat.android.util.BSystemUtils;
import com.cy.ychat.android.view.BBottomPopupDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class BaseSelectPhotosActivity extends BaseActivity {


    /**
     * Built once in init() from onCreate, so showSelectPhotoDialog must not be called before
     * onCreate has run.
     */
    private BBottomPopupDialog mDlgSelectPhoto;
    /**
     * Request codes that tell results apart in onActivityResult; REQUEST_CODE_CROPICON results
     * match no case in this class's switch, so a subclass has to override onActivityResult to read
     * them.
     */
    protected final int REQUEST_CODE_ALBUM = 0x110;
    protected final int REQUEST_CODE_PHOTO = 0x111;
    protected final int REQUEST_CODE_PHOTOS = 0x112;
    protected final int REQUEST_CODE_CROPICON = 0x113;

    /**
     * Set by showSelectPhotoDialog; decides whether the camera also needs read/write permission,
     * whether the gallery option opens anything, and whether a result is cropped.
     */
    private SelectPhotoType mSelectPhotoType = SelectPhotoType.PHOTO;
    /**
     * Only written by this class, never cleared, so after a cancelled result it keeps the value
     * from the previous step.
     */
    protected String mPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mDlgSelectPhoto = new BBottomPopupDialog(this, new String[]{"拍照", "从手机相册选择"}, new BBottomPopupDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(BBottomPopupDialog dialog, int position) {
                switch (position) {
                    case 0:
                        if (checkPermissionCamera()) {
                            // Avatar mode also needs the read/write check because the capture is
                            // later read back for cropping.
                            if (mSelectPhotoType != SelectPhotoType.AVATAR || checkPermissionRW()) {
                                String photoName = BBitmapUtils.createOnlyName();
                                // The path string and the File are built from the same directory
                                // and name, so the camera writes exactly to mPhotoPath.
                                mPhotoPath = BFileUtils.getPicturesSavePath(BaseSelectPhotosActivity.this) + photoName;
                                File file = BFileUtils.makeFile(BFileUtils.getPicturesSavePath(BaseSelectPhotosActivity.this), photoName);
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                Uri outUri;
                                if (Build.VERSION.SDK_INT >= 24) {
                                    outUri = FileProvider.getUriForFile(BaseSelectPhotosActivity.this, getPackageName() + ".FileProvider", file);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    outUri = Uri.fromFile(file);
                                }
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
                                startActivityForResult(intent, REQUEST_CODE_PHOTO);
                                // The dialog is dismissed only once the camera has started; if a
                                // permission check fails it stays open.
                                dialog.dismiss();
                            }
                        }
                        break;
                    case 1:
                        // In PHOTOS mode this option starts nothing and only closes the dialog.
                        if (mSelectPhotoType != SelectPhotoType.PHOTOS) {
                            Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(albumIntent, REQUEST_CODE_ALBUM); //进入相册页面
                        }
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    public void showSelectPhotoDialog(SelectPhotoType type) {
        this.mSelectPhotoType = type;
        mDlgSelectPhoto.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Cancelled or failed results are ignored before any case runs.
            if (resultCode != RESULT_OK) {
                return;
            }
            switch (requestCode) {
                case REQUEST_CODE_ALBUM:
                    // Assumes a successful gallery result always carries a data URI.
                    Uri albumUri = data.getData();
                    mPhotoPath = BBitmapUtils.uri2StringPath(this, albumUri);
                    // Avatar mode throws away the resolved path and starts a 1:1 UCrop into a new
                    // file under the files save path; that result returns under UCrop's own
                    // request code, not one of the codes here.
                    if (mSelectPhotoType == SelectPhotoType.AVATAR) {
                        mPhotoPath = BFileUtils.getFilesSavePath(getApplicationContext()) + BBitmapUtils.createOnlyName();
                        File file = BFileUtils.makeFile(mPhotoPath, null);
                        UCrop.of(albumUri, Uri.fromFile(file)).withAspectRatio(1.0f, 1.0f).start(this);
                    }
                    break;
                case REQUEST_CODE_PHOTO:
                    if (mSelectPhotoType == SelectPhotoType.AVATAR) {
                        // Reads the path stored when the camera was launched; it must be read
                        // before the next line replaces it with the crop output path.
                        File file = new File(mPhotoPath);
                        Uri inUri;
                        if (Build.VERSION.SDK_INT >= 24) {
                            inUri = FileProvider.getUriForFile(BaseSelectPhotosActivity.this, getPackageName() + ".FileProvider", file);
                        } else {
                            inUri = Uri.fromFile(file);
                        }
                        mPhotoPath = BFileUtils.getFilesSavePath(getApplicationContext()) + BBitmapUtils.createOnlyName();
                        startActivityForResult(BSystemUtils.getCropImageIntent(inUri, mPhotoPath), REQUEST_CODE_CROPICON);
                    }
                    break;
            }

    }

    /**
     * Chosen by the caller of showSelectPhotoDialog; AVATAR is the only value that triggers
     * cropping, and PHOTOS disables the gallery option.
     */
    public enum SelectPhotoType {
        PHOTO, PHOTOS, AVATAR
    }
}
