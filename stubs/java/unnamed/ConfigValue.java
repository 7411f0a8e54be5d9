// Stand-in for the Google Mobile Ads SDK's listening executor under the name the signal sources and the timeout
// scheduler take (renamed internal; play-services-ads is not served).
package unnamed;

public interface ConfigValue extends ScheduledFactory, CallbackAdapter {
}
