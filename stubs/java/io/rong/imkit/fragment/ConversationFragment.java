/* Stand-in for the RongCloud IMKit SDK (not served by any registry): one conversation's kept
   messages, drawn by the registered providers, above the RongExtension input bar. The conversation
   comes from setUri or the activity's data uri: rong://<package>/conversation/<type>?targetId=.. */
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.rong.eventbus.EventBus;
import com.cy.ychat.android.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationFragment extends Fragment {
    private Uri uri;
    private Conversation.ConversationType type;
    private String targetId;
    private MessageListAdapter adapter;
    private ListView list;
    private RongExtension extension;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public Conversation.ConversationType getConversationType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rc_fr_conversation, container, false);
        Uri u = uri != null ? uri : getActivity().getIntent().getData();
        if (u != null && u.getLastPathSegment() != null) {
            type = Conversation.ConversationType.valueOf(u.getLastPathSegment().toUpperCase(Locale.US));
            targetId = u.getQueryParameter("targetId");
        }
        adapter = new MessageListAdapter(getActivity());
        list = view.findViewById(R.id.rc_list);
        list.setAdapter(adapter);
        extension = view.findViewById(R.id.rc_extension);
        extension.setConversation(this, type, targetId);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        extension.onDestroy();
        super.onDestroyView();
    }

    private boolean mine(Conversation.ConversationType t, String id) {
        return t == null || (t == type && id != null && id.equals(targetId));
    }

    public void onEventMainThread(RongIMClient.StoreChangedEvent event) {
        if (mine(event.type, event.targetId)) refreshSoon();
    }

    public void onEventMainThread(Message message) {
        if (mine(message.getConversationType(), message.getTargetId())) refreshSoon();
    }

    /** A change made by a provider while the list lays its rows out is shown after that layout. */
    private void refreshSoon() {
        if (adapter.isBinding() || list.isInLayout()) list.post(this::refresh);
        else refresh();
    }

    /** Shows the messages oldest first; while on screen they count as read. */
    private void refresh() {
        if (adapter == null || type == null || targetId == null) return;
        if (isResumed()) RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
        RongIMClient.getInstance().getLatestMessages(type, targetId, 0, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                Collections.reverse(messages);
                adapter.setMessages(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    /** Called by the RongExtension before the plugin's own onClick. */
    public void onPluginClicked(IPluginModule pluginModule, int position) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        extension.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
