/*
 * Runnable that delivers the int given at construction to target each time it runs.
 */
package unnamed;

public final class IntTask implements Runnable {
    public final IntReceiver target;
    public final int value;

    public IntTask(IntReceiver target, int value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        target.receive(value);
    }
}
