/*
 * Stand-in for Sigmob's common-library image loader: into() shows the placeholder; the image at the
 * url is not fetched (nothing is fetched from a network).
 */
package com.czhj.sdk.common.utils;

import android.content.Context;
import android.widget.ImageView;

public class ImageManager {
    private int placeholder;

    private ImageManager() {
    }

    public static ImageManager with(Context context) {
        return new ImageManager();
    }

    public ImageManager load(String url) {
        return this;
    }

    public ImageManager placeholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    public ImageManager error(int resId) {
        return this;
    }

    public void into(ImageView imageView) {
        if (placeholder != 0) imageView.setImageResource(placeholder);
    }
}
