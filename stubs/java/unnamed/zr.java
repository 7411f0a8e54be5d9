// Stand-in for an obfuscated Material Components shape class: a shape appearance holding four corner sizes (e-h), four corner treatments (a_4-d) and four edge treatments (i-l) (ShapePathBuilder).
package unnamed;

public class zr {
    public rq a_4;
    public rq b;
    public rq c;
    public rq d;
    public ss e;
    public ss f;
    public ss g;
    public ss h;
    public rq i;
    public rq j;
    public rq k;
    public rq l;
}
