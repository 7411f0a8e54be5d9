// Stand-in for an obfuscated Material Components shape class: a shadow operation made of copied shadow operations under a transform (ShapePathBuilder).
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

public class bs1 extends cs1.f {
    public final ArrayList operations;
    public final Matrix transform;

    public bs1(ArrayList operations, Matrix transform) {
        this.operations = operations;
        this.transform = transform;
    }
}
