/*
 * Holds a title TextView and its root ConstraintLayout as two final references set by the
 * constructor.
 */
package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleLayoutHolder {
   public final ConstraintLayout rootLayout;
   public final TextView titleView;

   public TitleLayoutHolder(TextView titleView, ConstraintLayout rootLayout) {
      this.titleView = titleView;
      this.rootLayout = rootLayout;
   }
}
