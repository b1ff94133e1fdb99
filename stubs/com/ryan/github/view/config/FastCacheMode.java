/* Stand-in for the FastWebView library's cache modes. */
package com.ryan.github.view.config;

public enum FastCacheMode {
    DEFAULT, NORMAL, FORCE
}
