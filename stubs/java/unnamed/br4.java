// Stand-in for an obfuscated Google Mobile Ads SDK class (br4) whose field g is a callback run by a().
package unnamed;

public class br4 {
    /** The callback. */
    public interface Callback {
        void a();
    }

    public final Callback g;

    public br4(Callback g) {
        this.g = g;
    }
}
