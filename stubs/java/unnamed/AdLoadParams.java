// Stand-in for the Google Mobile Ads SDK's banner-ad parameters: request, response and ad id.
package unnamed;

public class AdLoadParams {
    public final AdRequestContext requestContext;
    public final AdResponse response;
    public final String adId;

    public AdLoadParams(AdRequestContext requestContext, AdResponse response, String adId) {
        this.requestContext = requestContext;
        this.response = response;
        this.adId = adId;
    }
}
