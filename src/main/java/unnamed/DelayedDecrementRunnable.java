/*
 * When run, calls the owner's update with the stored index minus one and the stored count.
 */
package unnamed;

public final class DelayedDecrementRunnable implements Runnable {

    public final IndexUpdateTarget owner;

    public final int index;
    public final int count;

    @Override
    public final void run() {
        // For example, index 5 and count 3 make update receive 4 and 3.
        this.owner.update(this.index - 1, this.count);
    }

    public DelayedDecrementRunnable(IndexUpdateTarget owner, int index, int count) {
        this.owner = owner;
        this.index = index;
        this.count = count;
    }


}
