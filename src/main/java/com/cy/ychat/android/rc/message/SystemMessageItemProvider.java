/*
 * Shows system notices centered in the chat with only their content text visible, and uses some of
 * them to update transfer state. When a notice has sub-type "1" and its extra JSON parses to type
 * 2, bindView finds the matching transfer message in the private conversation with the other party
 * and marks it as returned (transfer type "3"). mHasDealIdList records which notice ids have
 * already started this lookup, so rebinding the same row does not repeat it, and a failed lookup
 * removes the id so the next bind tries again. Tapping a notice of type 1 opens the trading-record
 * screen, and a long press offers deletion.
 */
package com.cy.ychat.android.rc.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.account.wallet.BTradingRecordActivity;
import com.cy.ychat.android.rc.CommonOperation;
import com.cy.ychat.android.util.BJsonUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/** 系统消息显示 */
@ProviderTag(centerInHorizontal = true, messageContent = SystemMessage.class,
        showPortrait = true, showSummaryWithName = false)
public class SystemMessageItemProvider
        extends IContainerItemProvider.MessageProvider<SystemMessage> {

    /**
     * Ids of system messages whose transfer update has started. It is added to in bindView and
     * removed from only on lookup failure, so it grows for the life of this provider.
     */
    private List<Integer> mHasDealIdList = new ArrayList<>();

    /**
     * Shape of the JSON in a system message's extra field: type 2 triggers the update, the two
     * user ids choose the conversation, and tradingId is matched against TransferMessage transfer
     * ids.
     */
    public static class TransferExtra{
        private int type;
        private String transferToUserId;
        private String transferFromUserId;
        private String tradingId;
        public int getType(){
            return type;
        }
        public void setType(int type){
            this.type = type;
        }
        public String getTradingId(){
            return tradingId;
        }
        public void setTradingId(String tradingId){
            this.tradingId = tradingId;
        }
        public String getTransferToUserId(){
            return transferToUserId;
        }
        public void setTransferToUserId(String transferId){
            this.transferToUserId = transferId;
        }
        public String getTransferFromUserId(){
            return transferFromUserId;
        }
        public void setTransferFromUserId(String transferId){
            this.transferFromUserId = transferId;
        }
    }
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_system, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int i, SystemMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.tvTitle.setText(content.getTitle());
        holder.tvContent.setText(content.getContent());
        // The title is filled but then hidden, so only the content line shows.
        holder.tvTitle.setVisibility(View.GONE);
        if("1".equals(content.getSubType())){
            // The null check below covers the case where no object comes back from the extra.
            TransferExtra transferExtra = BJsonUtils.parseJson(TransferExtra.class, content.getExtra());
            int messageId = message.getMessage().getMessageId();
            // 消息合并
            if(transferExtra != null && transferExtra.getType() == 2 && !mHasDealIdList.contains(messageId)) {
                // The id is recorded before the asynchronous lookup starts, so a rebind while the
                // request is in flight does not send a second one.
                mHasDealIdList.add(messageId);
                updateTransferMessage(messageId,transferExtra);
            }
        }
    }
    @Override
    public Spannable getContentSummary(SystemMessage content) {
        return new SpannableString(content.getContent());
    }

    @Override
    public void onItemClick(View view, int i, SystemMessage content, UIMessage message) {
        // 跳到交易记录
        if(!TextUtils.isEmpty(content.getType()) && Integer.valueOf(content.getType()) == 1){
            // Only a non-empty type equal to 1 navigates, and the type must be numeric because
            // Integer.valueOf is applied to it.
            Intent intent = new Intent(view.getContext(), BTradingRecordActivity.class);
            view.getContext().startActivity(intent);
        }
    }


    private void updateTransferMessage(int messageId,TransferExtra transferExtra){
        // Picks the other party as the conversation to search. For example, if the current user is
        // "B", the recipient is "B" and the sender is "A", targetId is "A"; if the current user
        // sent the transfer, it is the recipient.
        String targetId = RongIM.getInstance().getCurrentUserId().equals(transferExtra.getTransferToUserId()) ?
                transferExtra.getTransferFromUserId() : transferExtra.getTransferToUserId();
        // Asks for at most 10 TransferMessage entries in that private conversation, anchored at
        // this notice's message id.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId,
                TransferMessage.getObjectName(), messageId, 10, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messageList) {
                        if (messageList == null) {
                            return;
                        }
                        for (Message messageItem : messageList) {
                            // The cast holds because the query is filtered by TransferMessage's
                            // object name.
                            TransferMessage transferMessage = (TransferMessage) messageItem.getContent();
                            // Only the transfer whose id equals tradingId and is not already "3"
                            // is rewritten and saved, so a repeat lookup changes nothing.
                            if (transferMessage.getTransferId().equals(transferExtra.getTradingId())
                                    && !transferMessage.getTransferType().equals("3")) {
                                transferMessage.setTransferType("3");
                                CommonOperation.getInstance().updateMessage(messageItem);
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // Removing the id lets the next bind retry. Integer.valueOf selects
                        // remove(Object) rather than removal by index.
                        mHasDealIdList.remove(Integer.valueOf(messageId));

                    }
                });
    }
    @Override
    public void onItemLongClick(View view, int position, SystemMessage ptc, UIMessage uiMessage) {
        // The dialog has one option, so the clicked index is not checked and any choice deletes
        // the message by its UI message id.
        final String[] items = new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)};
        OptionsPopupDialog.newInstance(view.getContext(), items)
                .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which) {
                        RongIM.getInstance().deleteMessages(new int[]{uiMessage.getMessageId()}, null);

                    }
                }).show();
    }
}
