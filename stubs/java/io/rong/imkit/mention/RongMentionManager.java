/* Stand-in for the RongCloud IMKit SDK (not served by any registry): "@" mentions in group input. */
package io.rong.imkit.mention;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongExtension;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IMentionedInputListener listener;
    private RongExtension extension;
    private final Map<String, String> mentioned = new LinkedHashMap<>();
    private final TextWatcher watcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            RongExtension e = extension;
            if (e == null || count != 1 || s.charAt(start) != '@' || listener == null) return;
            if (e.getConversationType() == Conversation.ConversationType.GROUP
                    || e.getConversationType() == Conversation.ConversationType.DISCUSSION)
                listener.onMentionedInput(e.getConversationType(), e.getTargetId());
        }

        public void afterTextChanged(Editable s) {
        }
    };

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    /** Called by RongExtension when it is bound to a conversation. */
    public void attach(RongExtension e) {
        detach(extension);
        extension = e;
        mentioned.clear();
        e.getInputEditText().addTextChangedListener(watcher);
    }

    public void detach(RongExtension e) {
        if (e == null || e != extension) return;
        e.getInputEditText().removeTextChangedListener(watcher);
        extension = null;
    }

    /** Completes the "@" just typed (or adds one) with the member's name. */
    public void mentionMember(UserInfo userInfo) {
        if (extension == null || userInfo == null) return;
        EditText edit = extension.getInputEditText();
        Editable text = edit.getText();
        int at = Math.max(edit.getSelectionStart(), 0);
        String name = (userInfo.getName() == null ? userInfo.getUserId() : userInfo.getName()) + " ";
        text.insert(at, at > 0 && text.charAt(at - 1) == '@' ? name : "@" + name);
        mentioned.put(userInfo.getUserId(), "@" + name.trim());
    }

    /** The members still named in text, as the MentionedInfo of the message sent; clears the list. */
    public MentionedInfo takeMentionedInfo(String text) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> e : mentioned.entrySet()) if (text.contains(e.getValue())) ids.add(e.getKey());
        mentioned.clear();
        return ids.isEmpty() ? null : new MentionedInfo(MentionedInfo.MentionedType.PART, ids, null);
    }
}
