// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.notification.NotificationConfig), not served
// by this registry. No push or notification comes here; the interceptor is only kept.
package io.rong.imkit.notification;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;

import io.rong.imlib.model.Message;

public class NotificationConfig {
    private Interceptor interceptor;

    public interface Interceptor {
        boolean isNotificationIntercepted(Message message);

        NotificationChannel onRegisterChannel(NotificationChannel channel);

        boolean isHighPriorityMessage(Message message);

        PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent);
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
