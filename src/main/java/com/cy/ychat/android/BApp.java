/*
 * Sets up the process-wide application object: it installs MultiDex, keeps a static reference to
 * itself for code that needs a Context, and on each start configures the messaging, sharing, image
 * picker and logging libraries. Most setup runs inside one branch of onCreate. That branch
 * initializes RongIM push and the client, registers every custom message type with its display
 * template, and adds a contact-card extension whose provider turns the stored friend list into
 * RongIM users. It then swaps RongIM's default extension module for YChatExtensionModule before
 * configuring SImagePicker, Logger and JXImManager.
 */
package com.cy.ychat.android;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.view.View;

import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.GlideImageLoader;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.rc.YChatAppContext;
import com.cy.ychat.android.rc.message.CMDMessage;
import com.cy.ychat.android.rc.message.ContactNotificationMessageProvider;
import com.cy.ychat.android.rc.message.EmoticonItemProvider;
import com.cy.ychat.android.rc.message.EmoticonMessage;
import com.cy.ychat.android.rc.message.GroupInviteConfimMessage;
import com.cy.ychat.android.rc.message.GroupInviteConfirmItemProvider;
import com.cy.ychat.android.rc.message.RedPackageItemProvider;
import com.cy.ychat.android.rc.message.RedPackageMessage;
import com.cy.ychat.android.rc.message.RedPackageOpenItemProvider;
import com.cy.ychat.android.rc.message.RedPackageOpenMessage;
import com.cy.ychat.android.rc.message.ShareImageMessage;
import com.cy.ychat.android.rc.message.ShareImageMessageItemProvider;
import com.cy.ychat.android.rc.message.ShareUrlMessage;
import com.cy.ychat.android.rc.message.ShareUrlMessageItemProvider;
import com.cy.ychat.android.rc.message.SystemMessage;
import com.cy.ychat.android.rc.message.SystemMessageItemProvider;
import com.cy.ychat.android.rc.message.TransferMessage;
import com.cy.ychat.android.rc.message.TransferMessageItemProvider;
import com.cy.ychat.android.rc.message.YLocationMessage;
import com.cy.ychat.android.rc.message.YLocationMessageItemProvider;
import com.cy.ychat.android.rc.module.YChatExtensionModule;
import com.imnjh.imagepicker.PickerConfig;
import com.imnjh.imagepicker.SImagePicker;
import com.jxccp.im.chat.manager.JXImManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.umeng.socialize.PlatformConfig;

import io.rong.contactcard.ContactCardExtensionModule;
import io.rong.contactcard.IContactCardClickListener;
import io.rong.contactcard.IContactCardInfoProvider;
import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.SightMessageItemProvider;
import io.rong.imlib.model.UserInfo;
import io.rong.message.SightMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;

public class BApp extends Application {
    /**
     * Assigned in onCreate, so getAppContext returns null for any caller that runs before
     * onCreate.
     */
    private static Application binstance;

    public static Context getAppContext() {
        return binstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes held in
        // secondary dex files can load during the setup that follows.
        MultiDex.install(BApp.this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binstance = this;
        PlatformConfig.setWeixin(BConsts.WX_APP_IDS, BConsts.WX_APP_SECRETS);

        // Everything from here to the end of onCreate runs only when isFirstStartApp reports
        // false; on a start where it reports true, no push, RongIM, extension, picker, logger or
        // JXIm setup happens here.
        if (BAppManager.getInstance().isFirstStartApp(getAppContext()) == false) {

            PlatformConfig.setWeixin(BConsts.WX_APP_IDS, BConsts.WX_APP_SECRETS);

            PushConfig config = new PushConfig.Builder()
                    .enableHWPush(true) //开启华为推送
                    .enableMiPush("YOUR_MI_APP_ID", "YOUR_MI_APP_KEY")
                    .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET")
                    .enableVivoPush(true)
                    .enableFCM(true) //开启fcm推送
                    .build();
            // The push config is handed to RongPushClient before RongIM.init below.
            RongPushClient.setPushConfig(config);

            // The custom message registrations and extension changes below all follow this init
            // call.
            RongIM.init(this, BConsts.RC_APP_KEYS);

            //注册融云全局上下文。
            YChatAppContext.init(this);

            //注册自定义的红包消息
            RongIM.registerMessageType(RedPackageMessage.class);
            //红包消息UI展示
            RongIM.registerMessageTemplate(new RedPackageItemProvider());

            // Each registerMessageType is paired with the registerMessageTemplate on the next
            // line, which supplies the item view for that message class.
            RongIM.registerMessageType(RedPackageOpenMessage.class);
            RongIM.registerMessageTemplate(new RedPackageOpenItemProvider());

            //转账消息
            RongIM.registerMessageType(TransferMessage.class);
            //转账消息UI展示
            RongIM.registerMessageTemplate(new TransferMessageItemProvider());

            RongIM.registerMessageType(EmoticonMessage.class);
            RongIM.registerMessageTemplate(new EmoticonItemProvider());

            RongIM.registerMessageType(GroupInviteConfimMessage.class);
            RongIM.registerMessageTemplate(new GroupInviteConfirmItemProvider());

            RongIM.registerMessageType(SystemMessage.class);
            RongIM.registerMessageTemplate(new SystemMessageItemProvider());

            RongIM.registerMessageType(CMDMessage.class);
            RongIM.registerMessageTemplate(new ContactNotificationMessageProvider());

            RongIM.registerMessageType(ShareUrlMessage.class);
            RongIM.registerMessageTemplate(new ShareUrlMessageItemProvider());

            RongIM.registerMessageType(ShareImageMessage.class);
            RongIM.registerMessageTemplate(new ShareImageMessageItemProvider());

            RongIM.registerMessageType(YLocationMessage.class);
            RongIM.registerMessageTemplate(new YLocationMessageItemProvider());

            //小视频
            RongIM.registerMessageType(SightMessage.class);
            RongIM.registerMessageTemplate(new SightMessageItemProvider());

            RongExtensionManager.getInstance().registerExtensionModule(new ContactCardExtensionModule(new IContactCardInfoProvider() {

                @Override
                public void getContactAllInfoProvider(IContactCardInfoCallback callback) {
                    // Runs when the contact card extension asks for the full contact list; each
                    // BUserInfo is mapped to a RongIM UserInfo of id, nickname and portrait Uri.
                    List<BUserInfo> bUserInfos = BDataManager.getInstance().getFriendList(getAppContext(), false, null, true);

                    //设置通讯录中，可以发出的联系人名片。
                    List<UserInfo> userInfos = new ArrayList<>();
                    for (BUserInfo bUserInfo : bUserInfos) {
                        // Uri.parse does not accept null, so a friend without a head portrait
                        // string gets a null Uri.
                        userInfos.add(new UserInfo(bUserInfo.getUserId(), bUserInfo.getNickName(), bUserInfo.getHeadPortrait() == null ? null : Uri.parse(bUserInfo.getHeadPortrait())));
                    }

                    // The callback gets the full list at once, on the calling thread; an empty
                    // friend list yields an empty list.
                    callback.getContactCardInfoCallback(userInfos);
                }

                @Override
                public void getContactAppointedInfoProvider(String userId, String name, String header, IContactCardInfoCallback callback) {

                }
            }, new IContactCardClickListener() {
                @Override
                public void onContactCardClick(View view, ContactMessage contactMessage) {
                }
            }));

            //用自定义的拓展替换默认拓展。
            List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
            // Only the first DefaultExtensionModule found is taken; the contact card module
            // registered above is not touched.
            IExtensionModule defaultModule = null;
            if (moduleList != null) {
                for (IExtensionModule module : moduleList) {
                    if (module instanceof DefaultExtensionModule) {
                        defaultModule = module;
                        break;
                    }
                }
                // YChatExtensionModule is registered only in place of a found default module; if
                // the list is null or holds no DefaultExtensionModule, it is never registered.
                if (defaultModule != null) {
                    RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                    RongExtensionManager.getInstance().registerExtensionModule(new YChatExtensionModule());
                }
            }


            // The picker uses the application itself as its context and GlideImageLoader for
            // thumbnails.
            SImagePicker.init(new PickerConfig.Builder()
                    .setAppContext(BApp.this)
                    .setImageLoader(new GlideImageLoader())
                    .setToolbaseColor(getResources().getColor(R.color.colorAccent))         //设置顶部栏的背景色。
                    .build());


            //初始化日志打印
            Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder()
                    .tag("YiTuan")   // Global tag for every log.
                    .build()));

            // 通过上下文和appkey初始化
            JXImManager.getInstance().init(getAppContext(), "YOUR_JX_IM_APP_KEY");
            // 设置是否需要输出日志
            JXImManager.getInstance().setDebugMode(true);
        }


    }
}
