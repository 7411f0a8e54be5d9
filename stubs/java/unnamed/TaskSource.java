// Stand-in for a renamed class in two roles: Firebase datatransport's synchronization guard, which runs
// tasks under a guard (FolderSyncTask is one), and a Google Mobile Ads SDK task source (SchedulerFactory).
package unnamed;

public class TaskSource {
    public interface Task {
        Object run();
    }
}
