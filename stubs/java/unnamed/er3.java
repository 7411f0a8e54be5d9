// Stand-in for the Google Mobile Ads SDK's ads-service response listener interface (obfuscated er3).
package unnamed;

import android.os.IInterface;

public interface er3 extends IInterface {
}
