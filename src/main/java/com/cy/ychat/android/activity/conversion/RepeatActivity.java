/*
 * Lets the user pick a friend or group and send them a message: either a message forwarded from a
 * chat (type TRANS_IMAGE, carried in the intent) or content shared from another app, a link or an
 * image, whose bytes are first uploaded to object storage and wrapped in a share message. On the
 * share path, init checks login and the IM connection, uploadThumb uploads the bytes, getAppInfo
 * fetches the sharing app's name and icon and builds mMessageContent, and getList then loads
 * groups and friends into a searchable list; the forward path goes straight to getList. Tapping a
 * row opens a confirm or preview dialog that sends mMessageContent through RongIM, sometimes
 * followed by a typed note. The uploaded URLs, the app name and mMessageContent are fields written
 * by the earlier steps and read by the later ones.
 */
package com.cy.ychat.android.activity.conversion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.FirstActivity;
import com.cy.ychat.android.activity.MainActivity;
import com.cy.ychat.android.activity.WelcomeActivity;
import com.cy.ychat.android.activity.account.BLoginActivity;
import com.cy.ychat.android.activity.account.BSelectFriendActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BGroupInfo;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BSortSelectFriend;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.pojo.auth.BGetClientInfo;
import com.cy.ychat.android.rc.YChatAppContext;
import com.cy.ychat.android.rc.message.ShareImageMessage;
import com.cy.ychat.android.rc.message.ShareUrlMessage;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;

//选择分享的群组、联系人
public class RepeatActivity extends BaseActivity {
    //跳转页面的字符串常量
    public static final String SHARE_TYPE = "SHARE_TYPE", APP_ID_KEY = "APP_ID", SHARE_URL = "URL", SHARE_IMAGE = "IMAGE", TRANS_IMAGE = "TRANS_IMAGE";
    //分享网页的字符串语录
    public static final String SHARE_THUMB_KEY = "SHARE_THUMB", SHARE_TITLE_KEY = "SHARE_TITLE", SHARE_URL_KEY = "SHARE_URL", SHARE_DESC_KEY = "SHARE_DESC", SHARE_IMAGE_KEY = "SHARE_IMAGE";
    //消息对象
    public static final String MESSAGE_CONTENT = "message_content";

    /**
     * These view fields are set by RepeatActivity$$ViewBinder during onCreate and are null before
     * ButterKnife.bind runs and after unbinding.
     */
    EditText edtSearch;
    FrameLayout flytSearch;
    TextView tvCancel;
    LinearLayout llytContactsItems;
    LinearLayout llytContacts;
    LinearLayout llytGroupsItems;
    LinearLayout llytGroups;
    /**
     * Loading dialog shown at the start of uploadThumb; it is dismissed when the friend list
     * arrives, when an upload or list request fails, or in onDestroy.
     */
    private MaterialDialog mDlgUploading;
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String imageUrl;
    /**
     * Thumbnail bytes read from SHARE_THUMB on both share types; uploadThumb sends them to storage
     * and records the resulting address in thumbUrl.
     */
    private byte[] shareThumb;
    private byte[] shareImage;
    /**
     * Written from an upload callback or worker thread after the thumbnail upload succeeds; if
     * that upload fails it keeps its previous value.
     */
    private String thumbUrl;
    private String appId;
    /**
     * Chooses the whole flow: TRANS_IMAGE forwards an existing message, SHARE_URL builds a link
     * card, SHARE_IMAGE builds an image message.
     */
    private String type;
    private List<BUserInfo> mFriendList;
    private List<BGroupInfo> mGroupList;
    /**
     * Trimmed search text; an empty filter lists every friend and group, a non-empty one lists
     * only names containing it.
     */
    private String mStrFilter;
    /**
     * Filled in getAppInfo from the app lookup; if the lookup fails they are not set here and the
     * share message is built with whatever they hold.
     */
    private String shareAppIcon, shareAppName;
    /**
     * Hint for the note box in the share dialogs, sized 15dp; it is only built on the share path
     * in init.
     */
    private SpannableString hint;
    /**
     * The single message every send uses: taken from the intent on the forward path, built in
     * getAppInfo's onFinish on the share path.
     */
    private MessageContent mMessageContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled login or friend picker leaves this screen as it is and does not resume the
        // flow.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request 1 is the login started from init; once login succeeds the share flow picks up
        // with the upload that init skipped by returning early.
        if (requestCode == 1) {
            BAppManager.getInstance().setFirstStartApp(mActivity, false);
            YChatAppContext.getInstance().popActivity(FirstActivity.class.getName());
            uploadThumb();
        }

        // Request 2 is the friend picker opened from the contacts header; a successful result
        // there closes this screen with OK as well.
        if (requestCode == 2) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void init() {
        mDlgUploading = BCustomDialog.loading(this, "正在加载...");
        // The intent must carry SHARE_TYPE, because equals is called on the value directly.
        type = getIntent().getStringExtra(SHARE_TYPE);
        if (!type.equals(TRANS_IMAGE)) {
            appId = getIntent().getStringExtra(APP_ID_KEY);
            // Both share types read the app id and thumbnail; SHARE_URL also reads title, link and
            // description, and SHARE_IMAGE reads the full image bytes.
            shareThumb = getIntent().getByteArrayExtra(SHARE_THUMB_KEY);

            if (type.equals(SHARE_URL)) {
                shareTitle = getIntent().getStringExtra(SHARE_TITLE_KEY);
                shareUrl = getIntent().getStringExtra(SHARE_URL_KEY);
                shareDesc = getIntent().getStringExtra(SHARE_DESC_KEY);
            } else if (type.equals(SHARE_IMAGE)) {
                shareImage = getIntent().getByteArrayExtra(SHARE_IMAGE_KEY);
            }


            //初始化构造Hint字符串
            hint = new SpannableString("给朋友留言");
            // The second argument true makes 15 a dp size, so the hint keeps that size whatever
            // text size the note box has.
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
            hint.setSpan(ass, 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 如果没有登录，则跳转到登录界面
            String token = BDataManager.getInstance().readToken(mActivity);
            // No stored token means no session: login is started for request 1 and init stops
            // here, leaving the upload to onActivityResult.
            if (token == null) {
                YChatAppContext.getInstance().popActivity(BLoginActivity.class.getName());
                YChatAppContext.getInstance().popActivity(WelcomeActivity.class.getName());

                Intent intent = new Intent(mActivity, BLoginActivity.class);
                // Marks the login screen as launched from a share.
                intent.putExtra(SHARE_TYPE, SHARE_TYPE);
                startActivityForResult(intent, 1);
                return;
            }

            //如果没有连接上im服务器，则连接
            if (!RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                // When IM is not connected, the cached user info and token are read again, and if
                // either is missing the user is sent to login in the same way as above.
                BUserInfo mMyInfo = BDataManager.getInstance().getUserInfo(mActivity, false, null);

                token = BDataManager.getInstance().readToken(mActivity);
                if (token == null || mMyInfo == null) {
                    YChatAppContext.getInstance().popActivity(BLoginActivity.class.getName());
                    YChatAppContext.getInstance().popActivity(WelcomeActivity.class.getName());

                    Intent intent = new Intent(mActivity, BLoginActivity.class);
                    intent.putExtra(SHARE_TYPE, SHARE_TYPE);
                    startActivityForResult(intent, 1);
                    return;
                }
                // The connection is started without a callback and the upload below starts at
                // once, without waiting for the IM connection to complete.
                RongIM.connect(mMyInfo.getImToken(), null);
            }

            // Starts the chain uploadThumb, then getAppInfo, then getList, each step calling the
            // next one from its completion callback.
            uploadThumb();
        } else {
            // Forward path: the message to resend arrives ready-made in the intent, so no upload,
            // hint or app lookup happens.
            mMessageContent = getIntent().getParcelableExtra(MESSAGE_CONTENT);
            getList();
        }
    }

    /**
     * Shows the loading dialog and uploads the share bytes as image/jpeg, then calls
     * getAppInfo(appId) when the uploads are done. SHARE_URL uses one asynchronous upload of the
     * thumbnail; every other type starts two blocking uploads in parallel threads, one for the
     * thumbnail and one for the full image.
     */
    public void uploadThumb() {
        mDlgUploading.show();
        final OSS oss = BAppManager.getInstance().getOssObject(this);
        final ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");
        if (type.equals(SHARE_URL)) {
            // The object key is the current millisecond count alone, so a key of 1234 gives
            // thumbUrl OSS_SERVICE_ADDRESSS + "/1234".
            final String key = String.valueOf(System.currentTimeMillis());
            PutObjectRequest put = new PutObjectRequest(BConsts.OSS_BUCKET_NAMES, key, shareThumb);
            put.setMetadata(metadata);
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Runs on the storage client's callback thread; getAppInfo is reached only
                    // after a successful upload.
                    thumbUrl = BConsts.OSS_SERVICE_ADDRESSS + "/" + key;
                    getAppInfo(appId);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // On a failed link-thumbnail upload the chain ends here: the dialog closes and
                    // neither getAppInfo nor getList is called, so the list stays empty.
                    mDlgUploading.dismiss();
                }
            });
        } else {
            // An outer thread is needed because latch.await blocks; it waits for both upload
            // threads so getAppInfo sees both URLs that were set.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Count of 2, one per upload thread; each thread counts down in finally, so a
                    // failed upload still releases the wait instead of blocking it.
                    final CountDownLatch latch = new CountDownLatch(2);


                    new Thread() {
                        @Override
                        public void run() {
                            // Millis plus a random UUID keeps the two parallel keys apart even
                            // when both threads read the same millisecond.
                            String key = System.currentTimeMillis() + "_" + UUID.randomUUID().toString();
                            PutObjectRequest put = new PutObjectRequest(BConsts.OSS_BUCKET_NAMES, key, shareThumb);
                            put.setMetadata(metadata);

                            try {
                                oss.putObject(put);
                                // Set only after putObject returns; when it throws, the exception
                                // is printed and thumbUrl is left unchanged.
                                thumbUrl = BConsts.OSS_SERVICE_ADDRESSS + "/" + key;
                            } catch (ClientException e) {
                                e.printStackTrace();
                            } catch (ServiceException e) {
                                e.printStackTrace();
                            } finally {
                                latch.countDown();
                            }
                        }
                    }.start();
                    new Thread() {
                        @Override
                        public void run() {
                            String key = System.currentTimeMillis() + "_" + UUID.randomUUID().toString();
                            PutObjectRequest put = new PutObjectRequest(BConsts.OSS_BUCKET_NAMES, key, shareImage);
                            put.setMetadata(metadata);

                            try {
                                oss.putObject(put);
                                // Likewise for imageUrl, which becomes the picture carried by the
                                // ShareImageMessage built in getAppInfo.
                                imageUrl = BConsts.OSS_SERVICE_ADDRESSS + "/" + key;
                            } catch (ClientException e) {
                                e.printStackTrace();
                            } catch (ServiceException e) {
                                e.printStackTrace();
                            } finally {
                                latch.countDown();
                            }
                        }
                    }.start();

                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Called from this worker thread, not from the main thread.
                    getAppInfo(appId);
                }
            }).start();
        }
    }

    /**
     * Asks the server, without a token, for the app registered under clientId, stores its icon and
     * name on success, and in onFinish builds mMessageContent from the share fields and moves on
     * to getList.
     */
    private void getAppInfo(String clientId) {
        BHttpUtils.RequestParams requestParams = new BHttpUtils.RequestParams();
        requestParams.add("clientId", clientId);
        BHttpUtils.getWithoutToken(BConsts.AUTH_GET_APP_INFO, requestParams, new BHttpUtils.ResultCallback<BGetClientInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request only shows a toast; the app icon and name are not set here.
                BToastUtils.showShort(mActivity, "请求失败");
            }

            @Override
            public void onResponse(Call call, BGetClientInfo response) {
                // The success flag is copied from the response's return value before it is tested.
                response.setIsSuccessful(response.getReturnValue());
                if (response.isSuccessful()) {
                    shareAppIcon = response.getData().getClientIcon();
                    shareAppName = response.getData().getClientName();
                } else {
                    BResultBase.handleError(RepeatActivity.this, response);
                }
            }

            @Override
            public void onFinish() {
                // SHARE_IMAGE gets an image message built from imageUrl; the other share type gets
                // a link card with title, description, link and thumbnail URL, each tagged with
                // the app's icon and name.
                if (type.equals(SHARE_IMAGE)) {
                    mMessageContent = ShareImageMessage.obtain(imageUrl, shareAppIcon, shareAppName);
                } else {
                    mMessageContent = ShareUrlMessage.obtain(shareTitle, shareDesc, shareUrl, thumbUrl, shareAppIcon, shareAppName);
                }
                getList();
            }
        });
    }

    /**
     * Loads the group list and then the friend list, each with true as the second argument, then
     * attaches the search watcher and clears the search box so the full list is drawn. It also
     * sets the contacts header click right away, which opens the friend picker with request code
     * 2.
     */
    private void getList() {
        BDataManager.getInstance().getGroupList(this, true, new BDataManager.OnGetInfoCallBack<List<BGroupInfo>>() {
            @Override
            public void onError(Exception e) {
                mDlgUploading.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onResponse(List<BGroupInfo> groupList) {
                // Friends are requested only after groups succeed, so a group failure dismisses
                // the dialog and leaves both sections empty.
                mGroupList = groupList;
                BDataManager.getInstance().getFriendList(mActivity, true, new BDataManager.OnGetInfoCallBack<List<BUserInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        mDlgUploading.dismiss();
                    }

                    @Override
                    public void onResponse(List<BUserInfo> friendList) {
                        mDlgUploading.dismiss();
                        mFriendList = friendList;
                        // Attached only after both lists are stored, so every rebuild below reads
                        // two loaded lists.
                        edtSearch.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Each change rebuilds both sections from scratch: all rows are
                                // removed and the group section is hidden until a group row is
                                // added again.
                                mStrFilter = s.toString().trim();
                                llytGroups.setVisibility(View.GONE);
                                // The contacts section is shown even when nothing matches, since
                                // its header also opens the friend picker.
                                llytContacts.setVisibility(View.VISIBLE);
                                llytGroupsItems.removeAllViews();
                                llytContactsItems.removeAllViews();
                                //联系人
                                if (mFriendList != null && mFriendList.size() != 0) {
                                    for (final BUserInfo info : mFriendList) {

                                        // Empty filter: every friend is listed, showing the note
                                        // name when one is set and the nickname otherwise.
                                        if (mStrFilter.isEmpty()) {
                                            llytContacts.setVisibility(View.VISIBLE);
                                            View friendItemView = getLayoutInflater().inflate(R.layout.itemlist_chat_record, llytContactsItems, false);
                                            SearchAllActivity.ViewHolder holder = new SearchAllActivity.ViewHolder(friendItemView);
                                            holder.tvTime.setVisibility(View.INVISIBLE);
                                            holder.tvContent.setVisibility(View.GONE);
                                            String showName = TextUtils.isEmpty(info.getNoteName()) ? info.getNickName() : info.getNoteName(); // 优先显示，备注名
                                            holder.tvName.setText(showName);
                                            BBitmapUtils.displayAvatar(mActivity, info.getHeadPortrait(), holder.rivAvatar);
                                            final String finalShowName = showName;
                                            friendItemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Friend rows call repeatMessage on every type,
                                                    // while group rows choose their dialog by type.
                                                    repeatMessage(info.getUserId(), Conversation.ConversationType.PRIVATE, finalShowName);
                                                }
                                            });
                                            llytContactsItems.addView(friendItemView);
                                        }

                                        String matchName = null;
                                        if (!TextUtils.isEmpty(info.getNickName()) && info.getNickName().contains(mStrFilter)) {
                                            matchName = info.getNickName();
                                        }
                                        // Checked after the nickname, so when both names contain
                                        // the filter the note name wins and is the one shown and
                                        // highlighted.
                                        if (!TextUtils.isEmpty(info.getNoteName()) && info.getNoteName().contains(mStrFilter)) {
                                            matchName = info.getNoteName();
                                        }

                                        // The non-empty check keeps a friend from being added
                                        // twice when the filter is empty, because every name
                                        // contains the empty string.
                                        if (matchName != null && !mStrFilter.isEmpty()) {
                                            llytContacts.setVisibility(View.VISIBLE);
                                            llytContacts.setVisibility(View.VISIBLE);
                                            View friendItemView = getLayoutInflater().inflate(R.layout.itemlist_chat_record, llytContactsItems, false);
                                            SearchAllActivity.ViewHolder holder = new SearchAllActivity.ViewHolder(friendItemView);
                                            holder.tvTime.setVisibility(View.INVISIBLE);
                                            holder.tvContent.setVisibility(View.GONE);
                                            BBitmapUtils.displayAvatar(mActivity, info.getHeadPortrait(), holder.rivAvatar);
                                            SpannableStringBuilder span1 = new SpannableStringBuilder();
                                            // Splits at the first occurrence: name "alice" with
                                            // filter "li" becomes "a", then "li" in orange1, then
                                            // "ce".
                                            span1.append(matchName.substring(0, matchName.indexOf(mStrFilter)));
                                            SpannableStringBuilder span2 = new SpannableStringBuilder(mStrFilter);
                                            // Only the matched part is coloured; the text before
                                            // and after keeps the row's default colour.
                                            span2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange1)), 0, mStrFilter.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            span1.append(span2);
                                            span1.append(matchName.substring(matchName.indexOf(mStrFilter) + mStrFilter.length()));

                                            holder.tvName.setText(span1);
                                            final String finalMatchName = matchName;
                                            friendItemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    repeatMessage(info.getUserId(), Conversation.ConversationType.PRIVATE, finalMatchName);
                                                }
                                            });
                                            llytContactsItems.addView(friendItemView);
                                        }

                                    }
                                }
                                //群组
                                if (mGroupList != null && mGroupList.size() != 0) {
                                    for (final BGroupInfo groupInfo : mGroupList) {
                                        // Groups follow the same scheme: all of them on an empty
                                        // filter, otherwise only names containing the filter, with
                                        // the match highlighted.
                                        if (mStrFilter.isEmpty()) {
                                            llytGroups.setVisibility(View.VISIBLE);
                                            View friendItemView = getLayoutInflater().inflate(R.layout.itemlist_chat_record, llytGroupsItems, false);
                                            SearchAllActivity.ViewHolder holder = new SearchAllActivity.ViewHolder(friendItemView);
                                            holder.tvTime.setVisibility(View.INVISIBLE);
                                            holder.tvContent.setVisibility(View.GONE);
                                            holder.tvName.setText(groupInfo.getGroupName());
                                            BBitmapUtils.displayGroupAvatar(mActivity, groupInfo.getGroupHeadPortrait(), holder.rivAvatar);
                                            friendItemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // A group tap picks the send by type: the forward
                                                    // confirm for TRANS_IMAGE, the link preview for
                                                    // SHARE_URL, and the image preview for anything
                                                    // else.
                                                    if (type.equals(TRANS_IMAGE)) {
                                                        repeatMessage(groupInfo.getGroupId(), Conversation.ConversationType.GROUP, groupInfo.getGroupName());
                                                    } else if (type.equals(SHARE_URL)) {
                                                        shareMessage(groupInfo.getGroupId(), groupInfo.getGroupName(), groupInfo.getGroupHeadPortrait(), Conversation.ConversationType.GROUP);
                                                    } else {
                                                        shareImageMessage(groupInfo.getGroupId(), groupInfo.getGroupName(), groupInfo.getGroupHeadPortrait(), Conversation.ConversationType.GROUP);
                                                    }
                                                }
                                            });
                                            llytGroupsItems.addView(friendItemView);
                                        }
                                        String matchName = null;
                                        // Only the group name is searched; a null or empty name
                                        // never matches a non-empty filter.
                                        if (!TextUtils.isEmpty(groupInfo.getGroupName()) && groupInfo.getGroupName().contains(mStrFilter)) {
                                            matchName = groupInfo.getGroupName();
                                        }
                                        if (matchName != null && !mStrFilter.isEmpty()) {
                                            llytGroups.setVisibility(View.VISIBLE);
                                            View friendItemView = getLayoutInflater().inflate(R.layout.itemlist_chat_record, llytGroupsItems, false);
                                            SearchAllActivity.ViewHolder holder = new SearchAllActivity.ViewHolder(friendItemView);
                                            holder.tvContent.setVisibility(View.GONE);
                                            holder.tvTime.setVisibility(View.INVISIBLE);
                                            BBitmapUtils.displayGroupAvatar(mActivity, groupInfo.getGroupHeadPortrait(), holder.rivAvatar);
                                            SpannableStringBuilder span1 = new SpannableStringBuilder();
                                            span1.append(matchName.substring(0, matchName.indexOf(mStrFilter)));
                                            SpannableStringBuilder span2 = new SpannableStringBuilder(mStrFilter);
                                            span2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange1)), 0, mStrFilter.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            span1.append(span2);
                                            span1.append(matchName.substring(matchName.indexOf(mStrFilter) + mStrFilter.length()));
                                            holder.tvName.setText(span1);
                                            friendItemView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (type.equals(TRANS_IMAGE)) {
                                                        repeatMessage(groupInfo.getGroupId(), Conversation.ConversationType.GROUP, groupInfo.getGroupName());
                                                    } else if (type.equals(SHARE_URL)) {
                                                        shareMessage(groupInfo.getGroupId(), groupInfo.getGroupName(), groupInfo.getGroupHeadPortrait(), Conversation.ConversationType.GROUP);
                                                    } else {
                                                        shareImageMessage(groupInfo.getGroupId(), groupInfo.getGroupName(), groupInfo.getGroupHeadPortrait(), Conversation.ConversationType.GROUP);
                                                    }
                                                }
                                            });
                                            llytGroupsItems.addView(friendItemView);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // setText fires onTextChanged with empty text, which draws every friend
                        // and group the first time the list is ready.
                        edtSearch.setText(null);
                    }
                }, false);
            }
        }, false);
        // Reads the friend list again from BDataManager when tapped rather than using mFriendList,
        // and shows a toast instead of opening the picker when that list is empty.
        llytContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<BUserInfo> userInfoList = BDataManager.getInstance().getFriendList(mActivity, false, null, true);
                if (userInfoList == null || userInfoList.size() == 0) {
                    BToastUtils.showShort(mActivity, "没有添加联系人");
                } else {
                    // Each friend is wrapped in a BSortSelectFriend, the item type the picker's
                    // list is passed as.
                    List<BSortSelectFriend> selectFriendList = new ArrayList<>();
                    for (BUserInfo info : userInfoList) {
                        BSortSelectFriend friend = new BSortSelectFriend();
                        friend.setUserInfo(info);
                        selectFriendList.add(friend);
                    }
                    Intent sendFriendsIntent = new Intent(mActivity, BSelectFriendActivity.class);
                    // The picker gets a mode number: 6 for links with the title and app name, 7
                    // for images with the thumbnail URL and app name, 5 for forwarding.
                    if (type.equals(SHARE_URL)) {
                        sendFriendsIntent.putExtra("type", 6);
                        sendFriendsIntent.putExtra("shareTitle", shareTitle);
                        sendFriendsIntent.putExtra("shareAppName", shareAppName);
                    } else if (type.equals(SHARE_IMAGE)) {
                        sendFriendsIntent.putExtra("type", 7);
                        sendFriendsIntent.putExtra("thumbUrl", thumbUrl);
                        sendFriendsIntent.putExtra("shareAppName", shareAppName);
                    } else {
                        sendFriendsIntent.putExtra("type", 5);
                    }

                    // The same mMessageContent used by the rows here goes to the picker; request
                    // code 2 lets onActivityResult close this screen when the picker returns OK.
                    sendFriendsIntent.putExtra(MESSAGE_CONTENT, mMessageContent);
                    sendFriendsIntent.putExtra("friends_list", (Serializable) selectFriendList);
                    if (!type.equals(TRANS_IMAGE)) {
                        mActivity.startActivityForResult(sendFriendsIntent, 2);
                    } else {
                        mActivity.startActivityForResult(sendFriendsIntent, 2);
                    }
                }
            }
        });
    }

    /**
     * Shown after a share is sent: the first button returns OK and pops every activity through
     * popAllActivity, the second opens MainActivity and finishes only this screen.
     */
    private void showStayOrLeaveDialog() {
        BCustomDialog.shareSuccess(this, shareAppName, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {// 确定，返回;
                setResult(RESULT_OK);
                YChatAppContext.getInstance().popAllActivity();

            }
        }, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {// 留在应用；
                startActivity(new Intent(RepeatActivity.this, MainActivity.class));
                setResult(RESULT_OK);
                finish();
            }
        }).show();
    }

    /**
     * Shows a preview of the link card (target avatar, name, "[分享链接]" plus the title) with a note
     * box; on confirm it sends mMessageContent to the target and, when a note was typed, sends the
     * note as a separate text message.
     */
    private void shareMessage(final String targetId, String name, String headPortrait, final Conversation.ConversationType conversationType) {
        View msgview = LayoutInflater.from(this).inflate(R.layout.dialog_share_url_view, null);
        ImageView ivAvartar = (ImageView) msgview.findViewById(R.id.avatar);
        TextView tvName = (TextView) msgview.findViewById(R.id.name);
        TextView tvContent = (TextView) msgview.findViewById(R.id.content);
        final EditText editText = (EditText) msgview.findViewById(R.id.editText);
        // Wrapped in a new SpannableString so each dialog gets its own hint object built from the
        // shared one.
        editText.setHint(new SpannableString(hint));
        Glide.with(this).load(headPortrait).into(ivAvartar);
        tvName.setText(name);
        tvContent.setText("[分享链接]" + shareTitle);

        BCustomDialog.shareUrlAlert(RepeatActivity.this, msgview, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                Message msg = Message.obtain(targetId, conversationType, mMessageContent);
                RongIM.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // With no note, the link's own success opens the stay-or-leave dialog;
                        // with a note, the note's success opens it instead, so it appears once per
                        // share.
                        if (TextUtils.isEmpty(editText.getText())) {
                            showStayOrLeaveDialog();
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // Failures are only logged; the dialog stays closed and the user gets no
                        // message on screen.
                        Log.e("share", "url-失败---》" + errorCode.getValue() + "," + errorCode.getMessage());
                    }
                });
                // The note is sent right after the link send is started, without waiting for the
                // link's result.
                if (!TextUtils.isEmpty(editText.getText())) {
                    Message msgInfo = Message.obtain(targetId, conversationType, TextMessage.obtain(editText.getText().toString()));
                    RongIM.getInstance().sendMessage(msgInfo, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            showStayOrLeaveDialog();
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Log.e("share", "text-失败---》" + errorCode.getValue() + "," + errorCode.getMessage());
                        }
                    });
                }
            }
        }).show();
    }

    /**
     * Works like shareMessage, but the preview shows the uploaded thumbnail instead of the title,
     * and the text on success comes from the same note-box rule.
     */
    private void shareImageMessage(final String targetId, String name, String headPortrait, final Conversation.ConversationType conversationType) {
        final EditText editText;
        View msgview = LayoutInflater.from(this).inflate(R.layout.dialog_share_image_view, null);
        ImageView ivAvartar = (ImageView) msgview.findViewById(R.id.avatar);
        TextView tvName = (TextView) msgview.findViewById(R.id.name);
        ImageView ivContent = (ImageView) msgview.findViewById(R.id.image);
        editText = (EditText) msgview.findViewById(R.id.editText);
        editText.setHint(new SpannableString(hint));
        Glide.with(this).load(headPortrait).into(ivAvartar);
        // The preview loads thumbUrl, while the message sent below carries imageUrl, set in
        // getAppInfo.
        Glide.with(this).load(thumbUrl).into(ivContent);
        tvName.setText(name);
        BCustomDialog.shareUrlAlert(RepeatActivity.this, msgview, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                Message msg = Message.obtain(targetId, conversationType, mMessageContent);
                RongIM.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // Same single-dialog rule as the link share: only the last send to succeed
                        // opens the stay-or-leave dialog.
                        if (TextUtils.isEmpty(editText.getText())) {
                            showStayOrLeaveDialog();
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        Log.e("share", "image-失败---》" + errorCode.getValue() + "," + errorCode.getMessage());
                    }
                });
                if (!TextUtils.isEmpty(editText.getText())) {
                    Message msgInfo = Message.obtain(targetId, conversationType, TextMessage.obtain(editText.getText().toString()));
                    RongIM.getInstance().sendMessage(msgInfo, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            showStayOrLeaveDialog();
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            Log.e("share", "text-失败---》" + errorCode.getValue() + "," + errorCode.getMessage());
                        }
                    });
                }
            }
        }).show();
    }


    /**
     * Asks for confirmation naming the target, then sends mMessageContent with a media callback;
     * success shows a toast, returns OK and finishes, while failure only shows a toast and keeps
     * the screen open for another try.
     */
    private void repeatMessage(final String targetId, final Conversation.ConversationType conversationType, String targetName) {
        BCustomDialog.alert(RepeatActivity.this, "发送消息给 " + targetName, "发送", "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                Message msg = Message.obtain(targetId, conversationType, mMessageContent);

                RongIM.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        BToastUtils.showShort(mActivity, "发送成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        BToastUtils.showShort(mActivity, "发送失败");
                    }

                    @Override
                    public void onCanceled(Message message) {

                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                });

            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog may still be showing if the screen closes mid-upload, so it is
        // dismissed here to avoid outliving the window.
        if (mDlgUploading != null) mDlgUploading.dismiss();
    }

    /**
     * Click handler for the cancel label, attached by the view binder; it closes the screen
     * without setting a result.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Holds an avatar and three text views of a row, filled by ButterKnife.bind(this, view) in the
     * constructor.
     */
    static class ViewHolder {
        RoundedImageView rivAvatar;
        TextView tvContent;
        TextView tvName;
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
