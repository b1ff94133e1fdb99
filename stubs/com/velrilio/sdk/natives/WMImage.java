/* Stand-in for ToBid's image of a native ad. */
package com.velrilio.sdk.natives;

public interface WMImage {
    int getHeight();

    String getImageUrl();

    int getWidth();

    boolean isValid();
}
