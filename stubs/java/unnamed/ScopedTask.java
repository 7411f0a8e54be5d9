// Stand-in for kotlinx.coroutines' scoped coroutine (ScopedCoroutine / JobSupport, whose members
// are internal there) as MediaUtils.runSuspending completes it: makeCompletingOnce proposes the
// block's result and returns the state the job moved to.
package unnamed;

public abstract class ScopedTask {
    public abstract Object makeCompletingOnce(Object proposedUpdate);
}
