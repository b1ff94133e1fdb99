/*
 * Part of the TapTap ad SDK stand-in: the blank view of an ad, which reports its show once on screen
 * and each click, and the full-screen ads' play over an activity.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

final class BlankAdView {
    private BlankAdView() {
    }

    static View create(Context context, Runnable onShow, Runnable onClick) {
        View view = new View(context);
        view.setOnClickListener(v -> onClick.run());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) return;
                shown = true;
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /**
     * Plays a full-screen ad over the activity: a blank view that reports each click is laid over it,
     * onShow runs at once, then (posted on the main thread) the view is taken off and onEnd runs.
     */
    static void play(Activity activity, Runnable onShow, Runnable onClick, Runnable onEnd) {
        View view = new View(activity);
        view.setOnClickListener(v -> onClick.run());
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onShow.run();
        new Handler(Looper.getMainLooper()).post(() -> {
            ((ViewGroup) view.getParent()).removeView(view);
            onEnd.run();
        });
    }
}
