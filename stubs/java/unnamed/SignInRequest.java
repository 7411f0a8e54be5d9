// Stand-in for the Google sign-in client (GoogleSignInClient under another name) as
// GoogleDriveActivity builds it: it holds the context and the sign-in options, and tells which kind
// of sign-in intent to build. Google's sign-in service is missing on these machines; the local
// sign-in of GoogleSignInHelper is always there, so the mode is always 4: the plain sign-in intent.
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInRequest {
    /** The plain sign-in intent (modes 3 and 2 are the fallback and the no-implementation ones). */
    public static final int MODE_SIGN_IN = 4;

    public final Context context;
    public final GoogleSignInOptions options;

    public SignInRequest(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public int getSignInMode() {
        return MODE_SIGN_IN;
    }
}
