/* Stand-in for ToBid's native ad pattern types (WMNativeAdData.getAdPatternType). */
package com.velrilio.sdk.natives;

public class WMNativeAdDataType {
    public static final int NATIVE_UNKNOWN = 0;
    public static final int NATIVE_SMALL_IMAGE_AD = 1;
    public static final int NATIVE_BIG_IMAGE_AD = 2;
    public static final int NATIVE_GROUP_IMAGE_AD = 3;
    public static final int NATIVE_VIDEO_AD = 4;
}
