/* Stand-in for the TapTap ad SDK's ad request (space id, extra data, user id, accepted size). */
package com.tapsdk.tapad;

public class AdRequest {
    final int spaceId;
    final String extra1;
    final String userId;
    final int expressWidth;
    final int expressHeight;

    private AdRequest(Builder b) {
        spaceId = b.spaceId;
        extra1 = b.extra1;
        userId = b.userId;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
    }

    public static class Builder {
        private int spaceId;
        private String extra1;
        private String userId;
        private int expressWidth;
        private int expressHeight;

        public Builder withSpaceId(int spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder withExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder withExpressViewAcceptedSize(int width, int height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
