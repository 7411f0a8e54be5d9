// Stand-in for an obfuscated Google Mobile Ads SDK provider (pq5) of the request holding a setting (a.a.x).
package unnamed;

public class pq5 implements vx6 {
    /** The request. */
    public static class Request {
        public final Object x;

        public Request(Object x) {
            this.x = x;
        }
    }

    /** Holds the request. */
    public static class Holder {
        public final Request a;

        public Holder(Request a) {
            this.a = a;
        }
    }

    public final Holder a;

    public pq5(Holder a) {
        this.a = a;
    }

    @Override
    public Object b() {
        return a;
    }
}
