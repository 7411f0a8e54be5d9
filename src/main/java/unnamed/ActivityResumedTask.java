/*
 * Handles an activity resume at a recorded time on the worker thread. It logs the time, restarts
 * the activity timer when measurement is enabled or a stored session flag is still set, removes
 * any pending session-timeout callback, clears that flag, and finally updates engagement tracking.
 * The flag is read before it is cleared, so that order must be kept.
 */
package unnamed;

public final class ActivityResumedTask implements Runnable {
  public ActivityResumedTask(SessionController owner, long time) {
    this.owner = owner;
    this.timestamp = time;
  }
  
  @Override
  public final void run() {
    SessionController controller = this.owner;
    controller.checkOnWorkerThread();
    controller.checkInitialized();
    MeasurementRuntime runtime = (MeasurementRuntime)controller.runtime;
    MeasurementLogger logger = runtime.logger;
    MeasurementRuntime.requireInitialized(logger);
    long l = this.timestamp;
    logger.verbose.log(Long.valueOf(l), "Activity resumed, time");
    // The timer restarts when the config enables it or, failing that, when the stored session flag
    // is still true. This flag is the same one reset to false further down.
    boolean resumeTimer = runtime.config.isEnabled();
    if (!resumeTimer) {
      MeasurementPrefs prefs = runtime.prefs;
      MeasurementRuntime.requireNonNull(prefs);
      resumeTimer = prefs.sessionFlag.get();
    } 
    if (resumeTimer) {
      ActivityTimer timer = controller.activityTimer;
      // Cancelling the timeout task and then setting both start and last time to the resume time
      // makes elapsed time count from this resume.
      timer.owner.checkOnWorkerThread();
      timer.timeoutTask.cancel();
      timer.startTime = l;
      timer.lastTime = l;
    } 
    SessionTimeoutHandler timeoutHandler = controller.timeoutHandler;
    SessionController timeoutOwner = (SessionController)timeoutHandler.owner;
    timeoutOwner.checkOnWorkerThread();
    SessionTimeoutRunnable pending = (SessionTimeoutRunnable)timeoutHandler.pending;
    // A null pending runnable means no timeout was scheduled, so there is nothing to remove from
    // the handler.
    if (pending != null)
      timeoutOwner.handler.removeCallbacks(pending); 
    MeasurementPrefs ownerPrefs = ((MeasurementRuntime)timeoutOwner.runtime).prefs;
    MeasurementRuntime.requireNonNull(ownerPrefs);
    ownerPrefs.sessionFlag.set(false);
    EngagementTracker tracker = controller.engagementTracker;
    tracker.owner.checkOnWorkerThread();
    RuntimeComponent component = tracker.owner;
    if (((MeasurementRuntime)component.runtime).isEnabled()) {
      ((MeasurementRuntime)component.runtime).clock.getClass();
      // The preceding getClass() call only forces a NullPointerException when the clock is
      // missing. The time passed to update comes from System.currentTimeMillis(), not from the
      // resume timestamp.
      tracker.update(false, System.currentTimeMillis());
    } 
  }
  
  public final SessionController owner;
  
  public final long timestamp;
}
