/*
 * EditText subclass with no behaviour of its own. Its constructors serve creation in code and
 * inflation from XML.
 */
package com.prilatec.linkgame.SelfView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class XLEditorText extends EditText {
    public XLEditorText(Context context) {
        super(context);
    }

    public XLEditorText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
