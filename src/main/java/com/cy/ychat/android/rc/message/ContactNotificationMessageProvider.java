/*
 * Shows the command messages in the chat list as a centred line of text and lets a long press
 * delete them. newView inflates the row once and caches its views in a ViewHolder tag. bindView
 * then fills that holder for each message shown.
 */
package com.cy.ychat.android.rc.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.ychat.android.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/** Shows a CMDMessage as a centred notice line (the system message layout, title hidden). */
@ProviderTag(messageContent = CMDMessage.class, showPortrait = false, showSummaryWithName = false, centerInHorizontal = true)
public class ContactNotificationMessageProvider extends IContainerItemProvider.MessageProvider<CMDMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // The row is inflated with no parent. The ViewHolder set as its tag lets bindView skip
        // view lookups when rows are reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_system, null);
        view.setTag(new ViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, int position, CMDMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The title is hidden on every bind, so only the content text ever shows.
        holder.tvTitle.setVisibility(View.GONE);
        holder.tvContent.setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(CMDMessage content) {
        // A null or empty content gives an empty summary rather than null text.
        return new SpannableString(TextUtils.isEmpty(content.getContent()) ? "" : content.getContent());
    }

    /**
     * Tapping the notice does nothing.
     */
    @Override
    public void onItemClick(View view, int position, CMDMessage content, UIMessage message) {
    }

    @Override
    public void onItemLongClick(View view, int position, CMDMessage content, UIMessage msg) {
        // The dialog has one entry, so whichever item is clicked means delete.
        String[] items = new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)};
        OptionsPopupDialog.newInstance(view.getContext(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                // Deletes by this message's id with a null callback, so the outcome is not
                // observed here.
                RongIM.getInstance().deleteMessages(new int[]{msg.getMessageId()}, null);
            }
        }).show();
    }

    // Views are looked up directly: no ButterKnife binder exists for this class.
    static class ViewHolder {
        TextView tvTitle;
        TextView tvContent;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
