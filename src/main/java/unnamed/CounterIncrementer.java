/*
 * Runnable singleton that atomically increments the shared CounterHolder.count each time it runs.
 */
package unnamed;

public final class CounterIncrementer implements Runnable {

    public static final CounterIncrementer INSTANCE = new CounterIncrementer();

    @Override
    public final void run() {
        CounterHolder.count.incrementAndGet();
    }
}
