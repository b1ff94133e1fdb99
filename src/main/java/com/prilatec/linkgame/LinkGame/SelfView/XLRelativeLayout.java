/*
 * RelativeLayout subclass with no behaviour of its own. Its two constructors serve creation in
 * code and inflation from XML with attributes.
 */
package com.prilatec.linkgame.LinkGame.SelfView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class XLRelativeLayout extends RelativeLayout {
    public XLRelativeLayout(Context context) {
        super(context);
    }

    public XLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
