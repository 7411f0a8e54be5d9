// Stand-in for the key that AnalyticsEventTask (kind 0) files both queues under with a QueueReporter
// (an unidentified renamed library class); nothing of it is called.
package unnamed;

public class ReportKey {
}
