// Stand-in for the Play Billing Library's (not served) client state listener, under the name the
// app code gives it: told when a connection attempt has finished, with its result, and when the
// service connection is lost. Implemented by BillingCallback and BillingResponseHandler.
package unnamed;

import com.android.billingclient.api.BillingResult;

public interface BillingListener {
    void onSetupFinished(BillingResult billingResult);

    void onServiceDisconnected();
}
