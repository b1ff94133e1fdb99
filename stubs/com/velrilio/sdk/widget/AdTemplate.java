/* Part of the ToBid view-manager stand-ins: how they render a native ad, and the frame they show it in, with its close button. */
package com.velrilio.sdk.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.function.Consumer;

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

    /**
     * Renders the ad: its exposure and clicks go to the listener as onAdShow and onAdClick, the
     * rendered view to onRendered, a render error to onError, and its dislike to onDislike.
     */
    static void render(Activity activity, WMNativeAdData adData, ViewInteractionListener listener,
                       Consumer<View> onRendered, Consumer<WMAdapterError> onError, Runnable onDislike) {
        adData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                listener.onAdShow();
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                listener.onAdClick();
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float w, float h) {
                onRendered.accept(view);
            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError error) {
                onError.accept(new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }
        });
        adData.setDislikeInteractionCallback(activity, (position, value, enforce) -> onDislike.run());
        adData.render();
    }
}
