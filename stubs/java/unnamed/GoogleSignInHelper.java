// Stand-in for the Google sign-in library's intent helper (the internal class GoogleSignInClient
// asks for the sign-in intent) and for Google's sign-in service behind it, which these machines
// lack. It answers with one local account and an access token:
// - createSignInIntent: the intent to LocalSignInActivity, carrying the scopes the options ask for;
// - signIn: what that screen returns, the local account (with the asked scopes granted) and a
//   success status; it also issues a new token for the account;
// - getToken: the token issued at the last sign-in of that account (AccountCredential sends it).
// The account is the one named by the system properties soundrecord.signin.email and
// soundrecord.signin.name, or local.user@localhost / "Local User" (as LocalDriveServer's defaults).
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public final class GoogleSignInHelper {
    public static final SignInLogger logger = new SignInLogger("GoogleSignIn");

    public static final String EXTRA_SCOPES = "scopes";
    public static final String EXTRA_ACCOUNT_NAME = "accountName";
    private static final String PREFS = "local_google_sign_in";

    private GoogleSignInHelper() {
    }

    public static String localEmail() {
        return System.getProperty("soundrecord.signin.email", "local.user@localhost");
    }

    public static String localName() {
        return System.getProperty("soundrecord.signin.name", "Local User");
    }

    /** The sign-in intent for these options: LocalSignInActivity with the asked scopes. */
    public static Intent createSignInIntent(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent(context, LocalSignInActivity.class);
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.getScopes()) {
            scopes.add(scope.getScopeUri());
        }
        intent.putExtra(EXTRA_SCOPES, scopes.toArray(new String[0]));
        if (options.getAccount() != null) {
            intent.putExtra(EXTRA_ACCOUNT_NAME, options.getAccount().name);
        }
        return intent;
    }

    /**
     * Signs the local account in for the request built by createSignInIntent and returns the
     * result intent Google's sign-in screen would return.
     */
    public static Intent signIn(Context context, Intent request) {
        String email = localEmail();
        String[] scopes = request != null ? request.getStringArrayExtra(EXTRA_SCOPES) : null;
        Intent result = new Intent();
        try {
            JSONArray granted = new JSONArray();
            if (scopes != null) {
                for (String scope : scopes) {
                    granted.put(scope);
                }
            }
            String id = String.valueOf(Math.abs((long) email.hashCode()));
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("email", email);
            json.put("displayName", localName());
            json.put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000L + 3600L));
            json.put("obfuscatedIdentifier", id);
            json.put("grantedScopes", granted);
            GoogleSignInAccount account = GoogleSignInAccount.zab(json.toString());
            prefs(context).edit().putString("token:" + email, UUID.randomUUID().toString()).apply();
            logger.log("signed in " + email);
            result.putExtra("googleSignInAccount", account);
            result.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        } catch (JSONException e) {
            result.putExtra("googleSignInStatus", Status.RESULT_INTERNAL_ERROR);
        }
        return result;
    }

    /** The access token issued to this account at its last sign-in. */
    public static String getToken(Context context, String accountName) throws IOException {
        String token = accountName == null ? null : prefs(context).getString("token:" + accountName, null);
        if (token == null) {
            throw new IOException("No signed-in Google account " + accountName);
        }
        return token;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
