/*
 * Assembles an AdRequestController from injected providers. The constructor only stores the
 * providers, and it fills defaultsProvider from AppDefaults.PROVIDER rather than from a parameter.
 * Each get call asks each stored provider except defaultsProvider for a value and casts it to the
 * type the controller needs. It then passes the values in a fixed order, together with
 * ConfigDefaults.DEFAULT, which goes through Analytics.requireValue first.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceProvider implements Provider2 {
    public final Provider3 adLoadQueueProvider;
    public final Provider3 contextProvider;
    public final Provider3 kbProvider;
    public final Provider3 schedulerProvider;
    public final Provider3 trackerProvider;
    public final Provider3 billingProvider;
    public final Provider3 eventSinkProvider;
    public final Provider3 requestQueueProvider;
    public final Provider3 adapterProvider;
    public final Provider3 defaultsProvider;
    public final Provider3 executorProvider;
    public final Provider3 loggerProvider;

    public ServiceProvider(ContextProvider contextProvider,
                    Provider3 schedulerProvider,
                    Provider3 trackerProvider,
                    Provider3 billingProvider,
                    Provider3 eventSinkProvider,
                    Provider3 requestQueueProvider,
                    Provider3 adapterProvider,
                    Provider3 executorProvider ,
                    Provider3 kbProvider,
                    Provider3 loggerProvider,
                    AdLoadQueueFactory adLoadQueueProvider) {

        // This default is taken from a shared constant rather than injected, and get does not read
        // it.
        DefaultConfigProvider defaultsProvider = AppDefaults.PROVIDER;

        this.contextProvider = contextProvider ;
        this.schedulerProvider = schedulerProvider;
        this.trackerProvider = trackerProvider;
        this.billingProvider = billingProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.adapterProvider = adapterProvider;
        this.defaultsProvider = defaultsProvider;
        this.executorProvider = executorProvider;
        this.kbProvider = kbProvider;
        this.loggerProvider = loggerProvider;
        this.adLoadQueueProvider = adLoadQueueProvider;
    }

    @Override 
    public final AdRequestController get() {
        Context context = ((ContextProvider) this.contextProvider).getContext();
        SchedulerAdapter scheduler = (SchedulerAdapter)this.schedulerProvider.get();
        DownloadTaskTracker tracker = (DownloadTaskTracker)this.trackerProvider.get();
        AdSettings billingClient = (AdSettings)this.billingProvider.get();
        EventSink eventSink = (EventSink)this.eventSinkProvider.get();
        RequestQueue requestQueue = (RequestQueue)this.requestQueueProvider.get();
        AdapterRegistry eligibilityManager = (AdapterRegistry)this.adapterProvider.get();
        ConfigValue defaults = ConfigDefaults.DEFAULT;
        Analytics.requireValue(defaults);
        ScheduledExecutorService executor = (ScheduledExecutorService)this.executorProvider.get();
        AdClient client = (AdClient)this.kbProvider.get();
        LoggerProvider logger = (LoggerProvider)this.loggerProvider.get();
        AdLoadQueue adLoadQueue = ((AdLoadQueueFactory) this.adLoadQueueProvider).get();
        return new AdRequestController(context, scheduler, tracker, billingClient, eventSink, requestQueue, eligibilityManager, defaults, executor, client, logger, adLoadQueue);
    }
}
