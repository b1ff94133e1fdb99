/* Stand-in for the FastWebView library: a WebView that remembers its cache mode. */
package com.ryan.github.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.ryan.github.view.config.FastCacheMode;

public class FastWebView extends WebView {
    private FastCacheMode cacheMode = FastCacheMode.DEFAULT;

    public FastWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Here the mode is only stored and never read, so the view loads as a plain WebView; the
     * library uses the mode for its resource caching.
     */
    public void setCacheMode(FastCacheMode mode) {
        cacheMode = mode;
    }
}
