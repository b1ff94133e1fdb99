/*
 * TextView subclass with no behaviour of its own. Its constructors serve creation in code and
 * inflation from XML.
 */
package com.prilatec.linkgame.SelfView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class XLTextView extends TextView {
    public XLTextView(Context context) {
        super(context);
    }

    public XLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
