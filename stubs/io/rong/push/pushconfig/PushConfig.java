// Stand-in for RongCloud Push 5.x (io.rong.push.pushconfig.PushConfig), not served by this
// registry: which vendor push channels are on, with their app ids and keys.
package io.rong.push.pushconfig;

/**
 * The builder only stores these switches and keys; this stub has no getters, unlike RongCloud's
 * PushConfig, so nothing here can read them back.
 */
public class PushConfig {
    private boolean hwPush;
    private boolean vivoPush;
    private String miAppId;
    private String miAppKey;
    private String meizuAppId;
    private String meizuAppKey;
    private String oppoAppKey;
    private String oppoAppSecret;

    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder enableHWPush(boolean enable) {
            config.hwPush = enable;
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            config.vivoPush = enable;
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            config.miAppId = appId;
            config.miAppKey = appKey;
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            config.meizuAppId = appId;
            config.meizuAppKey = appKey;
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            config.oppoAppKey = appKey;
            config.oppoAppSecret = appSecret;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
