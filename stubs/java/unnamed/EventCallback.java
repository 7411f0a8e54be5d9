// Stand-in for the Firebase Analytics connector's callback: receives a message id with its bundle.
package unnamed;

import android.os.Bundle;

public interface EventCallback {

    void dispatch(int id, Bundle extras);
}
