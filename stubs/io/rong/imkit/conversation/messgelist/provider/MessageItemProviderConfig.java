// Stand-in for RongCloud IMKit 5.x (MessageItemProviderConfig), not served by this registry:
// how the kit frames a message bubble.
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showReadState = false;
    public boolean showPortrait = true;
    public boolean centerInHorizontal = false;
    public boolean showContentBubble = true;
}
