package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.sylaren.soundrecord.GoogleDriveActivity;
import com.sylaren.soundrecord.base.App;

/**
 * A Google account was signed in on the Drive page: the account (as JSON, "Jmn010rOi1") and its
 * address ("Jmn010rOi2") are stored, the session builds its Drive client for it, and the page
 * shows the account and loads its quota and the backups on Drive. When the page was opened to back
 * up an item as soon as access is granted (ActionType "ImmediatelyBackupWhenGranted"), runningState
 * turns true so the record list backs up the item it kept (BackupManager.lastItem).
 */
public final class SignInSuccessListener implements OnSuccessListener<GoogleSignInAccount> {
    public final GoogleDriveActivity activity;

    public SignInSuccessListener(GoogleDriveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoogleSignInAccount account) {
        Analytics.logEvent("GoogleDrivePage", "SignInSuccess");
        String email = account.getEmail() != null ? account.getEmail() : "";
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.application).edit();
        editor.putString("Jmn010rOi1", account.zad());
        editor.putString("Jmn010rOi2", email);
        editor.apply();

        GoogleDriveSession session = GoogleDriveSession.getInstance();
        session.account = account;
        session.driveService = null;
        session.initService();

        // A new account: its address is cached, and its quota and photo are read afresh.
        BackupManager manager = BackupManager.provider.getInstance();
        manager.sessionKey = email;
        manager.usedBytes = -1L;
        manager.totalBytes = -1L;
        manager.photoUrl = null;
        manager.limiterC.set(true);
        if ("ImmediatelyBackupWhenGranted".equals(activity.actionType)) {
            manager.runningState.setValue(Boolean.TRUE);
        }
        if (activity.isFinishing()) {
            return;
        }
        activity.showAccountInfo();
        activity.loadDriveQuota();
        manager.launchBackup(new BackupSuccessCallback(activity), new BackupErrorCallback(activity));
    }
}
