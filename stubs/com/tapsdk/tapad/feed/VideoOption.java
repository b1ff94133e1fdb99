/* Stand-in for the TapTap ad SDK's video options of a feed ad (auto-play policy). */
package com.tapsdk.tapad.feed;

public class VideoOption {
    public enum AutoPlayPolicy {
        WIFI, ALWAYS, NEVER
    }

    private final AutoPlayPolicy autoPlayPolicy;

    private VideoOption(AutoPlayPolicy autoPlayPolicy) {
        this.autoPlayPolicy = autoPlayPolicy;
    }

    public static class Builder {
        private AutoPlayPolicy autoPlayPolicy = AutoPlayPolicy.ALWAYS;

        public Builder autoPlayPolicy(AutoPlayPolicy autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(autoPlayPolicy);
        }
    }
}
