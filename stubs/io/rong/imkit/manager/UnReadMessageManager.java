// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.manager.UnReadMessageManager), not served by
// this registry: tells each observer the unread count of its conversation types, when it is added
// and whenever a stored change moves that count.
package io.rong.imkit.manager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class UnReadMessageManager {
    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();
    private final Map<IUnReadMessageObserver, Runnable> observers = new HashMap<>();

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    public static UnReadMessageManager getInstance() {
        return INSTANCE;
    }

    public void addForeverObserver(final Conversation.ConversationType[] types, final IUnReadMessageObserver observer) {
        removeForeverObserver(observer);
        final int[] last = {RongIMClient.getInstance().getTotalUnreadCount(types)};
        Runnable watcher = () -> {
            int count = RongIMClient.getInstance().getTotalUnreadCount(types);
            if (count != last[0]) {
                last[0] = count;
                observer.onCountChanged(count);
            }
        };
        observers.put(observer, watcher);
        RongIMClient.getInstance().addOnChangedListener(watcher);
        observer.onCountChanged(last[0]);
    }

    public void removeForeverObserver(IUnReadMessageObserver observer) {
        Runnable watcher = observers.remove(observer);
        if (watcher != null) {
            RongIMClient.getInstance().removeOnChangedListener(watcher);
        }
    }
}
