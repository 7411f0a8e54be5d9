// Stand-in for the Google Mobile Ads SDK's listening executor under the name AppHelpers and the ads
// providers (AdLoadQueue, ConfigApplier, SessionFactory...) use; ListeningExecutor is one. It is
// the same executor the other names stand for, so it is each of them.
package unnamed;

public interface ConfigValue extends ConfigDefault, AdExecutorService, CallbackAdapter, SharedConfig {
}
