/*
 * BaseStatusCallback subclass whose onResult and onFailure both throw
 * UnsupportedOperationException for any status passed in.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusCallbackStub extends BaseStatusCallback {
    @Override
    public void onResult(Status status) { throw new UnsupportedOperationException(); }
    @Override
    public void onFailure(Status status) { throw new UnsupportedOperationException(); }
}
