// Stand-in for the Google Mobile Ads SDK's load-failure callback under the name AdResultConsumer casts to.
package unnamed;

public interface AdFailureCallback extends AdFailureListener {
}
