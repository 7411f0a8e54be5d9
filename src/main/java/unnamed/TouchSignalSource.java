/*
 * Takes MotionEvents through onTouch, exposes its config and signals as JSON objects, and has a
 * reset.
 */
package unnamed;

import android.view.MotionEvent;

import org.json.JSONObject;

public interface TouchSignalSource {
    JSONObject getConfig();

    JSONObject getSignals();

    void onTouch(MotionEvent motionEvent);

    void reset();
}
