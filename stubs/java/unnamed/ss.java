// Stand-in for an obfuscated Material Components shape class: a corner size measured against bounds (ShapePathBuilder).
package unnamed;

import android.graphics.RectF;

public interface ss {
    float a(RectF bounds);
}
