// Stand-in for the Google Mobile Ads SDK's managed listener: detach unregisters it.
package unnamed;

public interface ManagedListener {
    void detach();
}
