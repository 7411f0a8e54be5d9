// Stand-in for a renamed AndroidX (appcompat) internal: a tint list and mode, each with a flag
// telling whether it was set (BackgroundTintHelper).
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class TintState {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;

    public TintState() {
    }
}
