/* Stand-in for the TapTap ad SDK's render options of an express feed ad (its size, its video options). */
package com.tapsdk.tapad.feed;

import android.view.ViewGroup;

public class FeedOption {
    private final int expressWidth;
    private final int expressHeight;
    private final VideoOption videoOption;

    private FeedOption(Builder b) {
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        videoOption = b.videoOption;
    }

    public int getExpressWidth() {
        return expressWidth;
    }

    public int getExpressHeight() {
        return expressHeight;
    }

    public static class Builder {
        private int expressWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        private int expressHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private VideoOption videoOption;

        public Builder expressWidth(int expressWidth) {
            this.expressWidth = expressWidth;
            return this;
        }

        public Builder expressHeight(int expressHeight) {
            this.expressHeight = expressHeight;
            return this;
        }

        public Builder videoOption(VideoOption videoOption) {
            this.videoOption = videoOption;
            return this;
        }

        public FeedOption build() {
            return new FeedOption(this);
        }
    }
}
