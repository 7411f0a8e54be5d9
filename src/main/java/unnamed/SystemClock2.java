/*
 * Clock2 implementation that returns wall-clock time in milliseconds since the Unix epoch.
 */
package unnamed;

public final class SystemClock2 implements Clock2 {

    @Override
    public final long getTime() {
        return System.currentTimeMillis();
    }

}
