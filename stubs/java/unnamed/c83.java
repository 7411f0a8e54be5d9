// Stand-in for an obfuscated Play Billing Library (not served) helper: logging under a tag, and
// reading the response code and debug message out of a service response bundle (keys
// RESPONSE_CODE and DEBUG_MESSAGE, as the stand-in tasks j03 and fi7 write them).
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;

public final class c83 {
    private c83() {
    }

    /** The response code in the bundle; ERROR when there is no bundle, OK when it has no code. */
    public static int a(String tag, Bundle response) {
        if (response == null) {
            e(tag, "Unexpected null bundle received!");
            return BillingClient.BillingResponseCode.ERROR;
        }
        Object code = response.get("RESPONSE_CODE");
        if (code == null) {
            return BillingClient.BillingResponseCode.OK;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        if (code instanceof Long) {
            return (int) (long) (Long) code;
        }
        e(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return BillingClient.BillingResponseCode.ERROR;
    }

    /** The debug message in the bundle, "" when there is none. */
    public static String c(String tag, Bundle response) {
        if (response == null) {
            return "";
        }
        String message = response.getString("DEBUG_MESSAGE");
        return message != null ? message : "";
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
