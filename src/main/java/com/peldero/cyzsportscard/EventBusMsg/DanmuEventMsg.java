/*
 * Carries one flag through the event bus; hidden has no setter, so the value stays as the sender
 * built it.
 */
package com.peldero.cyzsportscard.EventBusMsg;

/**
 * Tells the group-buy product list whether the shopping-mall tab is hidden, so it can pause or
 * resume its barrage.
 */
public class DanmuEventMsg {

    private boolean hidden;

    public DanmuEventMsg(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }
}
