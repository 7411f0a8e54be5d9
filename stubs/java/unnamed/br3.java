// Stand-in for the Google Mobile Ads SDK's ads-service binder interface (obfuscated br3).
package unnamed;

import android.os.IInterface;

public interface br3 extends IInterface {
}
