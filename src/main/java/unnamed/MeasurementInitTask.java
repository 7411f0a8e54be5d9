/*
 * Connects the measurement service supplied through a dynamite module and initializes it with this
 * context and bundle. execute loads the module and stores the resulting service on the shared
 * ErrorTracker. It then builds initialization parameters from the local and remote module versions
 * and the context flags, and calls initialize. Failures at any step are reported through the
 * tracker instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.measurement.zzcl;

import kotlin.jvm.internal.Intrinsics;

public final class MeasurementInitTask extends SafeRunnable {
   public final Context context;
   public final Bundle bundle;
   public final ErrorTracker errorTracker;

   public MeasurementInitTask(final ErrorTracker tracker, String unusedFirst, String unusedSecond, Context context, Bundle bundle) {
      super(tracker, true);
      errorTracker = tracker;
      this.context = context;
      this.bundle = bundle;
   }

   @Override
   public final void execute() {
      try {
         Intrinsics.checkNotNull(context);
         ErrorTracker tracker = errorTracker;
         Context moduleContext = context;
         tracker.getClass();
         IMeasurementService service;
         try {
            // A load failure is reported and leaves the service null instead of aborting, so the
            // null check below decides whether to continue.
            service = MeasurementServiceFactory.asInterface(DynamiteModule.load(moduleContext, DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION, "com.google.android.gms.measurement.dynamite").instantiate("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
         } catch (DynamiteModule.LoadingException loadError) {
            tracker.report(loadError, true, false);
            service = null;
         }

         tracker.measurementService = service;
         // Without a service there is nothing to initialize, so only a warning is logged.
         if (errorTracker.measurementService == null) {
            errorTracker.getClass();
            Log.w("FA", "Failed to connect to measurement client.");
            return;
         }

         int firstVersion = DynamiteModule.getLocalVersion(context, "com.google.android.gms.measurement.dynamite");
         int secondVersion = DynamiteModule.getRemoteVersion(context, "com.google.android.gms.measurement.dynamite");
         // For local version 5 and remote 3, the newest is 5 and the remote-is-older flag is true;
         // equal versions give false.
         int newestVersion = Math.max(firstVersion, secondVersion);
         boolean secondIsOlder;
         if (secondVersion < firstVersion) {
            secondIsOlder = true;
         } else {
            secondIsOlder = false;
         }

         zzcl initParams = new zzcl(68000L, newestVersion, secondIsOlder, (String)null, (String)null, (String)null, bundle, ContextHelper.getFlags(context));
         IMeasurementService connectedService = errorTracker.measurementService;
         Intrinsics.checkNotNull(connectedService);
         // The start time passed here is startWallTime, inherited from SafeRunnable since this
         // class does not declare it.
         connectedService.initialize(ObjectWrapper.wrap(context), initParams, startWallTime);
         return;
      } catch (Exception e) {
         // Any exception, including the NullPointerException from the null-context check above, is
         // reported here instead of escaping execute.
         errorTracker.report(e, true, false);
      }
   }
}
