package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ads configuration AdManager holds (NetWorkReceiver replaces it with one built from the user
 * token). The text is a JSON object whose keys are the field names below; a missing key, an empty
 * text or text that is not JSON keeps the default: every ad slot on, ads neither disabled nor
 * hidden, open-ad variant 0. adsEnabled() is the overall gate every ad path checks with its slot
 * flag.
 */
public final class AdConfig {
    public final boolean enabled;
    public final boolean disabled;
    public final boolean hidden;
    public final boolean mainAdEnabled;
    public final boolean editAdEnabled;
    public final boolean firstInterstitialEnabled;
    public final boolean secondInterstitialEnabled;
    public final boolean thirdInterstitialEnabled;
    public final boolean fourthInterstitialEnabled;
    public final boolean openAdEnabled;
    public final int openAdVariant;
    public final boolean bookmarkAdEnabled;
    public final boolean bookmarkBannerAdEnabled;
    public final boolean backupAdEnabled;
    public final boolean volumeAdEnabled;

    public AdConfig(String text) {
        JSONObject json = parse(text);
        enabled = json.optBoolean("enabled", true);
        disabled = json.optBoolean("disabled", false);
        hidden = json.optBoolean("hidden", false);
        mainAdEnabled = json.optBoolean("mainAdEnabled", true);
        editAdEnabled = json.optBoolean("editAdEnabled", true);
        firstInterstitialEnabled = json.optBoolean("firstInterstitialEnabled", true);
        secondInterstitialEnabled = json.optBoolean("secondInterstitialEnabled", true);
        thirdInterstitialEnabled = json.optBoolean("thirdInterstitialEnabled", true);
        fourthInterstitialEnabled = json.optBoolean("fourthInterstitialEnabled", true);
        openAdEnabled = json.optBoolean("openAdEnabled", true);
        openAdVariant = json.optInt("openAdVariant", 0);
        bookmarkAdEnabled = json.optBoolean("bookmarkAdEnabled", true);
        bookmarkBannerAdEnabled = json.optBoolean("bookmarkBannerAdEnabled", true);
        backupAdEnabled = json.optBoolean("backupAdEnabled", true);
        volumeAdEnabled = json.optBoolean("volumeAdEnabled", true);
    }

    private static JSONObject parse(String text) {
        if (text != null && !text.isEmpty()) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                // Not a JSON object: the defaults apply.
            }
        }
        return new JSONObject();
    }

    /** Ads may be shown: the configuration neither disables nor hides them. */
    public boolean adsEnabled() {
        return enabled && !disabled && !hidden;
    }
}
