/*
 * Async step whose behaviour is chosen by kind, and payload must be of the type that branch casts
 * to. Kind 0 forwards the incoming throwable as a failure to a SettableResult payload and then
 * returns an already completed null result. Any other kind treats the payload as
 * AnalyticsProviders and builds a set of signal sources from the provider host's context,
 * executors, network monitors and the request parameters. It then returns the result of
 * SignalBuilder.build on an empty JSONObject.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbve;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class AdsInitTask implements com.google.common.util.concurrent.AsyncFunction
{
    /**
     * Selects the branch in apply: 0 forwards a failure, and every other value builds signals.
     */
    public final int kind;
    public final Object payload;

    @Override
    public final AsyncResult apply(final Object o) {
        // Only the value 0 is special, so any unexpected kind falls into the build path and casts
        // payload to AnalyticsProviders.
        switch (kind) {
            case 0: {
                Throwable exception = (Throwable)o;
                ((SettableResult)payload).setFailure(exception);
                return Results.immediate(null);
            }
            default: {
                // The incoming value is not used in this branch; it only marks that the previous
                // step finished.
                final Void input = (Void)o;
                final AnalyticsProviders analyticsProviders = (AnalyticsProviders) payload;
                final ProviderHost providerHost = analyticsProviders.host;
                final Context context = (Context)providerHost.contextHolder.context;
                Analytics.checkNotNull(context);
                // The same default configuration value is passed to every source built below.
                final ConfigValue configValue = ConfigDefaults.DEFAULT;
                Analytics.checkNotNull(configValue);
                final RequestContext requestContext = analyticsProviders.requestContext;
                Analytics.checkNotNull(requestContext.params.v);
                final DefaultSignal defaultSignal = new DefaultSignal();
                final Provider3 executors = providerHost.executorProvider;
                // Each source gets its own call to the executor provider; whether these return the
                // same executor depends on the provider.
                final ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService)executors.get();
                // The default signal is wrapped in a timeout source with a timeout of 0.
                final TimeoutSource defaultSource = new TimeoutSource(defaultSignal, 0L, scheduledExecutorService);
                final ScheduledExecutorService scheduledExecutorService2 = (ScheduledExecutorService)executors.get();
                final ContextHolder contextHolder = providerHost.contextHolder;
                Analytics.checkNotNull((Context)contextHolder.context);
                final ScheduledSource scheduledSource = new ScheduledSource(scheduledExecutorService2);
                final ScheduledExecutorService scheduledExecutorService3 = (ScheduledExecutorService)executors.get();
                final LongConfigKey timeoutKey = ConfigKeys.signalTimeout;
                // The cast to Long followed by unboxing throws NullPointerException if the flag
                // store returns null for the timeout key.
                final long longValue = (Long)ConfigManager.instance.flags.get(timeoutKey);
                final TimeoutSource scheduledTimeoutSource = new TimeoutSource(scheduledSource, longValue, scheduledExecutorService3);
                final SignalHelper signalHelper = new SignalHelper();
                final Context appContext = (Context)contextHolder.context;
                Analytics.checkNotNull(appContext);
                final ScheduledExecutorService scheduledExecutorService4 = (ScheduledExecutorService)executors.get();
                final int code = requestContext.code;
                final zzbve params = requestContext.params;
                final boolean firstOption = params.C;
                final boolean secondOption = params.B;
                // The device source gets the request code and two boolean options read from the
                // request parameters.
                final DeviceSource deviceSource = new DeviceSource(signalHelper, appContext, scheduledExecutorService4, configValue, code, firstOption, secondOption);
                final ScheduledExecutorService scheduledExecutorService5 = (ScheduledExecutorService)executors.get();
                final TimeoutSource deviceTimeoutSource = new TimeoutSource(deviceSource, 0L, scheduledExecutorService5);
                final ConfigSource configSource = new ConfigSource(configValue);
                final ScheduledExecutorService scheduledExecutorService6 = (ScheduledExecutorService)executors.get();
                final TimeoutSource configTimeoutSource = new TimeoutSource(configSource, 0L, scheduledExecutorService6);
                Analytics.checkNotNull(appContext);
                Analytics.checkNotNull(params.v);
                final BasicSource basicSource = new BasicSource(configValue);
                // Six slots filled in order from 0 to 5 below; SourceSet.of takes five single
                // sources followed by this array.
                final ConfigTaskSource[] sources = new ConfigTaskSource[6];
                Analytics.checkNotNull(appContext);
                sources[0] = new ValueSource(configValue);
                final List list = params.A;
                Analytics.checkNotNull(list);
                sources[1] = new ListSource(configValue, list);
                final String text = params.x;
                Analytics.checkNotNull(text);
                sources[2] = new StringSource(configValue, text);
                Analytics.checkNotNull(appContext);
                final Provider3 networkMonitors = providerHost.networkMonitorProvider;
                final NetworkMonitor networkMonitor = (NetworkMonitor)networkMonitors.get();
                final ScheduledExecutorService scheduledExecutorService7 = (ScheduledExecutorService)executors.get();
                Analytics.checkNotNull(params.v);
                sources[3] = new NetworkStateSource(networkMonitor, scheduledExecutorService7, configValue);
                // Slot 4 is whatever source the host's task-source provider supplies, cast to
                // ConfigTaskSource.
                sources[4] = (ConfigTaskSource)providerHost.taskSourceProvider.get();
                Analytics.checkNotNull(params.v);
                final NetworkMonitor networkMonitor2 = (NetworkMonitor)networkMonitors.get();
                final ScheduledExecutorService scheduledExecutorService8 = (ScheduledExecutorService)executors.get();
                // A second network monitor is fetched for this source rather than reusing the one
                // in slot 3.
                sources[5] = new NetworkInfoSource(networkMonitor2, scheduledExecutorService8, configValue);
                final SourceSet sourceSet = SourceSet.of(defaultSource, scheduledTimeoutSource, deviceTimeoutSource, configTimeoutSource, basicSource, sources);
                final LoggerProvider loggerProvider = (LoggerProvider)analyticsProviders.loggerProvider.get();
                final SignalSink signalSink = (SignalSink)providerHost.signalSinkProvider.get();
                // All gathered sources, the logger and the sink feed one SignalBuilder, which
                // starts from an empty JSON object.
                return new SignalBuilder(context, configValue, sourceSet, loggerProvider, signalSink).build(new JSONObject());
            }
        }
    }

    public AdsInitTask(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
