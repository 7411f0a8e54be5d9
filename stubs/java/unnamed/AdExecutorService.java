// Stand-in for the Google Mobile Ads SDK's listening executor under the name the signal task factories take.
package unnamed;

public interface AdExecutorService extends ScheduledFactory {
}
