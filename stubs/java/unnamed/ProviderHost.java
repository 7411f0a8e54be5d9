// Stand-in for the Google Mobile Ads SDK's component that owns the shared providers its signal and request
// pipelines take (context, executors, network monitor, task source, signal sink, time, source).
package unnamed;

public class ProviderHost {
    public ContextHolder contextHolder;
    public Provider3 contextProvider;
    public Provider3 executorProvider;
    public Provider3 networkMonitorProvider;
    public Provider3 taskSourceProvider;
    public Provider3 signalSinkProvider;
    public Provider3 timeProvider;
    public Object source;
}
