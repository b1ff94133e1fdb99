/*
 * Builds the failure screen through X2C0_activity_failure.createView and checks the resulting view
 * tree. The root is a vertical LinearLayout with two equal-weight RelativeLayout halves. The top
 * half holds the image and a text view aligned to the image's top. The bottom half holds the menu
 * and refresh image buttons, with refresh aligned to the right.
 */
package com.torbedor.we.x2c;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilatec.linkgame.R;
import com.prilatec.linkgame.SelfView.XLTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class X2CFailureViewTest {
    @Test
    public void buildsTheFailureScreen() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = (LinearLayout) new X2C0_activity_failure().createView(context);
        assertEquals(LinearLayout.VERTICAL, root.getOrientation());
        assertEquals(2, root.getChildCount());
        // The casts fix the expected types: each half must be a RelativeLayout or the test fails
        // here.
        RelativeLayout top = (RelativeLayout) root.getChildAt(0), bottom = (RelativeLayout) root.getChildAt(1);
        for (View half : new View[] {top, bottom}) {
            // Weight 1 on both halves splits the height evenly; the delta is 0 because the weight
            // must be exact.
            assertEquals(1f, ((LinearLayout.LayoutParams) half.getLayoutParams()).weight, 0f);
        }
        ImageView cry = top.findViewById(R.id.cry_pikaqiu);
        assertSame(cry, top.getChildAt(0));
        assertTrue(cry.getDrawable().getIntrinsicWidth() > 0); // the placeholder art has a size, so it shows
        XLTextView text = (XLTextView) top.getChildAt(1);
        // The text must equal the Failure string resource as resolved in this context.
        assertEquals(context.getString(R.string.Failure), text.getText().toString());
        // The ALIGN_TOP rule names the image's id, so the text's top edge lines up with the
        // image's.
        assertEquals(R.id.cry_pikaqiu, ((RelativeLayout.LayoutParams) text.getLayoutParams()).getRule(RelativeLayout.ALIGN_TOP));
        assertTrue(bottom.findViewById(R.id.btn_menu) instanceof ImageButton);
        assertTrue(bottom.findViewById(R.id.btn_refresh) instanceof ImageButton);
        RelativeLayout.LayoutParams refresh = (RelativeLayout.LayoutParams) bottom.findViewById(R.id.btn_refresh).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, refresh.getRule(RelativeLayout.ALIGN_PARENT_RIGHT)); // opposite the menu button
    }
}
