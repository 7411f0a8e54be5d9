// Stand-in for the Google sign-in library's internal logger (the one GoogleSignInHelper hands out):
// writes each message to the Android log under the tag "GoogleSignIn".
package unnamed;

import android.util.Log;

public final class SignInLogger {
    public final String tag;

    public SignInLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
