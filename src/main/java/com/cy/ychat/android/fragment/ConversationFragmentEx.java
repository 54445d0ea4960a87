/*
 * Extends the RongIM conversation screen with group rules: once the view exists it fetches group
 * details to decide whether to lock the input bar, and it installs an @-mention listener that
 * opens a member picker. Clicks on the image, multi-pick and camera plugins pass through
 * runtime-permission checks, and each check explains itself in a dialog before asking. Results
 * from the picker, the camera and the mention screen come back through onActivityResult. There,
 * image selections are re-encoded as a JSON map of Uri to 1 and handed to the superclass under one
 * shared request code, while mTakePictureUri carries the camera file across the round trip.
 */
package com.cy.ychat.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.BApp;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.account.BSelectFriendActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.pojo.BResultGroupInfo;
import com.cy.ychat.android.pojo.BSortSelectFriend;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.rc.module.CustomImagePlugin;
import com.cy.ychat.android.rc.module.TakePhotoPlugin;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BSystemUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.google.gson.Gson;
import com.imnjh.imagepicker.SImagePicker;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/*聊天界面扩展*/
public class ConversationFragmentEx extends ConversationFragment{

    /**
     * File Uri of the photo the camera was asked to write. It is set just before capture is
     * launched with request code 92 and read when that result returns, while the camera itself
     * receives a FileProvider content Uri for the same file.
     */
    private Uri mTakePictureUri;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass builds the input and extension bars first, and both setCanTalk and the
        // system-conversation check below look up those views by id, so this call must come first.
        super.onViewCreated(view, savedInstanceState);

        //设置能否发送消息
        BHttpUtils.get(getContext(), BConsts.GET_GROUP_DETAIL_ADDRESS, new BHttpUtils.RequestParams("groupId",getArguments().getString("groupId")), new BHttpUtils.ResultCallback<BResultGroupInfo>() {
            // Errors are ignored, so a failed lookup leaves the input bar enabled.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(Call call, BResultGroupInfo response) {
                if (response.isSuccessful()) {
                    BGroupInfo result = response.getData();

                    // The groupId comes from the fragment arguments. Input is left as it is when
                    // the current user is the group master or an admin, or when getIsCanTalk() is
                    // 0; in every other case setCanTalk(true) locks it.
                    if (result.getAmIMaster() == 1 || result.getIsAdmin() == 1 || result.getIsCanTalk() == 0) {

                    } else {
                        // The response may arrive after the view is gone, and setCanTalk then
                        // returns without doing anything.
                        setCanTalk(true);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });

        //设置@功能
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            // Runs when the user types @: it fetches the target group's details and opens the
            // member picker, and returning true tells the mention manager the input is handled
            // here.
            @Override
            public boolean onMentionedInput(Conversation.ConversationType conversationType, final String targetId) {
                BHttpUtils.get(getContext(), BConsts.GET_GROUP_DETAIL_ADDRESS, new BHttpUtils.RequestParams("groupId",targetId), new BHttpUtils.ResultCallback<BResultGroupInfo>() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(Call call, BResultGroupInfo response) {
                        if (response.isSuccessful()) {
                            BGroupInfo result = response.getData();

                            // Builds the picker list from every group member except the current
                            // user. A BSortSelectFriend is created for each member but is added
                            // only when its user id differs from myUserId.
                            ArrayList<BSortSelectFriend> sort_select_data = new ArrayList<>();
                            String myUserId = BDataManager.getInstance().getUserId(getActivity());
                            BSortSelectFriend sort_select_friend;
                            for (BUserInfo userInfo : result.getMembers()) {
                                sort_select_friend = new BSortSelectFriend();
                                if (!myUserId.equals(userInfo.getUserId())) {
                                    sort_select_friend.setUserInfo(userInfo);
                                    sort_select_data.add(sort_select_friend);
                                }
                            }

                            // The picker gets type 4, the group id and the member list, and its
                            // result returns under request code 11, where the chosen members are
                            // inserted as mentions.
                            Intent intent = new Intent(getActivity(), BSelectFriendActivity.class);
                            intent.putExtra("type",4);
                            intent.putExtra("id",targetId);
                            intent.putExtra("friends_list",sort_select_data);
                            startActivityForResult(intent, 11);

                            //刷新群信息
                            Uri avatarUri = result.getGroupHeadPortrait() == null ? null : Uri.parse(result.getGroupHeadPortrait());
                            // The fetched name and avatar (null when no portrait is set) refresh
                            // RongIM's group cache, so the screen also picks up current group
                            // info.
                            Group group = new Group(result.getGroupId(), result.getGroupName(), avatarUri);
                            RongIM.getInstance().refreshGroupInfoCache(group);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                return true;
            }
        });

        //去除系统会话的扩展栏
        if (getConversationType().equals(Conversation.ConversationType.SYSTEM)) {
            // For system conversations the whole extension bar is hidden, which leaves no input
            // area.
            view.findViewById(R.id.rc_extension).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // RongMentionManager is reached through a shared getInstance(), so the listener is cleared
        // before the view is torn down; otherwise a later @ would still call back into this
        // fragment and its activity.
        RongMentionManager.getInstance().setMentionedInputListener(null);
        super.onDestroyView();
    }

    //设置能否发送消息
    public void setCanTalk(boolean cannot){
        // A true argument locks the input bar: the voice and emoticon toggles stop taking clicks,
        // the edit text shows a red, centered notice and is disabled, and the send button is
        // hidden. False restores the text, color, size, background and toggles. When the view no
        // longer exists, it returns without doing anything.
        View view = getView();
        if (view == null) {
            return;
        }

        if (cannot) {
            EditText rc_edit_text = (EditText) view.findViewById(R.id.rc_edit_text);
            ImageView rc_emoticon_toggle = (ImageView) view.findViewById(R.id.rc_emoticon_toggle);
            ImageView rc_voice_toggle = (ImageView) view.findViewById(R.id.rc_voice_toggle);
            rc_voice_toggle.setClickable(false);
            rc_emoticon_toggle.setClickable(false);

            rc_edit_text.setText("已禁言");
            rc_edit_text.setTextColor(BApp.getAppContext().getResources().getColor(R.color.red1));
            rc_edit_text.setGravity(Gravity.CENTER);
            rc_edit_text.setTextSize(14);
            rc_edit_text.setBackground(null);
            rc_edit_text.setEnabled(false);
            rc_edit_text.setFocusable(true);

            ((FrameLayout) view.findViewById(R.id.rc_send_toggle)).setVisibility(View.GONE);
        } else {
            EditText rc_edit_text = (EditText) view.findViewById(R.id.rc_edit_text);
            ImageView rc_emoticon_toggle = (ImageView) view.findViewById(R.id.rc_emoticon_toggle);
            ImageView rc_voice_toggle = (ImageView) view.findViewById(R.id.rc_voice_toggle);
            rc_voice_toggle.setClickable(true);
            rc_emoticon_toggle.setClickable(true);

            rc_edit_text.setText("");
            rc_edit_text.setTextColor(BApp.getAppContext().getResources().getColor(R.color.black));
            rc_edit_text.setGravity(Gravity.BOTTOM);
            rc_edit_text.setTextSize(16);
            // The background comes back from the IMKit selector because the locked state set it to
            // null.
            rc_edit_text.setBackgroundResource(R.drawable.rc_edit_text_background_selector);
            rc_edit_text.setEnabled(true);
            rc_edit_text.setFocusable(true);

            ((FrameLayout) view.findViewById(R.id.rc_send_toggle)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPluginClicked(IPluginModule pluginModule, int position) {
        // The checks are chained with ||, so when the camera permission is missing only its dialog
        // appears and storage is not checked on this click. setCanPick(false) is set on the plugin
        // before returning, and it is set to true once both permissions are granted.
        if (pluginModule instanceof ImagePlugin) {
            if (!checkPermissionCamera() || !checkPermissionRW()) {
                ((ImagePlugin) pluginModule).setCanPick(false);
                return;
            }
            ((ImagePlugin) pluginModule).setCanPick(true);
        }
        // Opens the custom multi-picker: up to 9 images in a 3-column grid with no camera tile,
        // and the selection returns under request code 91. Each failed check shows its own
        // explanation dialog and ends the click.
        if (pluginModule instanceof CustomImagePlugin) {
            if ( !checkPermissionCamera() ) {
                return;
            }
            if ( !checkPermissionRW() ) {
                return;
            }
            SImagePicker
                    .from(this)
                    .maxCount(9)
                    .rowCount(3)
                    .showCamera(false)
                    .forResult(91);
        }
        if (pluginModule instanceof TakePhotoPlugin) {
            // Camera, then storage, since the photo is saved to the public pictures folder.
            if ( !checkPermissionCamera() ) {
                return;
            }
            if ( !checkPermissionRW() ) {
                return;
            }
            // The public Pictures directory is created if it is missing, and the file name is the
            // current time in milliseconds followed by .jpg.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(path, fileName);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Uri.fromFile(file);
            // The plain file Uri is kept for the result handler, while the camera is given a
            // content Uri below.
            mTakePictureUri = uri;
            // Every activity that can handle the capture intent is listed, so each one can be
            // granted read and write access to the content Uri before launch.
            List<ResolveInfo> resInfoList = getActivity()
                    .getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            Uri contentUri;
            try {
                // The authority is the package name followed by the rc_authorities_fileprovider
                // string. If FileProvider rejects the file or the authority, the click ends in a
                // RuntimeException instead of opening the camera.
                String authority = getActivity().getPackageName() + getActivity().getString(R.string.rc_authorities_fileprovider);
                contentUri = FileProvider.getUriForFile(getActivity(), authority, file);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException("Please check IMKit Manifest FileProvider config.");
            }

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getActivity().grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getActivity().grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            // The result comes back under request code 92.
            startActivityForResult(intent, 92);
        }
    }

    //权限申请
    protected boolean checkPermission(final Activity activity, final int requestCode, final String[] permissions) {
        // Only permissions[0] is checked, so each caller passes one permission. When it is
        // missing, the method shows a dialog whose title and message depend on requestCode (2
        // location, 3 storage, 4 camera, 5 audio; any other code leaves both empty), asks the
        // system only if the user confirms, and returns false at once, so the caller's action has
        // to be retried after the grant.
        boolean granted = ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            String title = "";
            String msg = "";

            if (requestCode == 4) {
                title = "对拍照/照片权限申请说明";
                msg = "便于您使用该功能上传您的照片/图片及用于更换头像、发送图片、扫码功能";
            } else if (requestCode == 5) {
                title = "对录音权限申请说明";
                msg = "便于您使用该功能发送录音消息功能";
            } else if (requestCode == 3) {
                title = "对读写照片/视频等文件存储权限申请说明";
                msg = "便于您使用发送、保存照片等功能";
            } else if (requestCode == 2) {
                title = "对位置权限申请说明";
                msg = "便于您使用该功能获取所在的位置功能";
            }

            BCustomDialog.alert(activity,
                    title,
                    msg,
                    "确认",
                    "取消",
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The same requestCode comes back in onRequestPermissionsResult, which
                            // picks the denial message from it.
                            ActivityCompat.requestPermissions(activity, permissions, requestCode);
                        }
                    }).show();

            return false;
        }
        return true;
    }

    /**
     * Each wrapper pairs one permission with a fixed code, for example checkPermissionPhone with
     * RECORD_AUDIO and code 5. Both the explanation dialog and the denial dialog depend on these
     * codes, so they must stay in step.
     */
    public boolean checkPermissionLocate() {
        return checkPermission(getActivity(), 2, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    public boolean checkPermissionRW() {
        return checkPermission(getActivity(), 3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    public boolean checkPermissionCamera() {
        return checkPermission(getActivity(), 4, new String[]{Manifest.permission.CAMERA});
    }

    public boolean checkPermissionPhone() {
        return checkPermission(getActivity(), 5, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is inspected. On denial, a dialog offers to open the app's system
        // settings page. The builder is created before the switch but is shown only for codes 2 to
        // 5, so any other denied code shows nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            MaterialDialog.Builder dialog = BCustomDialog.defaultSet(new MaterialDialog.Builder(getActivity())
                    .positiveText("前去设置")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                            BSystemUtils.openAppDetail(getActivity());
                        }
                    }));

            switch (requestCode) {
                case 2: {
                    dialog.content("定位相关权限未被允许！").show();
                }
                break;
                case 3: {
                    dialog.content("文件存储相关权限未被允许！").show();
                }
                break;
                case 4: {
                    dialog.content("拍照相关权限未被允许！").show();
                }
                break;
                case 5: {
                    dialog.content("语音相关权限未被允许！").show();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK go straight to the superclass. Codes 11, 90, 91 and 92
        // are handled here, and any other OK code also goes to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11: { //@
                    // Each member in the returned friends_list becomes a RongIM UserInfo, with a
                    // null portrait when none is set, and is inserted as a mention.
                    ArrayList<BUserInfo> members = ((ArrayList<BUserInfo>) data.getSerializableExtra("friends_list"));
                    UserInfo userInfo;
                    for (BUserInfo member : members) {
                        userInfo = new UserInfo(member.getUserId(), member.getNickName(), member.getHeadPortrait() == null ? null : Uri.parse(member.getHeadPortrait()));
                        RongMentionManager.getInstance().mentionMember(userInfo);
                    }
                }
                break;
                case 90: { //二维码
                    String cropImagePath = data.getStringExtra("qr_path");
                    Uri imageUri = Uri.parse("file://" + cropImagePath);

                    Intent intent = new Intent();
                    intent.putExtra("sendOrigin", true);

                    Map<Uri, Integer> selectedMap = new HashMap<>();
                    selectedMap.put(imageUri, 1);

                    // The map from image Uri to 1 is serialized with Gson into EXTRA_RETURN_RESULT
                    // and passed to the superclass as request code 535 with RESULT_OK, so its own
                    // handling for that code receives the images; cases 91 and 92 build the same
                    // shape.
                    String value = new Gson().toJson(selectedMap);
                    intent.putExtra(Intent.EXTRA_RETURN_RESULT, value);

                    super.onActivityResult(535, Activity.RESULT_OK, intent);
                }
                break;
                case 91: { //多图
                    ArrayList<String> selected = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                    boolean checked = data.getBooleanExtra("EXTRA_RESULT_ORIGINAL", false);

                    Map<Uri, Integer> selectedMap = new HashMap<>();
                    for (int i = 0; i < selected.size(); i++) {
                        Uri imageUri = Uri.parse("file://" + selected.get(i));
                        selectedMap.put(imageUri, 1);
                    }

                    String value = new Gson().toJson(selectedMap);
                    Intent intent = new Intent();
                    intent.putExtra("sendOrigin", checked);
                    intent.putExtra(Intent.EXTRA_RETURN_RESULT, value);

                    super.onActivityResult(535, Activity.RESULT_OK, intent);
                }
                break;
                case 92: { //拍照
                    // mTakePictureUri is null when this fragment instance launched no capture, and
                    // then nothing is sent. A taken photo is always sent with sendOrigin false.
                    if (mTakePictureUri != null) {
                        Intent intent = new Intent();
                        intent.putExtra("sendOrigin", false);

                        Map<Uri, Integer> selectedMap = new HashMap<>();
                        selectedMap.put(mTakePictureUri, 1);
                        String value = new Gson().toJson(selectedMap);
                        intent.putExtra(Intent.EXTRA_RETURN_RESULT, value);

                        super.onActivityResult(535, Activity.RESULT_OK, intent);
                    }
                }
                break;
                default: {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
