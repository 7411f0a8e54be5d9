// Stand-in for an unidentified renamed library class: the task ResetCallback clears and reschedules.
package unnamed;

public abstract class ResettableTask {
    public boolean pending;

    public abstract void scheduleAt(long time);
}
