// Stand-in for the Google Mobile Ads SDK's attribution-reporting call context: holds its manager.
package unnamed;

public class AttributionContext {
    public final AttributionManager manager;

    public AttributionContext(AttributionManager manager) {
        this.manager = manager;
    }
}
