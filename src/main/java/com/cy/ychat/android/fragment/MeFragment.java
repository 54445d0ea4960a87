/*
 * Shows the signed-in user's profile screen and routes its entries to other activities.
 * onCreateView inflates and binds the layout, then asks BDataManager for the user and reveals the
 * circle entry and view18 only when getIsMaster() is 1. Every onResume rebuilds the version label
 * and, when a login token is stored, reloads the avatar, nickname and phone into the views and
 * caches the result in mBUserInfo. onViewClicked is the single click target: it sends users
 * without a token to WelcomeActivity, otherwise it picks an activity by view id. A RESULT_OK from
 * any started-for-result screen triggers another user reload.
 */
package com.cy.ychat.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BAddressActivity;
import com.cy.ychat.android.activity.BAuthenticationViewActivity;
import com.cy.ychat.android.activity.MyOrderActivity;
import com.cy.ychat.android.activity.WelcomeActivity;
import com.cy.ychat.android.activity.account.BAboutActivity;
import com.cy.ychat.android.activity.account.BChangeLoginPwdActivity;
import com.cy.ychat.android.activity.account.BFeedBackActivity;
import com.cy.ychat.android.activity.account.BMyCollectionsActivity;
import com.cy.ychat.android.activity.account.BSettingActivity;
import com.cy.ychat.android.activity.account.BUserInfoActivity;
import com.cy.ychat.android.activity.account.CircleAnnounActivity;
import com.cy.ychat.android.activity.account.wallet.BMyWalletActivity;
import com.cy.ychat.android.activity.account.wallet.BPaymentPwdAbout1Activity;
import com.cy.ychat.android.manager.BAppManager;
import com.cy.ychat.android.manager.BDataManager;
import com.cy.ychat.android.pojo.BUserInfo;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BSystemUtils;
import com.jxccp.ui.JXUiHelper;
import com.jxccp.ui.view.JXInitActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;

import java.util.HashMap;

/**
 * 我的Fragment
 */

public class MeFragment extends BaseFragment {


    /**
     * Assigned by the view binder in onCreateView; they stay null until bind has run.
     */
    RoundedImageView rivAvatar;
    TextView tvNickname;
    TextView tvPhone;
    FrameLayout flytEdit;
    TextView mVersion;
    LinearLayout ll_circle;
    View view18;

    /**
     * Last user fetched by setUserInfoView; null until the first successful response, and the
     * wallet entry depends on it.
     */
    private BUserInfo mBUserInfo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must come before the user request because the callback touches view18 and
        // ll_circle.
        ButterKnife.bind(this, view);
        // Requests with refresh set to true; for non-master users the two views keep whatever
        // visibility the layout gives them, and errors are ignored.
        BDataManager.getInstance().getUserInfo(requireContext(), true, new BDataManager.OnGetInfoCallBack<BUserInfo>() {
            @Override
            public void onResponse(BUserInfo object) {
                if(object.getIsMaster()==1){
                    view18.setVisibility(View.VISIBLE);
                    ll_circle.setVisibility(View.VISIBLE);

                }
            }
            @Override
            public void onError(Exception e) {
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so returning from the edit or login screens refreshes the header.
        init();
    }

    // 初始化数据
    private void init() {
        // For example an app name "App" and version name "1.0.3" give the label "版本：App v1.0.3".
        StringBuffer versionName = new StringBuffer();
        versionName.append(BSystemUtils.getAppName(getContext())).append(" v" + BSystemUtils.getAppVersionName(getContext()));
        mVersion.setText("版本：" + versionName);
        String token = BDataManager.getInstance().readToken(getActivity());
        // Without a token the phone line becomes the login prompt, while avatar and nickname keep
        // their layout defaults.
        if (token != null) {
            // 已登录
            setUserInfoView(true);
        } else {
            // 未登录
            tvPhone.setText("点击登录");
        }
    }

    // 设置用户信息视图
    private void setUserInfoView(boolean isRefresh) {
        // Uses the activity reference held by BaseFragment; on error nothing is updated, so the
        // views keep their previous values.
        BDataManager.getInstance().getUserInfo(mActivity, isRefresh, new BDataManager.OnGetInfoCallBack<BUserInfo>() {
            @Override
            public void onResponse(BUserInfo object) {
                BBitmapUtils.displayAvatar(mActivity, object.getHeadPortrait(), rivAvatar);
                tvNickname.setText(object.getNickName());
                tvPhone.setText("手机号：" + object.getMobilePhone());
                mBUserInfo = object;
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * The token is read on every click, so each entry, including version check and circle,
     * requires a stored login.
     */
    public void onViewClicked(View view) {
        String token = BDataManager.getInstance().readToken(getActivity());
        if (token == null) {
            Intent intent = new Intent(getActivity(), WelcomeActivity.class).putExtra("NeedCloseAll", false);
            startActivity(intent);
            return;
        }
        switch (view.getId()) {
            // 实名认证
            case R.id.flyt_authentication:
                Intent authentication = new Intent(mActivity, BAuthenticationViewActivity.class);
                authentication.putExtra("type", 0);
                authentication.putExtra("title", "实名认证");
                startActivity(authentication);
                break;
            // 修改个人信息
            case R.id.flyt_edit:
            // Both the edit area and the update-info text open the same screen; request code 1 is
            // sent but onActivityResult does not check it.
            case R.id.tv_update_info:
                startActivityForResult(new Intent(mActivity, BUserInfoActivity.class), 1);
                break;
            // 我的钱包
            case R.id.flyt_wallet:
                // With no cached user the tap only starts a reload and opens nothing; a later tap,
                // after the response has filled mBUserInfo, proceeds.
                if (mBUserInfo == null) {
                    setUserInfoView(true);
                    break;
                }
                // A value of 0 sends the user to set a payment password first; any other value
                // opens the wallet directly.
                if (mBUserInfo.getIsSetPayPassword() == 0) {
                    Intent intent = new Intent(mActivity, BPaymentPwdAbout1Activity.class)
                            .putExtra("option_type", BPaymentPwdAbout1Activity.OptionType.SET);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(mActivity, BMyWalletActivity.class));
                }
                break;
            // 我的订单
            case R.id.flyt_order:
                startActivity(new Intent(mActivity, MyOrderActivity.class));
                break;
            // 我的收藏
            case R.id.flyt_collection:
                startActivity(new Intent(mActivity, BMyCollectionsActivity.class));
                break;
            // 收货地址
            case R.id.flyt_address:
                startActivity(new Intent(mActivity, BAddressActivity.class));
                break;
            // 联系客服
            case R.id.flyt_kefu:
                // Looks up the stored circle master id, fetches that user, and opens a private
                // chat titled with the master's nickname; if the fetch fails no chat opens.
                String masterId = BDataManager.getInstance().readCircleMasterId(mActivity);
                BDataManager.getInstance().getUserInfoById(mActivity, masterId, true, new BDataManager.OnGetInfoCallBack<BUserInfo>() {
                    @Override
                    public void onResponse(BUserInfo masterInfo) {
                        RongIM.getInstance().startPrivateChat(mActivity, masterId, masterInfo.getNickName());
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
                break;
            // 关于
            case R.id.flyt_about:
                startActivity(new Intent(mActivity, BAboutActivity.class));
                break;
            // 设置
            case R.id.ll_setting:
                startActivity(new Intent(mActivity, BSettingActivity.class));
                break;
            // 修改登录密码
            case R.id.ll_change_pass:
                startActivity(new Intent(mActivity, BChangeLoginPwdActivity.class));
                break;
            // 意见反馈
            case R.id.ll_feedback:
                Intent feedback = new Intent(mActivity, BFeedBackActivity.class);
                feedback.putExtra("type", 3);
                startActivity(feedback);
                break;
            // 意见反馈
            case R.id.ll_feekback:
                Intent tkefu = new Intent(mActivity, BFeedBackActivity.class);
                tkefu.putExtra("type", 3);
                startActivity(tkefu);
                break;
            // 修改支付密码
            case R.id.ll_pay_pass:
                Intent paymentPwd1 = new Intent(mActivity, BPaymentPwdAbout1Activity.class)
                        .putExtra("option_type", BPaymentPwdAbout1Activity.OptionType.CHANGE);
                startActivity(paymentPwd1);
                break;
            // 版本更新
            case R.id.flyt_version:
                // Passes true to checkUpdate for this user-started check.
                BAppManager.getInstance().checkUpdate(mActivity, true);
                break;
            // Reachable only when onCreateView has made ll_circle visible for a master user.
            case R.id.ll_circle:
                Intent circle = new Intent(mActivity, CircleAnnounActivity.class);
                circle.putExtra("type", 3);
                startActivity(circle);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the user, whatever the request code, refreshing the header after
        // an edit.
        if (resultCode == Activity.RESULT_OK)
            setUserInfoView(true);
    }

    /**
     * Routes list taps by comparing the item's "ItemText" entry against fixed labels, after the
     * same token check as onViewClicked; a label with no match does nothing.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String token = BDataManager.getInstance().readToken(getActivity());
            if (token == null) {
                Intent intent = new Intent(getActivity(), WelcomeActivity.class).putExtra("NeedCloseAll", false);
                startActivity(intent);
                return;
            }
            // Items must be HashMap<String, String> with an "ItemText" key; the cast is unchecked,
            // so another item type fails here at run time.
            @SuppressWarnings("unchecked")
            HashMap<String, String> selectedItem =
                    (HashMap<String, String>) parent.getItemAtPosition(position);
            Log.d("选中的-------", selectedItem.get("ItemText"));
            if (selectedItem.get("ItemText").equals("零钱")) {
                startActivity(new Intent(mActivity, BMyWalletActivity.class));
            } else if (selectedItem.get("ItemText").equals("我的订单")) {
                startActivity(new Intent(mActivity, MyOrderActivity.class));
            } else if (selectedItem.get("ItemText").equals("实名认证")) {
                Intent authentication = new Intent(mActivity, BAuthenticationViewActivity.class);
                authentication.putExtra("type", 0);
                authentication.putExtra("title", "实名认证");
                startActivity(authentication);
            } else if (selectedItem.get("ItemText").equals("收货地址")) {
                startActivity(new Intent(mActivity, BAddressActivity.class));
            } else if (selectedItem.get("ItemText").equals("收藏")) {
                startActivity(new Intent(mActivity, BMyCollectionsActivity.class));
            } else if (selectedItem.get("ItemText").equals("给客服留言")) {
                // Starts a chat with a fixed target id "2" and title, unlike flyt_kefu, which uses
                // the stored circle master id.
                RongIM.getInstance().startPrivateChat(mActivity, "2", "客服");
            } else if (selectedItem.get("ItemText").equals("意见反馈")) {
                Intent feedback = new Intent(mActivity, BFeedBackActivity.class);
                feedback.putExtra("type", 3);
                startActivity(feedback);
            } else if (selectedItem.get("ItemText").equals("设置")) {
                startActivity(new Intent(mActivity, BSettingActivity.class));
            } else if (selectedItem.get("ItemText").equals("关于" + BSystemUtils.getAppName(getActivity()))) {
                startActivity(new Intent(mActivity, BAboutActivity.class));
            } else if (selectedItem.get("ItemText").equals("客服")) {
                // Launches the JX screen, then turns off the message box and robot transfer on the
                // shared JXUiHelper instance.
                startActivity(new Intent(mActivity, JXInitActivity.class));
                JXUiHelper.getInstance().setMsgBoxEnable(false);
//				不允许机器人自动转接
                JXUiHelper.getInstance().setShowRobotTransferEnable(false);
            }

        }
    }




}
