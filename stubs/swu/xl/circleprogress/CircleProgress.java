/* Stand-in for the CircleProgress view library: a plain view the link screen's layout holds. */
package swu.xl.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
