/* Stand-in for the RongCloud push SDK (not served by any registry): which vendor channels are on. */
package io.rong.push.pushconfig;

import java.util.EnumSet;
import java.util.Set;

import io.rong.push.PushType;

public class PushConfig {
    private final Set<PushType> enabled;

    private PushConfig(Set<PushType> enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled(PushType type) {
        return enabled.contains(type);
    }

    public static class Builder {
        private final Set<PushType> enabled = EnumSet.of(PushType.RONG);

        private Builder on(PushType t, boolean on) {
            if (on) enabled.add(t);
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            return on(PushType.HUAWEI, enable);
        }

        /**
         * The app id and key are ignored and only switch the channel on, while the RongCloud SDK
         * registers with Xiaomi using them.
         */
        public Builder enableMiPush(String appId, String appKey) {
            return on(PushType.XIAOMI, true);
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            return on(PushType.OPPO, true);
        }

        public Builder enableVivoPush(boolean enable) {
            return on(PushType.VIVO, enable);
        }

        public Builder enableFCM(boolean enable) {
            return on(PushType.GOOGLE_FCM, enable);
        }

        public PushConfig build() {
            return new PushConfig(EnumSet.copyOf(enabled));
        }
    }
}
