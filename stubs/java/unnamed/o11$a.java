// Stand-in for an obfuscated Material Components shape class: the path listener of an o11 drawable (ShapePathBuilder).
package unnamed;

public class o11$a {
    public final o11 this$0;

    public o11$a(o11 drawable) {
        this$0 = drawable;
    }
}
