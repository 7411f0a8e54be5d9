/*
 * Sets the session timeout in the owner's session config to the given duration, then logs that
 * duration through the session's tracker.
 */
package unnamed;

public final class SessionTimeoutTask implements Runnable {
    public final SessionOwner owner;
    public final long durationMillis;

    public SessionTimeoutTask(SessionOwner owner, long durationMillis) {
        this.owner = owner;
        this.durationMillis = durationMillis;
    }

    @Override
    public final void run() {
        SessionHolder holder = this.owner;
        // Both the config and tracker reads cast the holder's session to AppSession, so any other
        // session type throws ClassCastException.
        MeasurementPrefs cfg = ((AppSession) holder.session).sessionConfig;

        AppSession.checkConfig(cfg);
        cfg.timeout.set(durationMillis);

        AnalyticsTracker tracker = ((AppSession) holder.session).tracker;

        AppSession.checkTracker(tracker);
        tracker.debug.log(durationMillis, "Session timeout duration set");
    }
}
