// Stand-in for an unidentified renamed library class (DelayedDecrementRunnable).
package unnamed;

public interface IndexUpdateTarget {
    void update(int index, int count);
}
