// Stand-in for a renamed Play services base class: a callback told a Status on success or failure (StatusCallbackStub).
package unnamed;

import com.google.android.gms.common.api.Status;

public abstract class BaseStatusCallback {
    public abstract void onResult(Status status);

    public abstract void onFailure(Status status);
}
