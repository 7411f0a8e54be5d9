// Stand-in for the Google Mobile Ads SDK's listening executor under the name AppHelpers, the ads
// providers (AdLoadQueue, ConfigApplier, SessionFactory...), the signal sources and the timeout
// scheduler use; ListeningExecutor is one. It is the same executor the other names stand for, so it
// is each of them (renamed internal; play-services-ads is not served).
package unnamed;

public interface ConfigValue extends ScheduledFactory, AdExecutorService, CallbackAdapter, SharedConfig {
}
