// Stand-in for an obfuscated Material Components shape class: a path under construction, kept as
// its start (a, b) and end (c, d) points, its path operations (g) and its shadow operations (h)
// (ShapePathBuilder).
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public class cs1 {
    public float a;
    public float b;
    public float c;
    public float d;
    public float currentShadowAngle;
    public float f;
    public final ArrayList<e> g = new ArrayList<>();
    public final ArrayList<f> h = new ArrayList<>();

    public cs1() {
    }

    /** Starts the path anew at (startX, 0), its shadow turned from shadowStartAngle by shadowSweepAngle. */
    public void d(float startX, float shadowStartAngle, float shadowSweepAngle) {
        a = startX;
        b = 0.0F;
        c = startX;
        d = 0.0F;
        currentShadowAngle = shadowStartAngle;
        f = (shadowStartAngle + shadowSweepAngle) % 360.0F;
        g.clear();
        h.clear();
    }

    /** Turns the shadow to the given angle. */
    public void b(float angle) {
        currentShadowAngle = angle;
    }

    /** One operation of the path, applied to a Path under a transform. */
    public abstract static class e {
        public abstract void a(Matrix transform, Path path);
    }

    /** One shadow operation of the path. */
    public abstract static class f {
    }
}
