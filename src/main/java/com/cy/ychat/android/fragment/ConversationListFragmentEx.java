/*
 * Extends the RongIM conversation list. The search bar opens the global search when a login token
 * is stored and the welcome screen otherwise. The list also uses its own adapter, supplied through
 * onResolveAdapter, which sets each row's unread style from the cached notification status just
 * before the row is bound.
 */
package com.cy.ychat.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cy.ychat.android.R;
import com.cy.ychat.android.activity.WelcomeActivity;
import com.cy.ychat.android.activity.conversion.SearchAllActivity;
import com.cy.ychat.android.manager.BDataManager;

import io.rong.imkit.RongContext;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

/*会话列表扩展*/
public class ConversationListFragmentEx extends ConversationListFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.flyt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null token sends the user to WelcomeActivity with NeedCloseAll false instead
                // of opening search.
                String token = BDataManager.getInstance().readToken(getActivity());
                if (token == null) {
                    startActivity(new Intent(getActivity(), WelcomeActivity.class).putExtra("NeedCloseAll", false));
                } else {
                    startActivity(new Intent(getActivity(), SearchAllActivity.class));
                }
            }
        });
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        MyConversationListAdapter adapter = new MyConversationListAdapter(context);
        return adapter;
    }

    public static class MyConversationListAdapter extends ConversationListAdapter {
        private Context mContext;

        public MyConversationListAdapter(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected void bindView(View v, int position, UIConversation data) {
            // Before the superclass binds the row, a do-not-disturb conversation gets REMIND_ONLY
            // and any other status, including none in the cache, gets REMIND_WITH_COUNTING. A null
            // row goes to the superclass unchanged.
            if (data != null) {
                ConversationKey key = ConversationKey.obtain(data.getConversationTargetId(), data.getConversationType());
                Conversation.ConversationNotificationStatus notificationStatus = RongContext.getInstance().getConversationNotifyStatusFromCache(key);
                if (notificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)
                    data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
                else {
                    data.setUnreadType(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING);
                }

                Conversation.ConversationType type = data.getConversationType();
                int value = type.getValue();
            }

            super.bindView(v, position, data);
        }


        @Override
        public void add(UIConversation uiConversation, int position) {

            if (uiConversation.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            }
            super.add(uiConversation, position);
        }
    }
}
