// Stand-in for RongCloud Push 5.x (io.rong.push.PushType), not served by this registry: the push
// channel a notification came through.
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, XIAOMI, MEIZU, VIVO, OPPO
}
