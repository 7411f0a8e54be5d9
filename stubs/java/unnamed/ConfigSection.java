// Stand-in for the Google Mobile Ads SDK's ad response info: holds the query id.
package unnamed;

public class ConfigSection {
    public final String queryId;

    public ConfigSection(String queryId) {
        this.queryId = queryId;
    }
}
