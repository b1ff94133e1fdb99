/* Stand-in for the TapTap ad SDK's location handed by the privacy controller. */
package com.tapsdk.tapad;

public class TapAdLocation {
    private final double latitude;
    private final double longitude;
    private final double accuracy;

    public TapAdLocation(double latitude, double longitude, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
