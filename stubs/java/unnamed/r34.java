// Stand-in for an unidentified renamed library class: the owner whose state StateChangeTask reports, under lock v.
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
