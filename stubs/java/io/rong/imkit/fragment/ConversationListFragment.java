/* Stand-in for the RongCloud IMKit SDK (not served by any registry): the kept conversations with
   title, summary (through the message providers) and unread count. The uri set with setUri may name
   the types to show as query parameters (rong://pkg/conversationlist?private=false&group=true):
   "true" gathers that type into one row that opens the sub list. Without any, all types show. */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.eventbus.EventBus;
import com.cy.ychat.android.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ConversationListAdapter adapter;
    private ListView list;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri != null ? uri : getActivity() == null ? null : getActivity().getIntent().getData();
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    /** Types to show, each mapped to whether it is gathered into one row. Empty: every type, none gathered. */
    protected Map<ConversationType, Boolean> getConversationTypes() {
        Map<ConversationType, Boolean> types = new LinkedHashMap<>();
        Uri u = uri;
        if (u != null && u.isHierarchical())
            for (ConversationType t : ConversationType.values())
                if (u.getQueryParameter(t.getName()) != null) types.put(t, "true".equals(u.getQueryParameter(t.getName())));
        return types;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rc_fr_conversationlist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = view.findViewById(R.id.rc_list);
        adapter = onResolveAdapter(getActivity());
        list.setAdapter(adapter);
        list.setEmptyView(view.findViewById(R.id.rc_conversation_list_empty_layout));
        list.setOnItemClickListener((parent, v, position, id) -> {
            UIConversation c = adapter.getItem(position);
            if (c.getConversationGatherState()) RongIM.getInstance().startSubConversationList(getActivity(), c.getConversationType());
            else RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getConversationTargetId(), c.getUIConversationTitle());
        });
        list.setOnItemLongClickListener((parent, v, position, id) -> {
            final UIConversation c = adapter.getItem(position);
            if (c.getConversationGatherState()) return false;
            String[] items = {getString(c.isTop() ? R.string.rc_conversation_list_dialog_cancel_top : R.string.rc_conversation_list_dialog_set_top),
                    getString(R.string.rc_conversation_list_dialog_remove)};
            OptionsPopupDialog.newInstance(getActivity(), items).setOptionsPopupDialogListener(which -> {
                if (which == 0) RongIM.getInstance().setConversationToTop(c.getConversationType(), c.getConversationTargetId(), !c.isTop(), null);
                else RongIM.getInstance().removeConversation(c.getConversationType(), c.getConversationTargetId(), null);
            }).show();
            return true;
        });
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(RongIMClient.StoreChangedEvent event) {
        refreshSoon();
    }

    public void onEventMainThread(Message message) {
        refreshSoon();
    }

    /** A change made while the list lays its rows out is shown after that layout. */
    private void refreshSoon() {
        if (list.isInLayout()) list.post(this::refresh);
        else refresh();
    }

    private void refresh() {
        if (adapter == null || getActivity() == null) return;
        adapter.clear();
        Map<ConversationType, Boolean> types = getConversationTypes();
        Map<ConversationType, UIConversation> gathered = new LinkedHashMap<>();
        for (Conversation c : RongIMClient.getInstance().conversations(types.keySet().toArray(new ConversationType[0]))) {
            boolean gather = Boolean.TRUE.equals(types.get(c.getConversationType()));
            UIConversation g = gathered.get(c.getConversationType());
            if (gather && g != null) {
                g.setUnReadMessageCount(g.getUnReadMessageCount() + c.getUnreadMessageCount());
                continue;
            }
            UIConversation ui = toUI(getActivity(), c, gather);
            if (gather) gathered.put(c.getConversationType(), ui);
            adapter.add(ui, adapter.getCount());
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    static UIConversation toUI(Context context, Conversation c, boolean gather) {
        String title = c.getTargetId();
        Uri portrait = null;
        if (gather) {
            title = c.getConversationType() == ConversationType.GROUP ? context.getString(R.string.rc_conversation_list_my_group)
                    : context.getString(R.string.rc_conversation_list_my_private_conversation);
        } else if (c.getConversationType() == ConversationType.GROUP) {
            Group g = RongIM.getInstance().getGroupInfo(c.getTargetId());
            if (g != null) {
                title = g.getName();
                portrait = g.getPortraitUri();
            }
        } else {
            UserInfo u = RongIM.getInstance().getUserInfo(c.getTargetId());
            if (u != null) {
                title = u.getName();
                portrait = u.getPortraitUri();
            }
        }
        MessageContent content = c.getLatestMessage();
        Spannable summary = new SpannableString("");
        if (content != null) {
            IContainerItemProvider.MessageProvider p = RongIM.getInstance().getMessageTemplate(content.getClass());
            Spannable s = p == null ? null : p.getContentSummary(context, content);
            ProviderTag tag = p == null ? null : p.getClass().getAnnotation(ProviderTag.class);
            if (s == null) s = new SpannableString(p == null ? "[" + c.getObjectName() + "]" : "");
            if (tag != null && tag.showSummaryWithName() && c.getConversationType() == ConversationType.GROUP && c.getSenderUserId() != null) {
                UserInfo u = RongIM.getInstance().getUserInfo(c.getSenderUserId());
                s = new SpannableString((u != null && u.getName() != null ? u.getName() : c.getSenderUserId()) + ": " + s);
            }
            summary = s;
        }
        return UIConversation.obtain(c, title, portrait, summary, gather);
    }
}
