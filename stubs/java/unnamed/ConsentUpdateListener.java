// Stand-in for a renamed User Messaging Platform (consent SDK, not served) internal: told when the consent information was updated (ConsentFormLoadTask).
package unnamed;

public interface ConsentUpdateListener {
    void onConsentInfoUpdateSuccess();
}
