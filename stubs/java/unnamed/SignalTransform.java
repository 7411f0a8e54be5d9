// Stand-in for a Google Mobile Ads SDK function (renamed internal) that MediaUtils implements:
// passes the request signals on, logging them.
package unnamed;

import org.json.JSONException;

public interface SignalTransform {
    Object logRequestSignals(Object signals) throws JSONException;
}
