// Stand-in for the binder-to-interface step of the Firebase Analytics (measurement) service: a
// binder of this process that carries an IMeasurementService is handed back as one. A remote
// binder can't be spoken to from here, so it gives null (no service).
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class MeasurementServiceFactory {

    private MeasurementServiceFactory() {
    }

    public static IMeasurementService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(IMeasurementService.class.getName());
        return local instanceof IMeasurementService ? (IMeasurementService) local : null;
    }
}
