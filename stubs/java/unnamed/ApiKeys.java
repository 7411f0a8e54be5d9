// Stand-in for a renamed Google Play services class (of an unidentified Google API): holds the
// client key ApiCallTask's API calls are made under.
package unnamed;

import com.google.android.gms.common.api.Api;

public final class ApiKeys {
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
}
