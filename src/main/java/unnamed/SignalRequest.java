/*
 * Holds the inputs for building an ad signal request and chains the asynchronous tasks that
 * produce it. buildSignals runs the initializer, then schedules the signal builder's task, created
 * from an empty Bundle, under the SIGNALS config. buildRequestParcel starts such a signals chain
 * and combines it with the future from futureSupplier under REQUEST_PARCEL. It then continues with
 * a RequestParcelTask that receives this object and the signals future.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzcbt;

import java.util.ArrayList;
import java.util.List;

public final class SignalRequest {

    public final SchedulerAdapter scheduler;

    public final zzcbt clientInfo;

    public final ApplicationInfo applicationInfo;

    public final String packageName;

    public final List adapters;

    public final PackageInfo packageInfo;

    public final Supplier futureSupplier;

    public final String sessionId;

    public final SignalBuilder signalBuilder;

    public final RequestComponent requestComponent;

    public final SignalsProvider signalsProvider;

    public final Initializer initializer;

    /**
     * Stores every argument as given; the adapters list is kept without copying.
     */
    public SignalRequest(SchedulerAdapter scheduler, zzcbt clientInfo, ApplicationInfo applicationInfo, String packageName, ArrayList adapters, PackageInfo packageInfo, Supplier futureSupplier, DefaultRequestComponent requestComponent, String sessionId, SignalBuilder signalBuilder, SignalsProvider signalsProvider, Initializer initializer) {
        this.scheduler = scheduler;
        this.clientInfo = clientInfo;
        this.applicationInfo = applicationInfo;
        this.packageName = packageName;
        this.adapters = adapters;
        this.packageInfo = packageInfo;
        this.futureSupplier = futureSupplier;
        this.requestComponent = requestComponent;
        this.sessionId = sessionId;
        this.signalBuilder = signalBuilder;
        this.signalsProvider = signalsProvider;
        this.initializer = initializer;
    }

    public final TaskFuture buildSignals() {
        // The initializer runs synchronously on each call, before any task is scheduled.
        this.initializer.initialize();
        TaskConfig config = TaskConfig.SIGNALS;
        Bundle bundle = new Bundle();
        return SchedulerFactory.create(this.signalBuilder.create(bundle), config, this.scheduler).build();
    }

    public final TaskFuture buildRequestParcel() {
        // Each call builds a fresh signals chain, so signal work is repeated instead of shared
        // between calls.
        TaskFuture signals = buildSignals();
        TaskConfig config = TaskConfig.REQUEST_PARCEL;
        // futureSupplier is called once per call, and its value must be an AsyncResult. The chain
        // waits on both futures.
        AsyncResult[] futures = {signals, (AsyncResult) this.futureSupplier.get()};
        // The follow-up task receives the signals future directly so it can read the signals
        // result when it runs.
        return this.scheduler.newChain(config, futures).then(new RequestParcelTask(this, signals)).build();
    }
}
