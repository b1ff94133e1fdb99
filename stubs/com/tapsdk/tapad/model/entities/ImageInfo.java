/* Stand-in for the TapTap ad SDK's image of a feed ad. */
package com.tapsdk.tapad.model.entities;

public class ImageInfo {
    public String imageUrl;
    public int width;
    public int height;
}
