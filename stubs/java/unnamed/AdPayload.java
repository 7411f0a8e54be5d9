// Stand-in for a Google Mobile Ads SDK event payload (renamed internal; play-services-ads is not served): the
// content an ad event carries.
package unnamed;

public class AdPayload {
    public final Object content;

    public AdPayload(Object content) {
        this.content = content;
    }
}
