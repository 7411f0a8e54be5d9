// Stand-in for an obfuscated Google Mobile Ads SDK provider (sq5) of the request holding the extras bundle (a.a.q).
package unnamed;

public class sq5 implements vx6 {
    /** The request. */
    public static class Request {
        public final android.os.Bundle q;

        public Request(android.os.Bundle q) {
            this.q = q;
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

    public sq5(Holder a) {
        this.a = a;
    }

    @Override
    public Object b() {
        return a;
    }
}
