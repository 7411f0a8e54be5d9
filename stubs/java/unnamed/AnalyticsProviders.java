// Stand-in for the Google Mobile Ads SDK's signal component: its owner, request and logger provider.
package unnamed;

public class AnalyticsProviders {
    public final ProviderHost host;
    public final RequestContext requestContext;
    public final Provider3 loggerProvider;

    public AnalyticsProviders(ProviderHost host, RequestContext requestContext, Provider3 loggerProvider) {
        this.host = host;
        this.requestContext = requestContext;
        this.loggerProvider = loggerProvider;
    }
}
