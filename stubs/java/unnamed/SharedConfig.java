// Stand-in for the Google Mobile Ads SDK's shared listening executor under the name ServiceFactory2 reads it.
package unnamed;

public interface SharedConfig extends ScheduledFactory {
}
