/*
 * Binder interface exposing one no-argument sendUpdate call.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {

  public void sendUpdate();
}
