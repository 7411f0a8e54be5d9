/*
 * Binder interface with one call that takes three ActivityWrapper arguments and returns an
 * IBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface AdServiceInterface extends IInterface {
    IBinder createAdBinder(ActivityWrapper firstWrapper, ActivityWrapper secondWrapper, ActivityWrapper thirdWrapper);
}
