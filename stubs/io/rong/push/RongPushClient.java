// Stand-in for RongCloud Push 5.x (io.rong.push.RongPushClient), not served by this registry. No
// push service can be reached here: the config is kept and notification events are only logged.
package io.rong.push;

import android.util.Log;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;

    public enum ConversationType {
        /**
         * Declares only four of the SDK's conversation types, with the SDK's numbers.
         */
        NONE(0), PRIVATE(1), GROUP(3), SYSTEM(6);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static void recordNotificationEvent(String pushId) {
        Log.d("RongPushClient", "notification opened: " + pushId);
    }
}
