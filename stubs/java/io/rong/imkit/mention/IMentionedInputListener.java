/* Stand-in for the RongCloud IMKit SDK (not served by any registry): told when "@" is typed in a group. */
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
