/*
 * Holds a lazily created, process-wide session for Google Drive: the constructor restores a stored
 * sign-in account from default shared preferences and builds a Drive client for it. hasDriveAccess
 * judges access from the account, a session key cached on the BackupManager singleton and the
 * granted scopes. clear wipes the stored preference entries, drops the account and client, and
 * resets the BackupManager's backup state, so an account must be set and initService run again
 * before Drive calls work. Static helpers write integer settings straight to preferences.
 */
package unnamed;

import android.accounts.Account;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.sylaren.soundrecord.base.App;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GoogleDriveSession {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built session to
     * other threads.
     */
    public static volatile GoogleDriveSession instance;
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Null until initService succeeds; clear sets it back to null.
     */
    public Drive driveService;
    public ParcelFileDescriptor parcelDescriptor = null;
    public GoogleSignInAccount account;

    public GoogleDriveSession() {
        GoogleSignInAccount temp = null;

        // An empty or missing stored string leaves the account null, so initService then builds no
        // client.
        String accountStr = PreferenceManager.getDefaultSharedPreferences(App.instance).getString("Jmn010rOi1", "");
        try {
            if (!TextUtils.isEmpty(accountStr)) {
                temp = GoogleSignInAccount.zab(accountStr);
            }
        } catch (Exception ie) {
            ie.printStackTrace();
        }
        account = temp;

        initService();

    }

    public static GoogleDriveSession getInstance() {
        // Double-checked locking: the second null test inside the lock stops two threads that both
        // passed the first test from building two sessions.
        if (instance == null) {
            synchronized (GoogleDriveSession.class) {
                if (instance == null) {
                    instance = new GoogleDriveSession();
                }

                return instance;
            }
        } else {
            return instance;
        }
    }

    /**
     * Signed in means Drive access: an account, its stored address and the Drive file scope.
     */
    public final boolean isSignedIn() {
        return hasDriveAccess();
    }

    /** Stores the backup method (0 automatic, 1 manual), as saveCounterA, for callers holding the instance. */
    public final void saveBackupMode(int mode) {
        saveCounterA(mode);
    }

    /** Stores the backup method (0 automatic, 1 manual), as saveCounterA, for callers holding the instance. */
    public final void setState(int mode) {
        saveCounterA(mode);
    }

    /**
     * Static so callers can save without an instance; apply updates the in-memory preferences at
     * once and writes to disk in the background.
     */
    public static void saveCounterA(int counter){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Jmn010rOi8", counter);
        editor.apply();
    }

    /**
     * Same pattern as saveCounterA under a second key.
     */
    public static void saveCounterB(int counterB){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Jmn010rOi9", counterB);
        editor.apply();
    }

    public final void clear() {

        SharedPreferences s1 = PreferenceManager.getDefaultSharedPreferences(App.instance);
        SharedPreferences.Editor e1 = s1.edit();
        // This entry is reset to a fixed non-zero default, while the entries below go to zero or
        // the empty string.
        e1.putLong("Jmn010rOi6", 16106127360L);
        e1.apply();

        SharedPreferences s2 = PreferenceManager.getDefaultSharedPreferences(App.instance);
        SharedPreferences.Editor e2 = s2.edit();
        e2.putLong("Jmn010rOi5", 0L);
        e2.apply();

        SharedPreferences preference1 = PreferenceManager.getDefaultSharedPreferences(App.instance);
        SharedPreferences.Editor editor1 = preference1.edit();
        // Emptying the stored account string means a session built later restores no account.
        editor1.putString("Jmn010rOi1", "");
        editor1.apply();

        SharedPreferences preference2 = PreferenceManager.getDefaultSharedPreferences(App.instance);
        SharedPreferences.Editor editor2 = preference2.edit();
        editor2.putString("Jmn010rOi2", "");
        editor2.apply();

        SharedPreferences preference3 = PreferenceManager.getDefaultSharedPreferences(App.instance);
        SharedPreferences.Editor editor3 = preference3.edit();
        editor3.putLong("Jmn010rOi3", 0L);
        editor3.apply();

        SharedPreferences preference4 = PreferenceManager.getDefaultSharedPreferences(App.instance);
        SharedPreferences.Editor editor4 = preference4.edit();
        editor4.putString("Jmn010rOi4", "");
        editor4.apply();

        // With both null, initService rebuilds the client only after an account is set again.
        this.account = null;
        this.driveService = null;

        // Reset the backup state kept by the manager.
        BackupManager.BackupManagerProvider provider = BackupManager.provider;
        BackupManager manager = provider.getInstance();
        manager.running = false;
        manager.currentItem = null;
        manager.usedBytes = -1L;
        manager.totalBytes = -1L;
        manager.photoUrl = null;
        // Nulling the session key makes the next hasDriveAccess reload it from preferences, where
        // it was just emptied, so access reads as false.
        manager.sessionKey = null;
        manager.lastBackupTime = -1L;
        manager.progressReporter.reset();
        manager.pendingBackupList.clear();
        manager.pendingBackupRetryList.clear();
        manager.pendingUploads.clear();
        manager.pendingBackupFailedList.clear();
        manager.limiterA.set(true);
        provider.getInstance().limiterC.set(true);
    }

    public final void initService() {
        // Does nothing when a client already exists or no account is loaded; a failure is only
        // logged and leaves driveService null.
        if (this.driveService == null && this.account != null) {
            try {
                // The credential is limited to the per-file Drive scope, the same scope
                // hasDriveAccess looks for.
                AccountCredential credential = AccountCredential.forScopes(App.instance, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                String email = this.account.getEmail();
                Account acct;
                // An account without an email leaves the credential's account name null.
                if (email == null) {
                    acct = null;
                } else {
                    acct = new Account(email, "com.google");
                }
                credential.accountName = acct != null ? acct.name : null;
                Drive.Builder builder = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential);
                builder.setApplicationName("com.example.audioapp");
                // The Drive server's address can be set (LocalDriveServer in tests and the start
                // command); without the setting the client keeps Google's.
                String rootUrl = System.getProperty("soundrecord.drive.rootUrl");
                if (rootUrl != null && !rootUrl.isEmpty()) {
                    builder.setRootUrl(rootUrl);
                }
                this.driveService = builder.build();
            } catch (Exception ie) {
                ie.printStackTrace();
            }
        }
    }

    /**
     * Fail-fast path for callers: it retries the build, then throws IllegalStateException with the
     * given message if there is still no client.
     */
    public final void ensureService(String message) {
        this.initService();
        if (this.driveService == null) {
            throw new IllegalStateException(message);
        }
    }

    public final boolean hasDriveAccess() {
        // Checks run in order: account present, non-empty session key, then the granted scopes.
        if (account == null) return false;
        BackupManager manager = BackupManager.provider.getInstance();
        if (manager.sessionKey == null) {
            getInstance();
            // The key is read lazily and cached on the manager; an absent entry becomes the empty
            // string and fails the next check.
            manager.sessionKey = PreferenceManager.getDefaultSharedPreferences(App.instance).getString("Jmn010rOi2", "");
        }
        String token = manager.sessionKey;
        if (TextUtils.isEmpty(token)) return false;
        // Access needs the Drive file scope among the granted scopes.
        Set<Scope> required = new HashSet<>(this.account.getGrantedScopes());
        if (required.isEmpty()) return false;
        // Returns true as soon as any granted scope matches the Drive file scope URI exactly.
        for (Scope scope : required) {
            if (scope.getScopeUri().equals("https://www.googleapis.com/auth/drive.file")) return true;
        }
        return false;
    }
}
