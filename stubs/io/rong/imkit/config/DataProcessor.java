// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.config.DataProcessor), not served by this
// registry: the app's say in which conversations the conversation list shows.
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

import java.util.List;

public interface DataProcessor<T> {
    /** The conversation types the list shows. */
    Conversation.ConversationType[] supportedTypes();

    /** The list as shown, from the conversations of the supported types. */
    List<T> filtered(List<T> data);
}
