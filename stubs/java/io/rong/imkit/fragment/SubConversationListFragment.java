/* Stand-in for the RongCloud IMKit SDK (not served by any registry): the conversations of one type,
   named by the "type" query parameter of the activity's data uri (or of setUri). */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import com.cy.ychat.android.R;
import io.rong.imlib.model.Conversation.ConversationType;

public class SubConversationListFragment extends ConversationListFragment {
    @Override
    protected Map<ConversationType, Boolean> getConversationTypes() {
        Map<ConversationType, Boolean> types = new LinkedHashMap<>();
        Uri u = getUri();
        String name = u == null || !u.isHierarchical() ? null : u.getQueryParameter("type");
        for (ConversationType t : ConversationType.values()) if (t.getName().equals(name)) types.put(t, false);
        if (types.isEmpty()) types.put(ConversationType.NONE, false);
        return types;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.flyt_search).setVisibility(View.GONE);
    }
}
