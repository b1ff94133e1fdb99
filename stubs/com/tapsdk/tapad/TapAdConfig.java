/* Stand-in for the TapTap ad SDK's config (media id, name, key, version, channel, debug, data, privacy controller). */
package com.tapsdk.tapad;

public class TapAdConfig {
    private final long mediaId;
    private final String mediaName;
    private final String mediaKey;
    private final String mediaVersion;
    private final String gameChannel;
    private final boolean debug;
    private final String data;
    private final TapAdCustomController customController;

    private TapAdConfig(Builder b) {
        mediaId = b.mediaId;
        mediaName = b.mediaName;
        mediaKey = b.mediaKey;
        mediaVersion = b.mediaVersion;
        gameChannel = b.gameChannel;
        debug = b.debug;
        data = b.data;
        customController = b.customController;
    }

    @Override
    public String toString() {
        return "TapAdConfig{mediaId=" + mediaId + ", mediaName=" + mediaName + ", mediaKey=" + mediaKey
                + ", mediaVersion=" + mediaVersion + ", gameChannel=" + gameChannel + ", debug=" + debug
                + ", data=" + data + "}";
    }

    public static class Builder {
        private long mediaId;
        private String mediaName;
        private String mediaKey;
        private String mediaVersion;
        private String gameChannel;
        private boolean debug;
        private String data;
        private TapAdCustomController customController;

        public Builder withMediaId(long mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            this.mediaName = mediaName;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            this.mediaKey = mediaKey;
            return this;
        }

        public Builder withMediaVersion(String mediaVersion) {
            this.mediaVersion = mediaVersion;
            return this;
        }

        public Builder withGameChannel(String gameChannel) {
            this.gameChannel = gameChannel;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder withData(String data) {
            this.data = data;
            return this;
        }

        public Builder withCustomController(TapAdCustomController customController) {
            this.customController = customController;
            return this;
        }

        public TapAdConfig build() {
            return new TapAdConfig(this);
        }
    }
}
