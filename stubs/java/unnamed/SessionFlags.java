// Stand-in for a Firebase Analytics (measurement) session flag group.
package unnamed;

public interface SessionFlags {

    void reset();

    boolean isEnabled();
}
