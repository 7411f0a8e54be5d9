// Stand-in for an unidentified renamed library class (ResetCallback).
package unnamed;

public interface ResetListener {
    void onReset();
}
