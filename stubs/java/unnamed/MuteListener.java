// Stand-in for the Google Mobile Ads SDK's mute-this-ad listener interface.
package unnamed;

import android.os.IInterface;

public interface MuteListener extends IInterface {
    void onMuted();
}
