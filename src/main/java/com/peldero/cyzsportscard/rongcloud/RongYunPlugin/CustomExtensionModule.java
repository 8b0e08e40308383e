/*
 * Adds the bean-sending plugin to the chat extension panel. It takes the plugin list built by
 * DefaultExtensionConfig for the given conversation, changes that same list and returns it.
 */
package com.peldero.cyzsportscard.rongcloud.RongYunPlugin;

import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 扩展插件模块
 * 定义扩展插件
 */
public class CustomExtensionModule extends DefaultExtensionConfig {
    /**
     * Returns the plugin list from DefaultExtensionConfig with the bean red-packet plugin added.
     */
    public CustomExtensionModule() {
        super();
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        List<IPluginModule> pluginModuleList = super.getPluginModules(conversationType, targetId);
        pluginModuleList.listIterator();
        // The bean plugin is appended after the default entries for every conversation type.
        // KlBeansPlugin then decides on click whether the type is one it handles.
        pluginModuleList.add(new KlBeansPlugin());

        return pluginModuleList;
    }


}
