/* Part of the ToBid view-manager stand-ins: the frame they show a rendered native ad in, with its close button. */
package com.velrilio.sdk.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

final class AdTemplate {
    private AdTemplate() {
    }

    /** The ad view in a frame of the given size, with a close button at its top end that runs onClose. */
    static FrameLayout wrap(Context context, View adView, int width, int height, Runnable onClose) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        frame.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        View close = new View(context);
        close.setContentDescription("close");
        close.setOnClickListener(v -> onClose.run());
        frame.addView(close, new FrameLayout.LayoutParams(48, 48, Gravity.TOP | Gravity.END));
        return frame;
    }
}
