// Stand-in for the Google Mobile Ads SDK's listening executor under the name ResolverChain takes.
package unnamed;

public interface BackgroundScheduler extends ScheduledFactory {
}
