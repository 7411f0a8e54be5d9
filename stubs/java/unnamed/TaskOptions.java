// Stand-in for the Google Mobile Ads SDK's task options (a task's name in its task graphs).
package unnamed;

public interface TaskOptions {
}
