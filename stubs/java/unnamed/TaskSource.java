// Stand-in for an unidentified renamed library class: runs tasks under a guard (FolderSyncTask, SchedulerFactory).
package unnamed;

public class TaskSource {
    public interface Task {
        Object run();
    }
}
