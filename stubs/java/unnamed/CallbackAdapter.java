// Stand-in for the Google Mobile Ads SDK's listening executor under the name TaskChainFactory takes.
package unnamed;

public interface CallbackAdapter extends ScheduledFactory {
}
