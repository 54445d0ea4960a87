/*
 * Renders the notice that a red packet was opened as a centered text line with a tappable link,
 * and keeps the stored red-packet message in step with it. Each bind builds the line by comparing
 * the sender and opener ids with the current user's id. When the notice says the packet is used
 * up, the bind also searches up to ten earlier red-packet messages in the same conversation, marks
 * the matching one as used up and saves it through CommonOperation. messageClick depends on the
 * Context that newView stored. It opens the detail screen directly for the sender, and for anyone
 * else only when the cover endpoint's status calls for it.
 */
package com.cy.ychat.android.rc.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.conversion.redpacket.RedPacketDetailActivity;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.pojo.BResultRedPacketCover;
import com.cy.ychat.android.rc.CommonOperation;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@ProviderTag(messageContent = RedPackageOpenMessage.class, showPortrait = false, showSummaryWithName = false, centerInHorizontal = true)
public class RedPackageOpenItemProvider extends IContainerItemProvider.MessageProvider<RedPackageOpenMessage> {

    /**
     * Holds the Context from the most recent newView call. All views of this provider share it,
     * and messageClick uses it for intents, toasts and requests.
     */
    private Context context;
    // 已处理过的消息ID，避免重复处理
    private List<Integer> mHasDealIdList = new ArrayList<>();

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_open_redp, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, final RedPackageOpenMessage content, final UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();

        String messageStr = createSummary(content);
        holder.packetMessage.setText(messageStr);
        // A new listener is set on each bind, so a recycled view acts on the packet of the message
        // it now shows.
        holder.redPackageTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageClick(content);
            }
        });

        // The id list belongs to this provider instance and loses an id only when its lookup
        // fails. Each notice gets at most one successful history lookup while the provider lives.
        int hasDealIndex = message.getMessage().getMessageId();
        // Only a used-up notice ("1") starts the sync, and only if this message id is not already
        // recorded.
        if (content.getIsGetDone().equals("1") && !mHasDealIdList.contains(hasDealIndex)) {
            // The id is recorded before the asynchronous lookup starts, so binds that happen while
            // the lookup is pending do not start a second one.
            mHasDealIdList.add(hasDealIndex);
            // 当已领完，我们需要处理数据库里红包消息的IsGetDone字段
            // 所以需要先取得数据库中的红包信息，以便更新
            RongIM.getInstance()
                    .getHistoryMessages(message.getConversationType(),
                            message.getTargetId(),
                            RedPackageMessage.getObjectName(),
                            message.getMessageId(),
                            10,
                            new RongIMClient.ResultCallback<List<Message>>() {
                                // The query asks for up to 10 messages with the red-packet object
                                // name, counted from this notice's message id. A packet lying
                                // further back is not found and stays unchanged.
                                @Override
                                public void onSuccess(final List<Message> messages) {
                                    if (messages == null) {
                                        return;
                                    }

                                    for (Message msg : messages) {
                                        // The cast relies on the query's object-name filter to
                                        // return only red-packet content.
                                        RedPackageMessage redPackageMessage = (RedPackageMessage) msg.getContent();
                                        if (redPackageMessage.getIsGetDone() == null) {
                                            // Missing fields get "0" for both state and packet id,
                                            // so the comparisons below never run on null.
                                            redPackageMessage.setIsGetDone("0");
                                        }
                                        if (redPackageMessage.getBribery_ID() == null) {
                                            redPackageMessage.setBribery_ID("0");
                                        }
                                        // Example: a notice with packet id "42" updates only a
                                        // stored message whose Bribery_ID is "42" and whose state
                                        // is still "0". A message already in another state is left
                                        // as it is, so a repeated sync writes nothing.
                                        if (redPackageMessage.getBribery_ID().equals(content.getPacketId()) && redPackageMessage.getIsGetDone().equals("0")) {
                                            // 更新红包消息状态为已领完（1）
                                            redPackageMessage.setIsGetDone("1");
                                            // The state is set to "1" on the fetched content
                                            // before saving, so the red-packet bubble shows its
                                            // used-up background and text the next time it is
                                            // bound.
                                            CommonOperation.getInstance().updateMessage(msg);
                                        }
                                    }
                                }

                                // An error takes the id out of mHasDealIdList again, so the next
                                // bind of this notice retries the lookup.
                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    // Integer.valueOf selects remove(Object) instead of remove(int
                                    // index), so the id itself is removed rather than the element
                                    // at that position.
                                    mHasDealIdList.remove(Integer.valueOf(hasDealIndex));
                                }
                            });
        }
    }

    // 生成红包的消息
    private String createSummary(RedPackageOpenMessage content) {
        // 发红包人的ID
        String sendPacketId = content.getSendPacketId();
        // 发红包人的昵称
        String sendNickName = content.getSendNickName();
        // 拆红包人的ID
        String openPacketId = content.getOpenPacketId();
        // 拆红包人的昵称
        String openNickName = content.getOpenNickName();

        // The text depends on who is signed in, so the same notice reads differently for the
        // sender, the opener and any other member.
        String myID = RongIM.getInstance().getCurrentUserId();

        String messageStr;

        // Example: with current user "A", sender "A" and opener "B" nicknamed "X", this branch
        // yields "X领取了你的".
        if (myID.equals(sendPacketId)) {
            // 我发的红包
            if (myID.equals(openPacketId)) {
                messageStr = "你领取了自己的";
            } else {
                messageStr = openNickName + "领取了你的";
            }
        } else {
            //别人（X）发的红包
            if (myID.equals(openPacketId)) {
                messageStr = "你领取了" + sendNickName + "的";
            } else {
                messageStr = openNickName + "领取了" + sendNickName + "的";
            }
        }
        return messageStr;
    }

    @Override
    public Spannable getContentSummary(RedPackageOpenMessage content) {
        // 会话列表中的显示
        return new SpannableString(createSummary(content));
    }

    /**
     * Taps on the item itself do nothing; only the link's listener set in bindView reacts.
     */
    @Override
    public void onItemClick(View view, int position, RedPackageOpenMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, RedPackageOpenMessage content, UIMessage msg) {
        String[] items = new String[1];
        items[0] = view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete);
        OptionsPopupDialog.newInstance(view.getContext(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                RongIM.getInstance().deleteMessages(new int[]{msg.getMessageId()}, null);
            }
        }).show();
    }

    static class ViewHolder {

        @BindView(R.id.redPackageTV)
        TextView redPackageTV;
        @BindView(R.id.packetMessage)
        TextView packetMessage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void messageClick(RedPackageOpenMessage content) {

        // The sender never queries the cover endpoint and always goes straight to the detail
        // screen for this packet id.
        if (RongIM.getInstance().getCurrentUserId().equals(content.getSendPacketId())) {
            // 我发的红包，我拆，进入红包详情界面
            Intent intent = new Intent(context, RedPacketDetailActivity.class);
            intent.putExtra("rp_id", content.getPacketId());
            context.startActivity(intent);
        } else {
            BHttpUtils.RequestParams requestParams = new BHttpUtils.RequestParams("redEnvelopeId", content.getPacketId());
            BHttpUtils.get(context, BConsts.GET_RP_COVER_ADDRESS, requestParams, new BHttpUtils.ResultCallback<BResultRedPacketCover>() {
                @Override
                public void onError(Call call, Exception e) {
                    BToastUtils.showShort(context, "请求失败");
                }

                @Override
                public void onResponse(Call call, BResultRedPacketCover bResultRedPacketCover) {
                    if (bResultRedPacketCover.isSuccessful()) {
                        // 0 = 未领取（抢红包），1 = 已领取（红包详情），2 = 已抢完（红包详情）
                        switch (bResultRedPacketCover.getData().getStatus()) {
                            case 0:
                                // 查看是否有剩余可领红包。0:未领取，可以显示抢红包对话框，1：已领取，跳到红包详情页面，2:已抢完，跳到红包详情页面
                                if (bResultRedPacketCover.getData().getIsGrab() == 1) {
                                    Intent intent = new Intent(context, RedPacketDetailActivity.class);
                                    intent.putExtra("rp_id", content.getPacketId());
                                    context.startActivity(intent);
                                }
                                break;
                            case 1:
                                Intent intent = new Intent(context, RedPacketDetailActivity.class);
                                intent.putExtra("rp_id", content.getPacketId());
                                context.startActivity(intent);
                                break;
                            case 2:
                                Intent intent2 = new Intent(context, RedPacketDetailActivity.class);
                                intent2.putExtra("rp_id", content.getPacketId());
                                context.startActivity(intent2);
                                break;
                        }
                    } else {
                        // Unsuccessful replies go to the shared handler, while request errors only
                        // show a short toast.
                        BResultBase.handleError(context, bResultRedPacketCover);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }
}
