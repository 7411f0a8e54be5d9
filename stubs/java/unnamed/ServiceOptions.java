// Stand-in for a renamed Play services base class: the options of the API ClientFactory builds clients for (also passed to SchedulerAdapter, as its task policy).
package unnamed;

public class ServiceOptions implements t6.c, TaskPolicy {
}
