// Stand-in for an unidentified renamed library class: the shared counter CounterIncrementer increments.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterHolder {
    public static final AtomicInteger count = new AtomicInteger();
}
