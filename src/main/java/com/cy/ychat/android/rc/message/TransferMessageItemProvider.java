/*
 * Renders money-transfer messages and keeps the stored copies of a single transfer consistent.
 * bindView sets the background and left paddings from the direction and transfer type, then builds
 * the status line from the direction, the type and whether the current user is the sender, and
 * type "3" overrides it with the returned text. For type "2" or "3" it fetches up to 10 transfer
 * messages in the same conversation and gives those with the same transfer id this message's type.
 * mHasDealIdList makes that fetch start once per message id unless it fails. getContentSummary
 * mirrors the status wording for the conversation list.
 */
package com.cy.ychat.android.rc.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.rc.CommonOperation;
import com.cy.ychat.android.util.BDensityUtils;
import com.cy.ychat.android.util.BSystemUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/** 转账自定义消息显示 */
@ProviderTag(messageContent = TransferMessage.class)
public class TransferMessageItemProvider
        extends IContainerItemProvider.MessageProvider<TransferMessage> {

    /**
     * Message ids whose merge lookup has started; entries are removed only when a lookup fails.
     */
    private List<Integer> mHasDealIdList = new ArrayList<>();

    /**
     * Holds the bubble background and its three text views, bound by id through ButterKnife.
     */
    static class ViewHolder {
        @BindView(R.id.rlyt_bg)
        RelativeLayout rlytBg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_message)
        TextView tvMessage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_transfer, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int i, TransferMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Type "1" uses the plain bubble image and any other type the 02 variant. Each branch sets
        // all three paddings, so a recycled row never keeps the other direction's offsets.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            if (content.getTransferType().equals("1")) {
                holder.rlytBg.setBackgroundResource(R.mipmap.right_zz_bg);
            } else {
                holder.rlytBg.setBackgroundResource(R.mipmap.right_zz_bg02);
            }
            holder.tvName.setPadding(BDensityUtils.dp2px(v.getContext(), 13), 0, 0, 0);
            holder.tvMessage.setPadding(BDensityUtils.dp2px(v.getContext(), 55), 0, 0, 0);
            holder.tvMoney.setPadding(BDensityUtils.dp2px(v.getContext(), 55), 0, 0, 0);
        } else {
            if (content.getTransferType().equals("1")) {
                holder.rlytBg.setBackgroundResource(R.mipmap.left_zz_bg);
            } else {
                holder.rlytBg.setBackgroundResource(R.mipmap.left_zz_bg02);
            }
            // Received bubbles shift the text 5 dp further right than sent ones: 18 versus 13 dp
            // for the name and 60 versus 55 dp for the other lines.
            holder.tvName.setPadding(BDensityUtils.dp2px(v.getContext(), 18), 0, 0, 0);
            holder.tvMessage.setPadding(BDensityUtils.dp2px(v.getContext(), 60), 0, 0, 0);
            holder.tvMoney.setPadding(BDensityUtils.dp2px(v.getContext(), 60), 0, 0, 0);
        }

        holder.tvName.setText(BSystemUtils.getAppName(v.getContext()) + "转账");
        holder.tvMoney.setText("¥" + content.getMoney());

        // When the type is not "1", the status wording depends on whether the current user is the
        // transfer's sender.
        String currentUserId = RongIM.getInstance().getCurrentUserId();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            if (content.getTransferType().equals("1")) {
                // For example, a sent type "1" transfer with no remark to a receiver nicknamed "X"
                // shows "转账给X"; with a remark, only the remark is shown.
                String remark = TextUtils.isEmpty(content.getRemark()) ? "转账给" + content.getReceiveNickName() : content.getRemark();
                holder.tvMessage.setText(remark);
            } else {
                // For a sent message with another type, a current user who is the sender sees
                // "已被领取", with "-remark" appended when there is a remark; anyone else sees "已收钱".
                if (currentUserId.equals(content.getSendId())) {
                    String remark = !TextUtils.isEmpty(content.getRemark()) ? "已被领取-" + content.getRemark() : "已被领取";
                    holder.tvMessage.setText(remark);
                } else {
                    holder.tvMessage.setText("已收钱");
                }
            }
        } else {
            if (content.getTransferType().equals("1")) {
                String remark = TextUtils.isEmpty(content.getRemark()) ? "转账给你" : content.getRemark();
                holder.tvMessage.setText(remark);
            } else {
                // This is the reverse of the sent branch: here the sender sees "已收钱" and anyone
                // else sees the claimed text.
                if (currentUserId.equals(content.getSendId())) {
                    holder.tvMessage.setText("已收钱");
                } else {
                    String remark = !TextUtils.isEmpty(content.getRemark()) ? "已被领取-" + content.getRemark() : "已被领取";
                    holder.tvMessage.setText(remark);
                }
            }
        }

        // This runs after all the branches, so the returned text replaces any status set above.
        if (content.getTransferType().equals("3")) {
            holder.tvMessage.setText("已退回");
        }
        // The local message id keys the dedup list and anchors the history query.
        int messageId = message.getMessage().getMessageId();
        // 消息合并
        if((content.getTransferType().equals("2") || content.getTransferType().equals("3")) && !mHasDealIdList.contains(messageId)){
            // The id is recorded before the asynchronous call, so rebinding the row while the
            // request is pending does not query again.
            mHasDealIdList.add(messageId);
            // Searches the same conversation for at most 10 TransferMessage entries, anchored at
            // this message's id; the object-name filter is what makes the cast below valid.
            RongIM.getInstance().getHistoryMessages(message.getConversationType(), message.getTargetId(),
                    TransferMessage.getObjectName(), message.getMessageId(), 10, new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messageList) {
                            if (messageList == null) {
                                return;
                            }
                            for (Message messageItem : messageList) {
                                TransferMessage transferMessage = (TransferMessage) messageItem.getContent();
                                // Only copies with the same transfer id and a different type are
                                // rewritten. For example, an older "1" copy of a transfer now
                                // shown as "2" becomes "2" and is saved through updateMessage,
                                // while copies that already match are skipped.
                                if (transferMessage.getTransferId().equals(content.getTransferId()) &&
                                        !transferMessage.getTransferType().equals(content.getTransferType())) {
                                    transferMessage.setTransferType(content.getTransferType());
                                    CommonOperation.getInstance().updateMessage(messageItem);
                                }
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            // Dropping the id lets the next bind retry; Integer.valueOf selects
                            // remove(Object) rather than removal by index.
                            mHasDealIdList.remove(Integer.valueOf(messageId));

                        }
                    });
        }
    }

    @Override
    public Spannable getContentSummary(TransferMessage content) {
        String message = "";
        // The wording depends on whether the current user sent the transfer, which mirrors the
        // status line in bindView.
        boolean isSelf = RongIM.getInstance().getCurrentUserId().equals(content.getSendId());
        if (isSelf) {
            if(content.getTransferType().equals("1")){
                message = "[转账]" + "等待朋友收钱";
            }else{
                message = "[转账]" + "朋友已确认收钱";
            }
        } else {
            if(content.getTransferType().equals("1")){
                message = "[转账]" + "请你确认收钱";
            }else{
                message = "[转账]" + "你已确认收钱";
            }

        }
        // Like in bindView, "3" overrides everything, so a returned transfer always summarizes as
        // "[转账]已退回".
        if (content.getTransferType().equals("3")) {
            message = "[转账]" + "已退回";
        }
        return new SpannableString(message);
    }
    @Override
    public void onItemLongClick(View view, int position, TransferMessage ptc, UIMessage uiMessage) {
        // The dialog has one option, so the clicked index is ignored and the message is deleted by
        // its UI message id.
        final String[] items = new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)};
        OptionsPopupDialog.newInstance(view.getContext(), items)
                .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which) {
                        RongIM.getInstance().deleteMessages(new int[]{uiMessage.getMessageId()}, null);

                    }
                }).show();
    }
    /**
     * Tapping a transfer message does nothing.
     */
    @Override
    public void onItemClick(View view, int i, TransferMessage content, UIMessage message) {
    }

}
