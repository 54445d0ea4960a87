/* Stand-in for the RongCloud IMKit SDK (not served by any registry): the conversation's rows, each
   message drawn by the provider registered for its content type. */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import com.cy.ychat.android.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> items = new ArrayList<>();
    private int binding;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void setMessages(List<Message> messages) {
        items.clear();
        for (Message m : messages) items.add(UIMessage.obtain(m));
        notifyDataSetChanged();
    }

    /** True while a provider binds a row (a change it makes must be shown later). */
    public boolean isBinding() {
        return binding > 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getMessageId();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UIMessage m = items.get(position);
        final IContainerItemProvider.MessageProvider p = RongIM.getInstance().getMessageTemplate(m.getContent().getClass());
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.rc_item_message, parent, false);
        FrameLayout slot = row.findViewById(R.id.rc_content);
        View content = slot.getChildCount() > 0 ? slot.getChildAt(0) : null;
        if (content == null || content.getTag(R.id.rc_content) != p) {
            slot.removeAllViews();
            content = p != null ? p.newView(context, slot) : new TextView(context);
            content.setTag(R.id.rc_content, p);
            slot.addView(content);
        }
        ProviderTag tag = p == null ? null : p.getClass().getAnnotation(ProviderTag.class);
        boolean center = tag != null && tag.centerInHorizontal();
        boolean portrait = !center && (tag == null || tag.showPortrait());
        boolean send = m.getMessageDirection() == Message.MessageDirection.SEND;
        final UserInfo user = user(m);
        ImageView left = row.findViewById(R.id.rc_left), right = row.findViewById(R.id.rc_right);
        left.setVisibility(portrait && !send ? View.VISIBLE : View.GONE);
        right.setVisibility(portrait && send ? View.VISIBLE : View.GONE);
        ImageView shown = send ? right : left;
        shown.setImageResource(R.drawable.rc_default_portrait);
        if (portrait && user.getPortraitUri() != null) Glide.with(context).load(user.getPortraitUri()).into(shown);
        shown.setOnClickListener(v -> {
            RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
            if (l != null) l.onUserPortraitClick(context, m.getConversationType(), user);
        });
        ((LinearLayout) row.findViewById(R.id.rc_layout_content)).setGravity(center ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START);
        TextView title = row.findViewById(R.id.rc_title);
        boolean named = !send && !center && m.getConversationType() == Conversation.ConversationType.GROUP;
        title.setVisibility(named ? View.VISIBLE : View.GONE);
        title.setText(user.getName());
        final View c = content;
        c.setOnClickListener(v -> {
            RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
            if ((l == null || !l.onMessageClick(context, v, m.getMessage())) && p != null) p.onItemClick(v, position, m.getContent(), m);
        });
        c.setOnLongClickListener(v -> {
            RongIM.ConversationBehaviorListener l = RongIM.getConversationBehaviorListener();
            if ((l == null || !l.onMessageLongClick(context, v, m.getMessage())) && p != null) p.onItemLongClick(v, position, m.getContent(), m);
            return true;
        });
        binding++;
        try {
            if (p != null) p.bindView(c, position, m);
            else ((TextView) c).setText("[" + m.getObjectName() + "]");
        } finally {
            binding--;
        }
        return row;
    }

    /** Sender's info: group nickname, else cached/provided user info, else the content's, else the id. */
    private UserInfo user(UIMessage m) {
        String id = m.getSenderUserId();
        UserInfo u = RongIM.getInstance().getUserInfo(id);
        if (u == null) u = m.getContent().getUserInfo();
        if (u == null) u = new UserInfo(id, id, null);
        if (m.getConversationType() == Conversation.ConversationType.GROUP) {
            GroupUserInfo g = RongIM.getInstance().getGroupUserInfo(m.getTargetId(), id);
            if (g != null && g.getNickname() != null) u = new UserInfo(id, g.getNickname(), u.getPortraitUri());
        }
        return u;
    }
}
