// Stand-in for a renamed Material Components view: a view with a child view q that ViewToggleAnimatorListener enables and disables with it.
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ToggleView extends FrameLayout {
    public View q;

    public ToggleView(Context context) {
        super(context);
    }
}
