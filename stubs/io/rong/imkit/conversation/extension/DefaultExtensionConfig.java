// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.conversation.extension.DefaultExtensionConfig),
// not served by this registry: the input bar's plugins for a conversation. The kit's own
// plugins (pictures, files, location) are not part of this stand-in, so the list starts empty.
package io.rong.imkit.conversation.extension;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionConfig {

    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        return new ArrayList<>();
    }
}
