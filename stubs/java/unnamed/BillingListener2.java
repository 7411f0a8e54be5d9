// Stand-in for a renamed Play Billing Library (not served) binder callback interface, implemented by BillingStub and PlayBillingStub.
package unnamed;

import android.os.IInterface;

public interface BillingListener2 extends IInterface {
}
