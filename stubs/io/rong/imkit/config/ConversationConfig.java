// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.config.ConversationConfig), not served by this
// registry: the message item providers a conversation screen draws its messages with.
package io.rong.imkit.config;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;

import java.util.ArrayList;
import java.util.List;

public class ConversationConfig {
    private final List<BaseMessageItemProvider<?>> providers = new ArrayList<>();

    /**
     * Only text and high-quality voice providers are registered by default in this stub, while
     * IMKit registers providers for many more message types, such as images, files and locations.
     */
    ConversationConfig() {
        providers.add(new TextMessageItemProvider());
        providers.add(new HQVoiceMessageItemProvider());
    }

    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        providers.add(provider);
    }

    /** Puts provider where the provider of the given class was (or adds it when none was). */
    public void replaceMessageProvider(Class<?> oldProviderClass, BaseMessageItemProvider<?> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public List<BaseMessageItemProvider<?>> getMessageProviders() {
        return providers;
    }
}
