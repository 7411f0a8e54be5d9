// Stand-in for an unidentified renamed library class: the thread factory ScheduledPool is built with.
package unnamed;

import java.util.concurrent.ThreadFactory;

public interface PoolThreadFactory extends ThreadFactory {
}
