// Stand-in for an obfuscated Material Components shape class: a corner or edge treatment that appends its outline to a cs1 path (ShapePathBuilder).
package unnamed;

public abstract class rq {
    /** Edge: appends an edge of the given length, centre and interpolation to the path. */
    public abstract void a(float length, float center, float interpolation, cs1 path);

    /** Corner: appends a corner of the given interpolation and size to the path. */
    public abstract void p(float interpolation, float size, cs1 path);
}
