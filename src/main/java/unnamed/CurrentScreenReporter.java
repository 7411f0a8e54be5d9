/*
 * SafeRunnable task that reports an activity's current screen to the measurement service held by
 * the tracker. execute wraps the activity in an ObjectWrapper and sends it with the screen name,
 * the screen class and the start wall time recorded by the base class.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class CurrentScreenReporter extends SafeRunnable {
    public final ErrorTracker mainViewModel;
    public final Activity activity;
    public final String screenName;
    public final String screenClass;

    @Override
    public final void execute() {
        // The service is read when the task executes, not when it is built.
        IMeasurementService service = mainViewModel.measurementService;
        // Throws a NullPointerException when no service is set, before any call is made.
        Preconditions.checkNotNull(service);
        service.setCurrentScreen(ObjectWrapper.wrap(this.activity), this.screenName, this.screenClass, super.startWallTime);
    }

    public CurrentScreenReporter(ErrorTracker mainViewModel, Activity activity, String screenName, String screenClass) {
        super(mainViewModel, true);
        this.mainViewModel = mainViewModel;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

}
