// Stand-in for the reporter that AnalyticsEventTask (kind 0) hands two queues to (an unidentified
// renamed library interface): files a queue under a key and a name.
package unnamed;

import java.util.ArrayDeque;

public interface QueueReporter {
    void report(ReportKey key, ArrayDeque queue, String name);
}
