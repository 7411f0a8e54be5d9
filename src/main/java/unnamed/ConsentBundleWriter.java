/*
 * Writes three consent values, fixed at construction, into the Bundle passed to applyConsent under
 * fixed keys.
 */
package unnamed;

import android.os.Bundle;

public final class ConsentBundleWriter implements BundleWriter {
    public final String consentString;
    public final String fcConsent;
    public final Bundle iabConsentInfo;

    public ConsentBundleWriter(String consentString, String fcConsent, Bundle iabConsentInfo) {
        this.consentString = consentString;
        this.fcConsent = fcConsent;
        this.iabConsentInfo = iabConsentInfo;
    }

    @Override
    public final void applyConsent(Object obj) {
        // The argument must be a Bundle, and any earlier values under these keys are overwritten.
        Bundle bundle = (Bundle) obj;
        bundle.putString("consent_string", this.consentString);
        bundle.putString("fc_consent", this.fcConsent);
        bundle.putBundle("iab_consent_info", this.iabConsentInfo);
    }
}
