// Stand-in for an unidentified renamed library class: holds the client key ApiCallTask's API calls are made under.
package unnamed;

import com.google.android.gms.common.api.Api;

public final class ApiKeys {
    public static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
}
