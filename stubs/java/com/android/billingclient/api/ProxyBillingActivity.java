// Stand-in for the Play Billing Library's ProxyBillingActivity (library not served), the screen
// that hosts the Play purchase dialog. Here there is no Play purchase dialog: the stand-in store
// (PlayStoreStandIn) has already sent its answer to the client's purchases listener when it handed
// out the buy intent, so this screen closes at once. It must be declared in the manifest for
// startActivity to reach it on a device.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
