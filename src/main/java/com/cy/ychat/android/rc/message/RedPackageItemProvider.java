/*
 * Renders red-packet messages as a bubble whose background, padding and status line depend on the
 * message direction and the packet's claim state. bindView first fills in defaults for a missing
 * claim state and packet type, writing them into the message content object itself. It then uses
 * the right-hand images and padding for sent messages and the left-hand ones for received
 * messages. The status line is chosen from the claim state, with a direction-and-type check for
 * the unclaimed case. The conversation-list summary is the packet name in brackets, followed by
 * its message text.
 */
package com.cy.ychat.android.rc.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.ychat.android.R;
import com.cy.ychat.android.util.BDensityUtils;
import com.cy.ychat.android.util.BSystemUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = RedPackageMessage.class)
public class RedPackageItemProvider extends IContainerItemProvider.MessageProvider<RedPackageMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_redp, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, RedPackageMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // 客户端判断
        if (content.getIsGetDone() == null) {
            // Defaulting here lets every equals call below run on a non-null value. A packet
            // received without this field is treated as "0" and drawn with the first background
            // image.
            content.setIsGetDone("0");
        }
        if (content.getBribery_Type() == null) {
            // Only a missing type is defaulted. The type is read again only in the unclaimed
            // branch, where "11" never equals "1".
            content.setBribery_Type("11");
        }
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            // Any state other than "0", including the labelled "1", "2" and "3", uses the bg02
            // image.
            if (content.getIsGetDone().equals("0")) {
                holder.rlytBg.setBackgroundResource(R.mipmap.right_redpaper_bg);
            } else {
                holder.rlytBg.setBackgroundResource(R.mipmap.right_redpaper_bg02);
            }

            // Sent bubbles pad 13 dp before the name and 55 dp before the two text lines. Received
            // bubbles below use 18 and 60 dp, 5 dp more in each case.
            holder.tvRedpName.setPadding(BDensityUtils.dp2px(view.getContext(), 13), 0, 0, 0);
            holder.tvMessage.setPadding(BDensityUtils.dp2px(view.getContext(), 55), 0, 0, 0);
            holder.tvContent.setPadding(BDensityUtils.dp2px(view.getContext(), 55), 0, 0, 0);
        } else {
            if (content.getIsGetDone().equals("0")) {
                holder.rlytBg.setBackgroundResource(R.mipmap.left_redpaper_bg);
            } else {
                holder.rlytBg.setBackgroundResource(R.mipmap.left_redpaper_bg02);
            }

            holder.tvRedpName.setPadding(BDensityUtils.dp2px(view.getContext(), 18), 0, 0, 0);
            holder.tvMessage.setPadding(BDensityUtils.dp2px(view.getContext(), 60), 0, 0, 0);
            holder.tvContent.setPadding(BDensityUtils.dp2px(view.getContext(), 60), 0, 0, 0);
        }

        holder.tvRedpName.setText(BSystemUtils.getAppName(view.getContext()) + "红包");
        holder.tvMessage.setText(content.getBribery_Message());
        // Example: a received message with state "2" gets the left bg02 background and the
        // returned text. A sent message with state "0" and type "1" shows the view-packet text
        // instead of the claim text.
        if (content.getIsGetDone().equals("1")) {
            // 已领完
            holder.tvContent.setText("红包已被领完");
        } else if (content.getIsGetDone().equals("2")) {
            // 已退回
            holder.tvContent.setText("红包已退回");
        } else if (content.getIsGetDone().equals("3")) {
            // 已领取
            holder.tvContent.setText("红包已领取");
        } else {
            // Only the sender of a type "1" packet sees the view text. A received message, or a
            // sent packet of any other type such as the default "11", shows the claim text.
            if (message.getMessageDirection() == Message.MessageDirection.SEND && content.getBribery_Type().equals("1")) {
                holder.tvContent.setText("查看红包");
            } else {
                holder.tvContent.setText("点击领取");
            }
        }
    }

    @Override
    public Spannable getContentSummary(RedPackageMessage content) {
        // 会话列表中的显示
        return new SpannableString("[" + content.getBribery_Name() + "] " + content.getBribery_Message());
    }

    @Override
    public void onItemClick(View view, int position, RedPackageMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, RedPackageMessage content, UIMessage msg) {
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

        @BindView(R.id.rlytBg)
        RelativeLayout rlytBg;
        @BindView(R.id.tvRedpName)
        TextView tvRedpName;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.tvContent)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
