// Stand-in for the Google Mobile Ads SDK's helper factory: gives a new helper on every call.
package unnamed;

public class HelperFactory implements Provider3 {
    @Override
    public HelperInstance get() {
        return new HelperInstance();
    }
}
