/* Stand-in for the TapTap ad SDK's rendered express feed ad: blank, it reports its show once on screen and each click. */
package com.tapsdk.tapad.feed;

import android.content.Context;
import android.widget.FrameLayout;

public class TapFeedAdView extends FrameLayout {
    private final Runnable onShow;
    private boolean shown;

    public TapFeedAdView(Context context, Runnable onShow, Runnable onClick) {
        super(context);
        this.onShow = onShow;
        setOnClickListener(v -> onClick.run());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shown) return;
        shown = true;
        onShow.run();
    }
}
