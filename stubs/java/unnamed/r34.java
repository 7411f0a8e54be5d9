// Stand-in for the Google Mobile Ads SDK's video controller (renamed): the owner whose state
// StateChangeTask reports, under lock v.
package unnamed;

public abstract class r34 {
    public final Object v = new Object();
    public boolean A;
    public oz4 z;
    public Stopped q;

    /** Told when the state reaches stopped. */
    public interface Stopped {
        void H();
    }
}
