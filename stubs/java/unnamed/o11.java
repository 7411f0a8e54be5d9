// Stand-in for an obfuscated Material Components shape class: a shape drawable keeping the shadow operations of its corners (v) and edges (w) (ShapePathBuilder).
package unnamed;

public class o11 {
    public final cs1.f[] v = new cs1.f[4];
    public final cs1.f[] w = new cs1.f[4];
}
