/* Stand-in for ToBid's events of a native ad rendered as a banner by BannerViewManager. */
package com.velrilio.sdk.widget;

import android.view.View;

import com.velrilio.sdk.base.WMAdapterError;

public interface BannerViewInteractionListener extends ViewInteractionListener {
    void onAdRenderError(WMAdapterError error);

    void onAdRenderSuccess(View view);
}
