/* Stand-in for ToBid's events of a native ad shown through one of its view managers. */
package com.velrilio.sdk.widget;

import com.velrilio.sdk.base.WMAdapterError;

public interface ViewInteractionListener {
    void onAdShow();

    void onAdShowError(WMAdapterError error);

    void onAdClick();

    void onAdClose();
}
