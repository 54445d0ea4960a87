/* Stand-in for the RongCloud IMKit SDK (not served by any registry): the conversation list rows. */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import com.cy.ychat.android.R;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

public class ConversationListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void add(UIConversation uiConversation) {
        add(uiConversation, items.size());
    }

    public void add(UIConversation uiConversation, int position) {
        items.add(position, uiConversation);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(v, position, items.get(position));
        return v;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.rc_item_conversation, group, false);
    }

    /**
     * Every row is bound the same way here, whatever its conversation type; IMKit draws each row
     * through the conversation provider registered for that type.
     */
    protected void bindView(View v, int position, UIConversation data) {
        ((TextView) v.findViewById(R.id.rc_conversation_title)).setText(data.getUIConversationTitle());
        ((TextView) v.findViewById(R.id.rc_conversation_content)).setText(data.getConversationContent());
        ((TextView) v.findViewById(R.id.rc_conversation_time)).setText(data.getUIConversationTime() == 0 ? ""
                : DateFormat.format("MM-dd HH:mm", data.getUIConversationTime()));
        ImageView portrait = v.findViewById(R.id.rc_left);
        portrait.setImageResource(R.drawable.rc_default_portrait);
        if (data.getIconUrl() != null) Glide.with(mContext).load(data.getIconUrl()).into(portrait);
        v.findViewById(R.id.rc_conversation_msg_block).setVisibility(
                data.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB ? View.VISIBLE : View.GONE);
        v.setBackgroundResource(data.isTop() ? R.color.rc_top_conversation_bg : android.R.color.transparent);
        TextView unread = v.findViewById(R.id.rc_unread_message);
        int n = data.getUnReadMessageCount();
        boolean show = n > 0 && data.getUnReadType() != UIConversation.UnreadRemindType.NO_REMIND;
        unread.setVisibility(show ? View.VISIBLE : View.GONE);
        unread.setText(data.getUnReadType() == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING
                ? (n > 99 ? "99+" : String.valueOf(n)) : "");
    }
}
