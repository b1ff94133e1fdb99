/*
 * Stand-in for the X2C library's IViewCreator (not served): what the generated X2C classes
 * implement to build a layout's views in code.
 */
package com.torbedor.we.x2c;

import android.content.Context;
import android.view.View;

public interface IViewCreator {
    View createView(Context context);
}
