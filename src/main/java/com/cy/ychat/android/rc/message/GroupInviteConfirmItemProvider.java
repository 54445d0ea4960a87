/*
 * Renders the group-invite confirmation notice as a centered item without a portrait, showing its
 * text and a confirm button. Tapping confirm posts the conversation's target id as the group id,
 * together with the message's invite id, to the invite-confirmation endpoint, and a loading dialog
 * stays up meanwhile. A successful reply deletes the notice from the local conversation. A failed
 * reply goes to BResultBase.handleError, and a request error shows a short toast. A long press
 * offers a single delete option.
 */
package com.cy.ychat.android.rc.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cy.ychat.android.R;
import com.cy.ychat.android.common.BConsts;
import com.cy.ychat.android.pojo.BRequestGroup;
import com.cy.ychat.android.pojo.BResultBase;
import com.cy.ychat.android.util.BHttpUtils;
import com.cy.ychat.android.util.BToastUtils;
import com.cy.ychat.android.view.BCustomDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import okhttp3.Call;

@ProviderTag(messageContent = GroupInviteConfimMessage.class, showPortrait = false, showSummaryWithName = false, centerInHorizontal = true)
public class GroupInviteConfirmItemProvider extends IContainerItemProvider.MessageProvider<GroupInviteConfimMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_group_confirm, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(final View view, int position, final GroupInviteConfimMessage content, final UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();

        // A new loading dialog is made on every bind and captured by that bind's click listener,
        // so each bound row shows and dismisses its own dialog.
        final MaterialDialog dlgLoading = BCustomDialog.loading(view.getContext());

        holder.tvContent.setText(content.getContent());
        holder.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgLoading.show();
                // 调取api，确认被邀请入群
                BRequestGroup bRequestGroup = new BRequestGroup(view.getContext());
                // 群编号
                bRequestGroup.setGroupId(message.getTargetId());
                // 邀请编号（确认入群通知消息中包含信息）
                bRequestGroup.setInviteId(content.getInviteId());

                // The request is asynchronous. Its callbacks use the view and message captured
                // when the row was bound, not whatever the row shows when the reply arrives.
                BHttpUtils.postJson(BConsts.SURE_INVITE_ADDRESS, bRequestGroup, new BHttpUtils.ResultCallback<BResultBase>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        BToastUtils.showShort(view.getContext(), "请求失败");
                    }

                    @Override
                    public void onResponse(Call call, BResultBase bResultBase) {
                        if (bResultBase.isSuccessful()) {
                            // Deletion uses the local message id. On an error or a failed reply
                            // the notice stays, so the user can tap confirm again.
                            RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                        } else {
                            BResultBase.handleError(view.getContext(), bResultBase);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The dialog is dismissed only here; neither onError nor onResponse closes
                        // it.
                        dlgLoading.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The summary is a fixed bracketed label and ignores the message content.
     */
    @Override
    public Spannable getContentSummary(GroupInviteConfimMessage content) {
        // 会话列表中的显示
        return new SpannableString("[入群确认]");
    }

    @Override
    public void onItemClick(View view, int position, GroupInviteConfimMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, GroupInviteConfimMessage content, UIMessage msg) {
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

        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvConfirm)
        TextView tvConfirm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
