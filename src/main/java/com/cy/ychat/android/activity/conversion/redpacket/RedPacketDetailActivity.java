/*
 * Shows one red packet's details. onCreate binds the views and then either uses the packet data
 * passed in the intent under RP_DETAIL or, if that is absent, fetches the packet from the server
 * by its RP_ID, closing the screen on any failure. setView fills the sender header, a summary line
 * and the current user's own amount according to the packet type. It then inflates one row per
 * grabber into llytItems and marks a best-luck row for fully grabbed type 11 packets. The record
 * icon opens a bottom dialog that starts the trading-record screen for received or sent packets.
 */
package com.cy.ychat.android.activity.conversion.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.BaseActivity;
import com.cy.ychat.android.activity.account.wallet.BTradingRecord1Activity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.common.BFormatString;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultRedPacketDetail;
import com.cy.ychat.android.util.BBitmapUtils;
import com.cy.ychat.android.util.BDateUtils;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BBottomPopupDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class RedPacketDetailActivity extends BaseActivity {

    /**
     * Intent extra keys: callers supply either a serialized detail under RP_DETAIL or the id
     * string under RP_ID.
     */
    public static final String RP_ID = "rp_id";
    public static final String RP_DETAIL = "rp_detail";

    /**
     * Filled by the view binder during ButterKnife.bind in onCreate, and nulled again when its
     * unbinder runs.
     */
    LinearLayout llytBack;
    RoundedImageView rivAvatar;
    TextView tvNickname;
    TextView tvRemark;
    TextView tvMoney;
    LinearLayout llytMoney;
    TextView tvMsg;
    TextView tvAlert;
    LinearLayout llytItems;

    private BResultRedPacketDetail.Data mRedPacketDetail;//查询的红包数据
    /**
     * 底部交易记录弹框
     */
    private BBottomPopupDialog mDlgRecord;
    private MaterialDialog mDlgLoading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_detail);
        // Binding must come before init, because setView may run at once from there when the data
        // arrives in the intent.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        getRedPacketDetail();
    }

    /**
     * 获取红包详情
     */
    private void getRedPacketDetail() {
        // 优先使用传入的红包数据
        mRedPacketDetail = (BResultRedPacketDetail.Data) getIntent().getSerializableExtra(RP_DETAIL);
        // When no detail is passed, the RP_ID extra is sent as redEnvelopeId, and the views stay
        // empty until the response arrives.
        if (mRedPacketDetail != null) {
            // 获取数据后给相关view赋值
            setView();
        } else {
            // 根据红包id从服务器查询
            BHttpUtils.RequestParams params = new BHttpUtils.RequestParams(
                    "redEnvelopeId", getIntent().getStringExtra(RP_ID));
            BHttpUtils.get(mActivity, BConsts.GET_RP_INFO_ADDRESS, params, new BHttpUtils.ResultCallback<BResultRedPacketDetail>() {
                @Override
                public void onError(Call call, Exception e) {
                    BToastUtils.showShort(mActivity, "请求失败");
                    // A network error closes the screen after the toast, since there is nothing to
                    // show.
                    RedPacketDetailActivity.this.finish();
                }

                @Override
                public void onResponse(Call call, BResultRedPacketDetail response) {
                    // On an unsuccessful result the activity finishes first, and handleError then
                    // reports the response through mActivity.
                    if (response.isSuccessful()) {
                        mRedPacketDetail = response.getData();
                        // 获取数据后给相关view赋值
                        setView();
                    } else {
                        RedPacketDetailActivity.this.finish();
                        BResultBase.handleError(mActivity, response);
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * 获取数据后给相关view赋值
     */
    private void setView() {
        BBitmapUtils.displayAvatar(this, mRedPacketDetail.getSenderInfo().getHeadPortrait(), rivAvatar);
        // A non-empty note name is preferred over the nickname, and the grabber rows below apply
        // the same rule.
        String nickName = TextUtils.isEmpty(mRedPacketDetail.getSenderInfo().getNoteName()) ?
                mRedPacketDetail.getSenderInfo().getNickName() : mRedPacketDetail.getSenderInfo().getNoteName();
        tvNickname.setText(nickName);
        tvRemark.setText(mRedPacketDetail.getRemark());

        // 领取的红包中最大金额
        long maxRpMoney = -1;
        // 自己领取的红包金额
        long currUserRpMoney = 0;
        // 已经显示手气最佳的标志
        Boolean isShowMax = false;
        // 当前用户的id
        String currUserId = RongIM.getInstance().getCurrentUserId();

        // Only type 11 fills maxRpMoney and currUserRpMoney. For type 10 they stay at -1 and 0, so
        // the money row below is hidden. Starting the maximum at -1 lets any amount, even 0,
        // become the first maximum.
        if (mRedPacketDetail.getRedEnvelopeType() == 11 && mRedPacketDetail.getGrabbers() != null) {
            // 只有类型11的群红包才统计最大金额和自己领取的金额
            for (BResultRedPacketDetail.GrabberInfo grabberInfo :
                    mRedPacketDetail.getGrabbers()) {
                if (grabberInfo.getGrabbedMoney() > maxRpMoney) {
                    maxRpMoney = grabberInfo.getGrabbedMoney();
                }
                // The user's own amount comes from the grabber whose id equals the IM user id. If
                // several match, the last one wins.
                if (grabberInfo.getGrabberInfo().getUserId().equals(currUserId)) {
                    // 自己领取的红包金额
                    currUserRpMoney = grabberInfo.getGrabbedMoney();
                }
            }
        }

        // The money row is reset to visible, and each case below hides it when there is no amount
        // to show.
        llytMoney.setVisibility(View.VISIBLE);
        switch (mRedPacketDetail.getRedEnvelopeType()) {
            case 1:
                // 单聊红包
                llytMoney.setVisibility(View.GONE);
                // Returning here skips the grabber rows below. The other type 1 branch breaks and
                // goes on to build them.
                if (mRedPacketDetail.getSenderInfo().getUserId().equals(currUserId)
                        && mRedPacketDetail.getGrabbedQuantity() == 0) {
                    // 如果是自己发的红包，并且没有领取
                    tvAlert.setText("1个红包共" + BFormatString.formatMoney(
                            mRedPacketDetail.getTotalMoney()) + "元，等待对方领取");
                    return;
                } else {
                    tvAlert.setText("1个红包共" + BFormatString.formatMoney(
                            mRedPacketDetail.getTotalMoney()) + "元");
                }
                break;
            case 10:
            case 11:
                // 群发红包

                // 领取红包的详细信息
                String grabInfo = "";
                // The fully grabbed test comes first, so once all are taken even the sender sees
                // the finish time rather than the counts. For example, 5 of 5 taken over 125
                // seconds reads 5个红包共…元，2分5秒被领完.
                if (mRedPacketDetail.getGrabbedQuantity() == mRedPacketDetail.getTotalQuantity()) {
                    // 如果已经领完了
                    grabInfo = mRedPacketDetail.getTotalQuantity() + "个红包共"
                            + BFormatString.formatMoney(mRedPacketDetail.getTotalMoney()) + "元，"
                            + getTimeFormat(mRedPacketDetail.getGrabHasFinishTime()) + "被领完";
                } else if (mRedPacketDetail.getSenderInfo().getUserId().equals(currUserId)) {
                    // 如果是自己发的，并且没有领完
                    grabInfo = "已领取" + mRedPacketDetail.getGrabbedQuantity()
                            + "/" + mRedPacketDetail.getTotalQuantity() + "个，共"
                            + BFormatString.formatMoney(mRedPacketDetail.getGrabbedMoney()) + "/"
                            + BFormatString.formatMoney(mRedPacketDetail.getTotalMoney()) + "元";
                } else {
                    // 别人发的
                    grabInfo = "已领取" + mRedPacketDetail.getGrabbedQuantity()
                            + "/" + mRedPacketDetail.getTotalQuantity() + "个";
                }

                // For the sender, tvMoney is set even when the amount is 0, but the row is then
                // hidden. For others it is set only when they grabbed something.
                if (mRedPacketDetail.getSenderInfo().getUserId().equals(currUserId)) {
                    // 自己发的
                    tvMoney.setText(BFormatString.formatMoney(currUserRpMoney));
                    if (currUserRpMoney != 0) {
                        // 已经领取
                        tvMsg.setVisibility(View.VISIBLE);
                    } else {
                        llytMoney.setVisibility(View.GONE);
                    }
                    tvAlert.setText(grabInfo);
                } else {
                    // 如果不是自己发的
                    if (currUserRpMoney != 0) {
                        // 已经领取
                        tvMoney.setText(BFormatString.formatMoney(currUserRpMoney));
                        tvMsg.setVisibility(View.VISIBLE);
                    } else {
                        llytMoney.setVisibility(View.GONE);
                    }
                    tvAlert.setText(grabInfo);
                }
                break;
        }

        // 领取红包的详细信息
        List<BResultRedPacketDetail.GrabberInfo> grabberInfos = mRedPacketDetail.getGrabbers();
        if (grabberInfos != null) {
            List<View> itemViews = new ArrayList<>(grabberInfos.size());
            // Collections.reverse works in place on the list held by mRedPacketDetail, so the loop
            // below, which reads getGrabbers() again, walks the grabbers from last to first.
            Collections.reverse(grabberInfos);

            for (BResultRedPacketDetail.GrabberInfo grabberInfo :
                    mRedPacketDetail.getGrabbers()) {
                View view = getLayoutInflater().inflate(
                        R.layout.item_red_packet, llytItems, false);
                ViewHolder holder = new ViewHolder(view);
                BBitmapUtils.displayAvatar(this, grabberInfo.getGrabberInfo().getHeadPortrait(), holder.rivAvatar);
                // 显示备注先
                nickName = TextUtils.isEmpty(grabberInfo.getGrabberInfo().getNoteName()) ?
                        grabberInfo.getGrabberInfo().getNickName() : grabberInfo.getGrabberInfo().getNoteName();
                holder.tvName.setText(nickName);
                holder.tvTime.setText(BDateUtils.getStrTime(Long.valueOf(grabberInfo.getGrabbedTime()),
                        "HH:mm:ss"));
                holder.tvMoney.setText(BFormatString.formatMoney(grabberInfo.getGrabbedMoney()) + "元");

                // 是否显示最佳手气
                if (mRedPacketDetail.getRedEnvelopeType() == 11) {
                    // 群红包才显示
                    if (!isShowMax && grabberInfo.getGrabbedMoney() == maxRpMoney
                            && mRedPacketDetail.getGrabbedQuantity()
                            == mRedPacketDetail.getTotalQuantity()) {
                        // 如果已经领完了 且 没有显示 且 是最大金额
                        holder.llytBestLuck.setVisibility(View.VISIBLE);
                        isShowMax = true;
                    }
                }
                itemViews.add(view);
            }
            // Reversing the views again restores the server's order on screen, while the best-luck
            // choice made in reversed order stands.
            Collections.reverse(itemViews);
            for (View view : itemViews) {
                llytItems.addView(view);
            }
        }
    }

    /**
     * Holds the views of one item_red_packet row; ButterKnife.bind fills them from the inflated
     * row view.
     */
    static class ViewHolder {
        RoundedImageView rivAvatar;
        TextView tvName;
        TextView tvTime;
        LinearLayout llytBestLuck;
        TextView tvMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds and appends only the non-zero
     * parts. For example, 3725 gives 1小时2分5秒 and 3600 gives 1小时. The else branch makes 0 yield 0秒
     * instead of an empty string.
     */
    public String getTimeFormat(int second) {
        int hour = second / 3600;
        int min = second % 3600 / 60;
        int s = second % 3600 % 60;
        String timeFormat = "";

        if (hour != 0) {
            timeFormat += hour + "小时";
        }
        if (min != 0) {
            timeFormat += min + "分";
        }
        if (s != 0) {
            timeFormat += s + "秒";
        } else if (hour == 0 && min == 0) {
            timeFormat += s + "秒";
        }
        return timeFormat;
    }

    /**
     * Called by the debouncing listeners of both the back row and the record icon. Any other id
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_back:
                finish();
                break;
            case R.id.iv_jiaoyi:
                // 弹框让选择发出红包还是收到红包
                mDlgRecord = new BBottomPopupDialog(
                        this, new String[]{"收到红包记录", "发出红包记录"}, new BBottomPopupDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick(BBottomPopupDialog dialog, int position) {
                        // Position follows the option array: 0 opens received records with type 0,
                        // and 1 opens sent records with type 1. The dialog is dismissed before the
                        // screen is started with request code 99.
                        switch (position) {
                            case 0:
                                // 收到红包记录
                                mDlgRecord.dismiss();
                                Intent intent = new Intent(RedPacketDetailActivity.this,
                                        BTradingRecord1Activity.class);
                                intent.putExtra("type", 0);
                                startActivityForResult(intent, 99);
                                break;
                            case 1:
                                // 发出红包的记录
                                mDlgRecord.dismiss();
                                intent = new Intent(RedPacketDetailActivity.this,
                                        BTradingRecord1Activity.class);
                                intent.putExtra("type", 1);
                                startActivityForResult(intent, 99);
                                break;
                        }
                    }
                });
                mDlgRecord.show();
                break;
        }
    }
}
