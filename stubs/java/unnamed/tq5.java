// Stand-in for an obfuscated Google Mobile Ads SDK provider (tq5) of the request holding a flag (a.a.E).
package unnamed;

public class tq5 implements vx6 {
    /** The request. */
    public static class Request {
        public final boolean E;

        public Request(boolean E) {
            this.E = E;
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

    public tq5(Holder a) {
        this.a = a;
    }

    @Override
    public Object b() {
        return a;
    }
}
