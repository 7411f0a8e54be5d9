// Stand-in for an obfuscated Play Billing Library (not served) class: the parameters of a purchase
// flow as ProductDetailsCallback fills them in: a whether the first product names its package,
// b an account id, c a profile id, d the subscription-update parameters, e the products (si.a),
// f old-style SKU details (left empty), g whether the offer is personalized.
package unnamed;

import java.util.ArrayList;

public final class si {
    public boolean a;
    public String b;
    public String c;
    public b d;
    public dr2 e;
    public ArrayList f;
    public boolean g;

    /** One product to buy: a its details, b the chosen offer token. */
    public static final class a {
        public final rf1 a;
        public final String b;

        public a(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        /** Builder of a: a the details, b the offer token. */
        public static final class a_2 {
            public rf1 a;
            public String b;
        }
    }

    /** Subscription-update parameters: a the old purchase token, b the original external transaction id, c the replacement mode. */
    public static final class b {
        public String a;
        public String b;
        public int c;
    }
}
