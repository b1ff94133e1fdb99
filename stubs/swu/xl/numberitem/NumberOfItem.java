/* Stand-in for the NumberOfItem view library: a plain view the link screen's layout holds. */
package swu.xl.numberitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NumberOfItem extends View {
    public NumberOfItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
