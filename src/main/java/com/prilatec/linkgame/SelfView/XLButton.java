/*
 * Button subclass with no behaviour of its own. Its constructors serve creation in code and
 * inflation from XML.
 */
package com.prilatec.linkgame.SelfView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class XLButton extends Button {
    public XLButton(Context context) {
        super(context);
    }

    public XLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
