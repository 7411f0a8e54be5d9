// Stand-in for Google's sign-in screen (the SignInHubActivity of play-services-auth): it signs the
// local account in at once (GoogleSignInHelper.signIn) and returns the result the way Google's
// screen does, with the "googleSignInAccount" and "googleSignInStatus" extras and RESULT_OK.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class LocalSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, GoogleSignInHelper.signIn(this, getIntent()));
        finish();
    }
}
