// Stand-in for an obfuscated Play Billing Library (not served) class: the parameters of a product
// details query, the products asked for (bh1.b, id and type), built through bh1.a and bh1.b.a.
package unnamed;

public final class bh1 {
    public final dr2 a;

    public bh1(a builder) {
        this.a = builder.a;
    }

    /** Builder of bh1: a the products. */
    public static final class a {
        public dr2 a;
    }

    /** One product asked for: a its id, b its type. */
    public static final class b {
        public final String a;
        public final String b;

        public b(a builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        /** Builder of b: a the product id, b the product type. */
        public static final class a {
            public String a;
            public String b;
        }
    }
}
