/*
 * Supplies an ad initiator type for the request it wraps: get() reads the request's format name,
 * turns it into a small code with one switch, then turns that code into an AdInitiatorType with a
 * second switch.
 */
package unnamed;

public final class AdTypeProvider implements DataProviderSource {

    public final AdRequestInfo request;

    public AdTypeProvider(AdRequestInfo request) {
        this.request = request;
    }

    // Maps the ad format name to its initiator type.
    @Override
    public final Object get() {
        AdInitiatorType adType;
        String str = this.request.format;
        // Starting at -1 sends any format other than the four listed names to the default branch,
        // so an unknown name yields AD_INITIATER_UNSPECIFIED.
        byte b = -1;
        // A String switch throws NullPointerException when format is null, so a request must carry
        // a format.
        switch (str) {
            case "BANNER": {
                b = 0;
                break;
            }
            case "INTERSTITIAL": {
                b = 1;
                break;
            }
            case "NATIVE": {
                b = 2;
                break;
            }
            case "REWARDED": {
                b = 3;
                break;
            }

        }
        switch (b) {
            case 0: {
                adType = AdInitiatorType.BANNER;
                break;
            }
            case 1: {
                adType = AdInitiatorType.INTERSTITIAL;
                break;
            }
            case 2: {
                // NATIVE maps to AD_LOADER.
                adType = AdInitiatorType.AD_LOADER;
                break;
            }
            case 3: {
                adType = AdInitiatorType.REWARD_BASED_VIDEO_AD;
                break;
            }
            default: {
                adType = AdInitiatorType.AD_INITIATER_UNSPECIFIED;
                break;
            }
        }

        return adType;
    }
}
