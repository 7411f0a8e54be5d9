// Stand-in for the Google API client's Android account credential (GoogleAccountCredential of
// google-api-client-android under another name). The real one asks Google Play services for an
// OAuth token, which these machines lack; this one holds the context, the scopes and the chosen
// account name, and sends the token the local sign-in (GoogleSignInHelper) issued to that account
// as "Authorization: Bearer ..." on every Drive request.
package unnamed;

import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AccountCredential implements HttpRequestInitializer {
    public final Context context;
    public final List<String> scopes;
    /** The e-mail address of the account whose token is sent; null sends none and fails. */
    public String accountName;

    public AccountCredential(Context context, Collection<String> scopes) {
        this.context = context;
        this.scopes = new ArrayList<>(scopes);
    }

    public static AccountCredential forScopes(Context context, Collection<String> scopes) {
        return new AccountCredential(context, scopes);
    }

    @Override
    public void initialize(HttpRequest request) throws IOException {
        request.getHeaders().setAuthorization("Bearer " + GoogleSignInHelper.getToken(context, accountName));
    }
}
