/*
 * Holds app-wide helpers behind a lazily created singleton. checkUpdate fetches update info,
 * compares version codes with the installed app and hands off to showUpdateDialog, whose buttons
 * either open the app market or call download, which opens the download link in a browser. Pairs
 * of methods store and read first-run flags and the mute time window through BSPHelper under fixed
 * keys. handlerQRResult sorts scanned text by its link prefix and routes users, groups and payment
 * codes to a server lookup whose result starts the matching Activity; any other text goes to a
 * plain result screen.
 */
package com.cy.ychat.android.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.QRResultActivity;
import com.cy.ychat.android.activity.account.BContactInfoActivity;
import com.cy.ychat.android.activity.conversion.JoinGroupByQrActivity;
import com.cy.ychat.android.activity.conversion.transfer.TransferActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultGroupInfo;
import com.cy.ychat.android.pojo.BResultPay;
import com.cy.ychat.android.pojo.BResultSearch;
import com.cy.ychat.android.pojo.BResultUpdate;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.pojo.BUserInfoBrief;
import com.cy.ychat.android.storage.BSPHelper;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BLogUtils;
import com.cy.ychat.android.util.BMarketUtils;
import com.cy.ychat.android.util.BNetUtils;
import com.cy.ychat.android.util.BScreenUtils;
import com.cy.ychat.android.util.BSystemUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

/**
 * App级别的管理
 */
public class BAppManager {

    /**
     * volatile, so the double-checked lazy initialisation in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private volatile static BAppManager mManager;

    /**
     * The outer null check avoids locking after the first call; the inner check inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static BAppManager getInstance() {
        if (mManager == null) {
            synchronized (BAppManager.class) {
                if (mManager == null) {
                    mManager = new BAppManager();
                }
            }
        }
        return mManager;
    }

    private BAppManager() {

    }

    /**
     * alertLatest marks a check the user asked for: only then are the loading dialog, the
     * up-to-date toast and error messages shown. An available update is shown in either case.
     */
    public void checkUpdate(final Activity context, final boolean alertLatest) {
        final MaterialDialog dlgLoading = BCustomDialog.loading(context, "检查中...");
        if (alertLatest) {
            dlgLoading.show();
        }
        BHttpUtils.getWithoutCheckToken(context, BConsts.UPDATE_APP, new BHttpUtils
                .ResultCallback<BResultUpdate>() {
            @Override
            public void onError(Call call, Exception e) {
                if (alertLatest) {
                    BToastUtils.showShort(context, "版本更新信息获取失败");
                }
            }

            @Override
            public void onResponse(Call call, BResultUpdate response) {
                if (response.isSuccessful()) {

                    BResultUpdate.UpdateInfo info = response.getData();

                    // An equal or lower server version code means there is no update, e.g. server
                    // 12 with installed 12.
                    if (info.getVersionCode() <= BSystemUtils.getAppVersionCode(context)) {
                        if (alertLatest) {
                            BToastUtils.showShort(context, "已是最新版本");
                        }
                        return;
                    }

                    String app_url = info.getAppUrl();
                    // If the installed version is at or above the minimum supported version, the
                    // dialog is optional; otherwise it is forced. Installed 10, server 12, minimum
                    // 11 gives a forced dialog; installed 11 gives an optional one.
                    if (BSystemUtils.getAppVersionCode(context) >= info.getEnableMinVersionCode()) {
                        showUpdateDialog(context, false, app_url);
                    } else {
                        showUpdateDialog(context, true, app_url);
                    }

                } else {
                    if (alertLatest) {
                        BResultBase.handleError(context, response);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Dismissed in onFinish, including when it was never shown because alertLatest was
                // false.
                dlgLoading.dismiss();
            }
        });
    }

    /**
     * forceUpdate makes the dialog non-cancelable by back press or outside touch and hides the
     * close button, leaving only the two update actions.
     */
    private void showUpdateDialog(final Activity context, boolean forceUpdate, final String
            download_url) {
        // 如果当前app版本不支持，则必须更新，不能取消
        View view = LayoutInflater.from(context).inflate(R.layout
                .high_opinion_dialog_layout, null, false);
        final AlertDialog mDlgUpdate = new AlertDialog.Builder(context).setView(view).create();
        mDlgUpdate.setCanceledOnTouchOutside(!forceUpdate);
        mDlgUpdate.setCancelable(!forceUpdate);

        TextView tvMarket = (TextView) view.findViewById(R.id.tv_market);
        TextView tvYx = (TextView) view.findViewById(R.id.tv_yx);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvClose.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);

        tvMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BMarketUtils.getTools().startMarket(context);
            }
        });
        tvYx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(mDlgUpdate, context, download_url);
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDlgUpdate.dismiss();
            }
        });

        mDlgUpdate.show();
        // Called after show so the window exists. The width is three quarters of the screen, with
        // integer division first, e.g. 1080 / 4 * 3 = 810 pixels.
        mDlgUpdate.getWindow().setLayout(BScreenUtils.getScreenWidth(context) / 4 * 3, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Looks its views up in the dialog itself, so it can only run after showUpdateDialog has
     * displayed that dialog.
     */
    private void download(final AlertDialog mDlgUpdate, final Context context,
                          final String download_url) {
        final TextView btnMarket = (TextView) mDlgUpdate.findViewById(R.id.tv_market);
        final TextView btnYx = (TextView) mDlgUpdate.findViewById(R.id.tv_yx);
        final TextView txContent = (TextView) mDlgUpdate.findViewById(R.id.tv_content);

        // On Wi-Fi the link opens at once; otherwise a confirm dialog runs the same steps only
        // when its button is pressed.
        if (BNetUtils.isWifi(context)) {
            txContent.setText(
                    "App更新中..." +
                            "可前往“通知栏”" +
                            "或第三方应用查看下载进度");

            // 禁用两个按钮
            btnMarket.setClickable(false);
            btnYx.setClickable(false);
            BSystemUtils.openBrowser(context, download_url);
        } else {
            BCustomDialog.alert(context, "非Wifi环境下更新将消耗额外流量\n确定要更新？", new MaterialDialog
                    .SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();

                    txContent.setText(
                            "App更新中..." +
                                    "可前往“通知栏”" +
                                    "或第三方应用查看下载进度");

                    // 禁用两个按钮
                    btnMarket.setClickable(false);
                    btnYx.setClickable(false);
                    BSystemUtils.openBrowser(context, download_url);
                }
            }).show();
        }
    }

    /**
     * 是否是第一次启动应用
     *
     * @param context 上下文对象
     * @return true, 第一次启动；false, 不是第一次启动
     */
    public boolean isFirstStartApp(Context context) {
        // Reads the flag under a fixed key, passing true as the default, until setFirstStartApp
        // writes that key.
        return BSPHelper.getBoolean(context, "first_start_app_v1.0.0", true);
    }

    /**
     * 设定是否第一次启动应用
     *
     * @param context 上下文对象
     */
    public void setFirstStartApp(Context context, boolean isFirst) {
        BSPHelper.putBoolean(context, "first_start_app_v1.0.0", isFirst);
    }


    /**
     * 是否是第一次启用扫脸认证
     *
     * @param context 上下文对象
     * @return true, 是第一次认证；false, 不是第一次
     */
    public boolean isFirstFaceAuth(Context context) {
        // Same pattern as the first-start flag, under its own key.
        return BSPHelper.getBoolean(context, "first_face_auth", true);
    }

    /**
     * 设定是否第一次人脸认证
     *
     * @param context 上下文对象
     */
    public void setFirstFaceAuth(Context context, boolean isFirst) {
        BSPHelper.putBoolean(context, "first_face_auth", isFirst);
    }

    /**
     * 设置消息免打扰时间段
     *
     * @param context   上下文对象
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void setMuteTime(Context context, String startTime, String endTime) {
        // Both ends are stored as the strings the caller passes and are read back by
        // getMuteStartTime and getMuteEndTime under the same keys.
        BSPHelper.putString(context, "mute_start_time", startTime);
        BSPHelper.putString(context, "mute_end_time", endTime);
    }

    /**
     * 获取免打扰开始时间
     */
    public String getMuteStartTime(Context context) {
        return BSPHelper.getString(context, "mute_start_time");
    }

    /**
     * 获取免打扰结束时间
     */
    public String getMuteEndTime(Context context) {
        return BSPHelper.getString(context, "mute_end_time");
    }

    /**
     * @return the ossObject
     */
    public OSS getOssObject(Context context) {

        // Builds a new client on every call from the endpoint and key constants; nothing here
        // keeps it for reuse.
        OSSClient ossObject = new OSSClient(context, BConsts.OSS_END_POINTS,
                new OSSPlainTextAKSKCredentialProvider(BConsts.OSS_ACCESS_KEY_IDS, BConsts
                        .OSS_SECRET_KEY_IDS));
        return ossObject;
    }

    /**
     * 处理扫描到的二维码
     */
    public void handlerQRResult(Context context, String content) {
        // Prefixes are tested in order: users, groups, pays. Content matching none of them is
        // shown as text.
        if (content.startsWith(BConsts.LINK_USERS)) {
            // Takes the text after the last slash as the user id, e.g. ".../users/abc" gives
            // "abc"; with no slash, lastIndexOf returns -1, so the whole string is used.
            String userId = content.substring(content.lastIndexOf("/") + 1);
            personQRCard(context, userId);
        } else if (content.startsWith(BConsts.LINK_GROUPS)) {
            // The query parameters are logged one by one. Only groupId is sent, together with the
            // full scanned link, which is later stored on the group info.
            Map<String, String> params = BHttpUtils.getURLParams(content);
            Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
            Map.Entry<String, String> entry;
            while (iter.hasNext()) {
                entry = iter.next();
                BLogUtils.d(entry.getKey() + "_" + entry.getValue());
            }
            groupQRCard(context, params.get("groupId"), content);
        } else if (content.startsWith(BConsts.LINK_PAYS)) {
            // The whole scanned text is sent as the receipt URL.
            payQR(context, content);
        } else {
            // Fallback for any other content, which is passed to QRResultActivity as plain text.
            context.startActivity(new Intent(context, QRResultActivity.class).putExtra(QRResultActivity.RESULT, content));
        }
    }

    /**
     * 个人名片的二维码
     */
    private void personQRCard(final Context context, String userId) {
        // Looks up the user id on the server and, on success, opens the contact screen with a
        // brief record of that user.
        BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
        params.add("userId", userId);
        BHttpUtils.get(context, BConsts.CHECK_FRIEND_BY_QR_ADDRESS, params, new
                BHttpUtils.ResultCallback<BResultSearch>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(context, "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultSearch response) {
                        if (response.isSuccessful()) {

                            BUserInfo info = response.getData().getFriendInfo();
                            Intent intent = new Intent(context, BContactInfoActivity.class);
                            BUserInfoBrief contact = new BUserInfoBrief();
                            contact.setUserId(info.getUserId());
                            // The note name is used unless it is null, so an empty note name is
                            // still taken here; payQR also falls back when the note name is empty.
                            contact.setShowName(info.getNoteName() == null ? info.getNickName() :
                                    info.getNoteName());
                            contact.setHeadPortrait(info.getHeadPortrait());
                            intent.putExtra("user_info_brief", contact);
                            context.startActivity(intent);
                        } else {
                            BResultBase.handleError(context, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * groupUrl is attached to the returned group info before it is handed to the join screen, so
     * that screen also receives the scanned link.
     */
    private void groupQRCard(final Context context, String groupId, final String groupUrl) {
        BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
        params.add("groupId", groupId);
        BHttpUtils.get(context, BConsts.GET_GROUP_DES_BY_QR_ADDRESS, params, new
                BHttpUtils.ResultCallback<BResultGroupInfo>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(context, "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultGroupInfo response) {

                        if (response.isSuccessful()) {

                            response.getData().setGroupUrl(groupUrl);
                            Intent intent = new Intent(context, JoinGroupByQrActivity.class);
                            intent.putExtra("group_info", response.getData());
                            context.startActivity(intent);
                        } else {
                            BResultBase.handleError(context, response);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * On success, opens the transfer screen in QR mode with the amount, payee id, display name and
     * avatar from the response.
     */
    private void payQR(final Context context, String receiptUrl) {
        BHttpUtils.RequestParams params = new BHttpUtils.RequestParams();
        params.add("receiptUrl", receiptUrl);
        BHttpUtils.get(context, BConsts.READ_RECEIPTE_RQ_ADDRESS, params, new BHttpUtils
                .ResultCallback<BResultPay>() {
            @Override
            public void onError(Call call, Exception e) {
                BToastUtils.showShort(context, "请求失败");
            }

            @Override
            public void onResponse(Call call, BResultPay response) {
                if (response.isSuccessful()) {

                    Intent intent = new Intent(context, TransferActivity.class);
                    intent.putExtra("is_qr_transfer", true);
                    intent.putExtra("tr_money", response.getData().getMoney());
                    intent.putExtra("to_user_id", response.getData().getUserId());
                    // The display name falls back to the nickname when the note name is null or
                    // empty.
                    intent.putExtra("to_user_show_name", TextUtils.isEmpty(response.getData()
                            .getNoteName()) ? response.getData().getNickName() : response
                            .getData().getNoteName());
                    intent.putExtra("to_user_avatar", response.getData().getHeadPortrait());
                    context.startActivity(intent);

                } else {
                    BResultBase.handleError(context, response);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
