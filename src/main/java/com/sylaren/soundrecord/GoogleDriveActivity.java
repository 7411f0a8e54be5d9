/*
 * Runs the Google Drive backup settings screen. On start it either launches Google sign-in or,
 * when a stored sign-in value exists, shows the cached account, photo and storage numbers, fetches
 * the Drive quota in the background and launches a backup through BackupManager. Quota results
 * travel from a Drive About call on the session's executor back to the main thread. There they are
 * written both to default SharedPreferences and to the BackupManager singleton, and the redraw
 * methods read the singleton first and fall back to preferences. The backup switch shows or
 * removes the account, storage and option views, and it persists the choice only when the user
 * presses it.
 */
package com.sylaren.soundrecord;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.model.About;
import com.google.api.services.drive.model.User;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.receiver.NetWorkReceiver;
import com.sylaren.soundrecord.voiceedit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import unnamed.Analytics;
import unnamed.BackupErrorCallback;
import unnamed.BackupManager;
import unnamed.BackupMethodDialog;
import unnamed.BackupNetworkDialog;
import unnamed.BackupSuccessCallback;
import unnamed.BaseActivity;
import unnamed.ControlRowBinding;
import unnamed.DialogClickListener;
import unnamed.DriveAboutCallable;
import unnamed.DriveAboutFailureListener;
import unnamed.EmptyViewBinding;
import unnamed.GoogleDriveBinding;
import unnamed.GoogleDriveSession;
import unnamed.GoogleDriveViewModel;
import unnamed.GoogleSignInHelper;
import unnamed.ImageLoader;
import com.bumptech.glide.DrawableTypeRequest;
import unnamed.LogoutListener;
import unnamed.MediaFileUtils;
import unnamed.RoundedCornersTransform;
import unnamed.ScreenUtils;
import unnamed.SignInFailureListener;
import unnamed.SignInLogger;
import unnamed.SignInRequest;
import unnamed.SignInSuccessListener;
import unnamed.ToastUtils;
import androidx.viewbinding.ViewBindings;

/**
 * Acts as the listener for its own clicks, the backup switch and the two option dialogs; each
 * handler writes into views held by binding, so every view access goes through a null check.
 */
public final class GoogleDriveActivity extends BaseActivity<GoogleDriveViewModel> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BackupMethodDialog.OnBackupMethodListener, BackupNetworkDialog.HintListener {
    /**
     * Built in createContentView; it stays null until that has run, which is why each method reads
     * it through a null check.
     */
    public GoogleDriveBinding binding;
    public GoogleDriveSession session;
    /**
     * Both option dialogs are created on the first click that needs them and then reused for the
     * life of the activity.
     */
    public BackupMethodDialog backupDialog;
    public BackupNetworkDialog overwriteDialog;
    /**
     * Comes from the "ActionType" intent extra and is never null, because a missing extra is
     * replaced by an empty string.
     */
    public String actionType = "";
    /**
     * Kept as one instance so that removeCallbacks in cancelTimeout matches the exact Runnable
     * that loadData posted; a new instance each time would never be removed.
     */
    public final LoadTimeoutTask timeoutTask = new LoadTimeoutTask();

    /** Marks the page as timed out when the Drive data has not arrived in time. */
    public final class LoadTimeoutTask implements Runnable {
        /**
         * Runs on the main thread because it is posted to a view. It returns at once when the
         * activity is finishing, so a late timer does not show a toast over a closing screen.
         */
        @Override
        public final void run() {
            GoogleDriveActivity activity = GoogleDriveActivity.this;
            if (activity.isFinishing()) {
                return;
            }
            // Setting the timeout LiveData to true is how the view model learns that the wait
            // expired; anything observing getTimeoutLiveData reacts to it.
            activity.getViewModel().getDriveState().getTimeoutLiveData().setValue(Boolean.TRUE);
            ToastUtils.show(activity, R.string.gz);
        }
    }

    /**
     * Chooses between two start paths from a stored preference string, then fills the option
     * labels and the switch from BackupManager and preferences, and attaches listeners. The
     * listeners are attached after the switch state is set, so that setChecked is not reported to
     * onCheckedChanged.
     */
    @Override
    public final void initData(Bundle bundle) {
        Intent intent = getIntent();
        String str = null;
        if (intent != null) {
            str = intent.getStringExtra("ActionType");
        }
        if (str == null) {
            str = "";
        }
        this.actionType = str;
        // A missing or empty value under Jmn010rOi2 counts as not signed in, so the session is
        // cleared and sign-in starts. Otherwise the cached account, photo and storage numbers are
        // drawn at once, a fresh quota fetch starts, and a backup is launched with callbacks bound
        // to this activity.
        String storedValue = PreferenceManager.getDefaultSharedPreferences(App.application).getString("Jmn010rOi2", "");
        boolean z = storedValue == null || storedValue.length() == 0;
        BackupManager.BackupManagerProvider companion = BackupManager.provider;
        if (z) {
            // Clearing first matters because startSignIn skips the sign-in flow and only redraws
            // whenever the session still reports isSignedIn.
            GoogleDriveSession.getInstance().clear();
            startSignIn();
        } else {
            showAccountInfo();
            loadProfilePhoto();
            updateStorageProgress();
            loadDriveQuota();
            companion.getInstance().launchBackup(new BackupSuccessCallback(this), new BackupErrorCallback(this));
        }
        // A negative autoMode means no choice is stored yet, so the default 1 is saved through
        // GoogleDriveSession and used for the label. For example, -1 becomes 1, which selects
        // string b5 below. wifiMode works the same way with the default 0.
        int autoModePref = companion.getInstance().autoMode;
        if (autoModePref < 0) {
            GoogleDriveSession.saveCounterA(1);
            autoModePref = 1;
        }
        int wifiModePref = companion.getInstance().wifiMode;
        if (wifiModePref < 0) {
            GoogleDriveSession.saveCounterB(0);
            wifiModePref = 0;
        }
        GoogleDriveBinding googleDriveBinding = this.binding;
        TextView textView4 = googleDriveBinding != null ? googleDriveBinding.backupMethodText : null;
        if (textView4 != null) {
            // Mode 0 selects string l4 and any other value selects b5; below, wifiMode 0 likewise
            // selects b9 and any other value selects b8.
            textView4.setText(autoModePref == 0 ? R.string.l4 : R.string.b5);
        }
        GoogleDriveBinding googleDriveBinding2 = this.binding;
        TextView textView5 = googleDriveBinding2 != null ? googleDriveBinding2.backupNetworkText : null;
        if (textView5 != null) {
            textView5.setText(wifiModePref == 0 ? R.string.b9 : R.string.b8);
        }
        GoogleDriveBinding googleDriveBinding3 = this.binding;
        CompoundButton checkBox = googleDriveBinding3 != null ? googleDriveBinding3.backupSwitch : null;
        if (checkBox != null) {
            // Jmn010rOi7 defaults to true, so a first visit shows backup switched on. This is the
            // same key onCheckedChanged writes when the user presses the switch.
            checkBox.setChecked(PreferenceManager.getDefaultSharedPreferences(App.application).getBoolean("Jmn010rOi7", true));
        }
        GoogleDriveBinding googleDriveBinding4 = this.binding;
        ControlRowBinding toolbar = googleDriveBinding4 != null ? googleDriveBinding4.toolbar : null;
        if (toolbar != null) {
            // The back button, both option rows, the logout view and the empty view's content all
            // go to onClick, which tells them apart by view id.
            View backButton = (ImageButton) toolbar.backButton;
            if (backButton != null) {
                backButton.setOnClickListener(this);
            }
        }
        GoogleDriveBinding googleDriveBinding5 = this.binding;
        View linearLayout2 = googleDriveBinding5 != null ? googleDriveBinding5.backupNetworkRow : null;
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(this);
        }
        GoogleDriveBinding googleDriveBinding6 = this.binding;
        View linearLayout22 = googleDriveBinding6 != null ? googleDriveBinding6.backupMethodRow : null;
        if (linearLayout22 != null) {
            linearLayout22.setOnClickListener(this);
        }
        GoogleDriveBinding googleDriveBinding7 = this.binding;
        View textView22 = googleDriveBinding7 != null ? googleDriveBinding7.logoutButton : null;
        if (textView22 != null) {
            textView22.setOnClickListener(this);
        }
        GoogleDriveBinding googleDriveBinding8 = this.binding;
        CompoundButton checkBox2 = googleDriveBinding8 != null ? googleDriveBinding8.backupSwitch : null;
        if (checkBox2 != null) {
            checkBox2.setOnCheckedChangeListener(this);
        }
        GoogleDriveBinding googleDriveBinding9 = this.binding;
        EmptyViewBinding emptyViewBinding = googleDriveBinding9 != null ? googleDriveBinding9.emptyView : null;
        if (emptyViewBinding != null) {
            View view = emptyViewBinding.contentView;
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
        // Hide the backup views when cloud backup starts out switched off.
        GoogleDriveBinding googleDriveBinding10 = this.binding;
        CompoundButton checkBox3;
        // Calls the handler directly with false. The listener was not attached when setChecked
        // ran, so this call is the only way the backup views get removed at start. The switch is
        // not pressed at this point, so nothing is saved.
        if (googleDriveBinding10 != null && (checkBox3 = googleDriveBinding10.backupSwitch) != null && !checkBox3.isChecked()) {
            GoogleDriveBinding googleDriveBinding11 = this.binding;
            onCheckedChanged(googleDriveBinding11 != null ? googleDriveBinding11.backupSwitch : null, false);
        }
        Analytics.logEvent("PV", "GoogleDrivePage");
    }

    /**
     * Shows the empty view's content and arms the load timeout. cancelTimeout runs first so that
     * repeated calls keep at most one pending timeout instead of stacking several; bindEvents
     * undoes both steps.
     */
    @Override
    public final void loadData() {
        EmptyViewBinding emptyViewBinding;
        View view;
        GoogleDriveBinding googleDriveBinding = this.binding;
        if (googleDriveBinding != null && (emptyViewBinding = googleDriveBinding.emptyView) != null) {
            view = emptyViewBinding.contentView;
        } else {
            view = null;
        }
        if (view != null) {
            view.setVisibility(0);
        }
        cancelTimeout();
        GoogleDriveBinding googleDriveBinding2 = this.binding;
        if (googleDriveBinding2 != null) {
            View progressBar = googleDriveBinding2.storageProgress;
            if (progressBar != null) {
                // The timeout is posted on the progress bar so it runs on the main thread after
                // 20000 ms, that is 20 seconds. With no binding or no bar, no timeout is armed.
                progressBar.postDelayed(this.timeoutTask, 20000L);
            }
        }
    }

    /**
     * Fetches the Drive About resource off the main thread and handles the result on the main
     * thread. The email LiveData is reset to an empty string before the call starts, so no earlier
     * value is left showing while the fetch runs.
     */
    public final void loadDriveQuota() {
        getViewModel().getDriveState().getEmailLiveData().setValue("");
        GoogleDriveSession driveSession = GoogleDriveSession.getInstance();
        ExecutorService executor = driveSession.executor;
        // DriveAboutCallable runs on the session's ExecutorService, and Tasks.call turns its
        // return value or exception into the task's success or failure.
        Task task = Tasks.call(executor, new DriveAboutCallable(driveSession));
        OnSuccessListener listener = new OnSuccessListener() {
            @Override
            public final void onSuccess(Object obj) {
                About it = (About) obj;
                // A null About leaves the stored numbers and the views as they were.
                if (it != null) {
                    About.StorageQuota storageQuota = it.getStorageQuota();
                    String str = null;
                    Long limit;
                    if (storageQuota != null) {
                        limit = storageQuota.getLimit();
                    } else {
                        limit = null;
                    }
                    // Falls back to a 15 GB quota when Drive reports no limit.
                    long limitBytes = limit == null ? 16106127360L : limit.longValue();
                    Long usage;
                    if (storageQuota != null) {
                        usage = storageQuota.getUsage();
                    } else {
                        usage = null;
                    }
                    // Missing usage counts as 0 bytes and a missing photo link as an empty string,
                    // so each preference below always receives a value.
                    long usedBytes = usage == null ? 0L : usage.longValue();
                    User user = it.getUser();
                    if (user != null) {
                        str = user.getPhotoLink();
                    }
                    String photoLink = str == null ? "" : str;
                    // Each value is written with its own editor and apply. updateStorageProgress
                    // and loadProfilePhoto read these same keys: Jmn010rOi5 for used bytes,
                    // Jmn010rOi6 for the limit and Jmn010rOi4 for the photo link.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.application).edit();
                    editor.putLong("Jmn010rOi5", usedBytes);
                    editor.apply();
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(App.application).edit();
                    editor2.putLong("Jmn010rOi6", limitBytes);
                    editor2.apply();
                    SharedPreferences.Editor editor3 = PreferenceManager.getDefaultSharedPreferences(App.application).edit();
                    editor3.putString("Jmn010rOi4", photoLink);
                    editor3.apply();
                    // Setting the singleton fields as well makes them non-negative, so
                    // updateStorageProgress uses them directly instead of falling back to
                    // preferences.
                    BackupManager manager = BackupManager.provider.getInstance();
                    manager.usedBytes = usedBytes;
                    manager.totalBytes = limitBytes;
                    GoogleDriveActivity activity = GoogleDriveActivity.this;
                    // The redraw shows the new byte counts. The photo uses the link just stored
                    // only when BackupManager's cached photoUrl is unset.
                    activity.loadProfilePhoto();
                    activity.updateStorageProgress();
                }
            }
        };
        // Both listeners run on the main thread, which the view updates need. Failures go to
        // DriveAboutFailureListener together with this activity.
        Executor mainThread = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(mainThread, listener);
        task.addOnFailureListener(mainThread, new DriveAboutFailureListener(this));
    }

    /**
     * When the session is already live, it only redraws the cached data. Otherwise it builds
     * sign-in options from the defaults plus the email, profile and Drive file scopes, picks an
     * intent according to the sign-in mode, and starts that intent with request code 1.
     */
    public final void startSignIn() {
        if (GoogleDriveSession.getInstance().isSignedIn()) {
            showAccountInfo();
            loadProfilePhoto();
            updateStorageProgress();
            return;
        }
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        new HashSet<>();
        new HashMap<>();
        Preconditions.checkNotNull(defaultOptions);
        // The set is a new HashSet copied from the default options' scopes, so adding to it leaves
        // DEFAULT_SIGN_IN unchanged.
        HashSet<Scope> hashSet2 = new HashSet<>(defaultOptions.getScopes());
        boolean z3 = defaultOptions.isIdTokenRequested();
        Account account2 = defaultOptions.getAccount();
        hashSet2.add(new Scope(Scopes.EMAIL));
        hashSet2.add(new Scope(Scopes.PROFILE));
        // The drive.file scope grants access only to Drive files that the app creates or opens.
        Scope scope = new Scope("https://www.googleapis.com/auth/drive.file");
        Scope[] extraScopes = new Scope[0];
        hashSet2.add(scope);
        // extraScopes is empty, so this line adds nothing to the set.
        hashSet2.addAll(Arrays.asList(extraScopes));
        // When the games scope is present, the lite games scope is dropped. Neither scope is added
        // here, so this matters only if the defaults already carry them.
        if (hashSet2.contains(new Scope(Scopes.GAMES))) {
            Scope scope2 = new Scope(Scopes.GAMES_LITE);
            if (hashSet2.contains(scope2)) {
                hashSet2.remove(scope2);
            }
        }
        // The set holds at least the three scopes added above, so it is never empty at this point.
        // OPEN_ID is therefore added whenever the defaults request an ID token, whether or not an
        // account is set.
        if (z3 && (account2 == null || !hashSet2.isEmpty())) {
            hashSet2.add(new Scope(Scopes.OPEN_ID));
        }
        // The builder starts from the defaults, and every scope in the set is then requested on
        // it.
        GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder(defaultOptions);
        for (Scope requested : hashSet2) {
            optionsBuilder.requestScopes(requested);
        }
        GoogleSignInOptions signInOptions = optionsBuilder.build();
        SignInRequest signInRequest = new SignInRequest(this, signInOptions);
        int signInMode = signInRequest.getSignInMode();
        // i is the mode minus one. Mode 3 gives i 2, the fallback intent with the APPAUTH_SIGN_IN
        // action. Mode 4 gives i 3, the plain sign-in intent. Any other non-zero mode gets the
        // NO_IMPL action.
        int i = signInMode - 1;
        if (signInMode == 0) {
            throw null;
        }
        GoogleSignInOptions requestOptions = (GoogleSignInOptions) signInRequest.options;
        Context context = signInRequest.context;
        Intent signInIntent;
        if (i != 2) {
            if (i != 3) {
                GoogleSignInHelper.logger.log("getNoImplementationSignInIntent()");
                signInIntent = GoogleSignInHelper.createSignInIntent(context, requestOptions);
                signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                signInIntent = GoogleSignInHelper.createSignInIntent(context, requestOptions);
            }
        } else {
            GoogleSignInHelper.logger.log("getFallbackSignInIntent()");
            signInIntent = GoogleSignInHelper.createSignInIntent(context, requestOptions);
            signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        // Request code 1 must match the check in onActivityResult, or the sign-in result is never
        // handled.
        startActivityForResult(signInIntent, 1);
    }

    /**
     * Loads the avatar through ImageLoader with rounded corners of 20 and a placeholder drawable.
     * BackupManager.photoUrl is filled from the Jmn010rOi4 preference only while it is null; once
     * set, the cached value is used from then on. A null URL is replaced by an empty string before
     * the load starts.
     */
    public final void loadProfilePhoto() {
        if (isFinishing()) {
            return;
        }
        BackupManager backupManager = BackupManager.provider.getInstance();
        String photoUrl = backupManager.photoUrl;
        if (photoUrl == null) {
            backupManager.photoUrl = PreferenceManager.getDefaultSharedPreferences(App.application).getString("Jmn010rOi4", "");
        }
        String photoUrl2 = backupManager.photoUrl;
        String url = photoUrl2 != null ? photoUrl2 : "";
        DrawableTypeRequest<String> load = ImageLoader.with(this).load(url);
        load.transform(new RoundedCornersTransform(this, 20));
        load.placeholder(R.drawable.gb);
        GoogleDriveBinding googleDriveBinding = this.binding;
        load.into(googleDriveBinding != null ? googleDriveBinding.avatarImage : null);
    }

    /**
     * Reads the signed-in account from the session and puts its email into the title and its
     * display name into the subtitle. With no account, both texts keep whatever they showed
     * before.
     */
    public final void showAccountInfo() {
        if (isFinishing()) {
            return;
        }
        GoogleSignInAccount account = GoogleDriveSession.getInstance().account;
        if (account == null) {
            return;
        }
        GoogleDriveBinding googleDriveBinding = this.binding;
        TextView textView = null;
        TextView textView2 = googleDriveBinding != null ? googleDriveBinding.accountTitleText : null;
        if (textView2 != null) {
            textView2.setText(account.getEmail());
        }
        GoogleDriveBinding googleDriveBinding2 = this.binding;
        if (googleDriveBinding2 != null) {
            textView = googleDriveBinding2.accountSubtitleText;
        }
        if (textView != null) {
            textView.setText(account.getDisplayName());
        }
    }

    /**
     * Draws used space as a percentage on the progress bar and as formatted text. A negative
     * usedBytes or totalBytes in BackupManager means the value is not loaded yet, so it is read
     * from preferences instead, defaulting to 0 used bytes and the same fallback limit that
     * loadDriveQuota uses.
     */
    public final void updateStorageProgress() {
        if (isFinishing()) {
            return;
        }
        BackupManager.BackupManagerProvider companion = BackupManager.provider;
        BackupManager backupManager = companion.getInstance();
        if (backupManager.usedBytes < 0L) {
            backupManager.usedBytes = PreferenceManager.getDefaultSharedPreferences(App.application).getLong("Jmn010rOi5", 0L);
        }
        long usedBytes = backupManager.usedBytes;
        BackupManager backupManager2 = companion.getInstance();
        if (backupManager2.totalBytes < 0L) {
            backupManager2.totalBytes = PreferenceManager.getDefaultSharedPreferences(App.application).getLong("Jmn010rOi6", 16106127360L);
        }
        long totalBytes = backupManager2.totalBytes;
        // Example: 3221225472 used of 16106127360 total gives 0.2 × 100 = 20, which is set as
        // progress 20. The int cast truncates fractions, so 20.9 would show as 20.
        float percent = usedBytes * 1.0F / totalBytes * 100;
        // The animated setProgress(int, boolean) exists only from API 24, so older versions use
        // the plain setter.
        if (Build.VERSION.SDK_INT >= 24) {
            GoogleDriveBinding googleDriveBinding = this.binding;
            if (googleDriveBinding != null) {
                ProgressBar progressBar2 = googleDriveBinding.storageProgress;
                if (progressBar2 != null) {
                    progressBar2.setProgress((int) percent, true);
                }
            }
        } else {
            GoogleDriveBinding googleDriveBinding2 = this.binding;
            ProgressBar progressBar3 = googleDriveBinding2 != null ? googleDriveBinding2.storageProgress : null;
            if (progressBar3 != null) {
                progressBar3.setProgress((int) percent);
            }
        }
        GoogleDriveBinding googleDriveBinding3 = this.binding;
        TextView textView = googleDriveBinding3 != null ? googleDriveBinding3.storageText : null;
        if (textView != null) {
            // String d_ takes the used size and then the total size. formatFileSize receives 1 for
            // the used size and 0 for the total.
            textView.setText(getResources().getString(R.string.d_, MediaFileUtils.formatFileSize(usedBytes, 1), MediaFileUtils.formatFileSize(totalBytes, 0)));
        }
    }

    /**
     * Handles only request code 1, the sign-in that startSignIn launches. On RESULT_OK (-1) with
     * data, it rebuilds a GoogleSignInResult from the intent extras and wraps it in a Task, so
     * success and failure reach their listeners on the main thread. Any other outcome shows a
     * toast and closes the screen.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            if (resultCode == -1 && intent != null) {
                SignInLogger logger = GoogleSignInHelper.logger;
                Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
                GoogleSignInResult signInResult;
                // No account in the extras means failure: the status from the extras is kept, or
                // RESULT_INTERNAL_ERROR is used if that is missing too. When an account is
                // present, the result counts as success whatever status the extras hold.
                if (googleSignInAccount == null) {
                    signInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    signInResult = new GoogleSignInResult(googleSignInAccount, Status.RESULT_SUCCESS);
                }
                Status status2 = signInResult.getStatus();
                GoogleSignInAccount account;
                Task task;
                // A successful status without an account still ends in a failed task built from
                // that status.
                if (status2.isSuccess() && (account = signInResult.getSignInAccount()) != null) {
                    task = Tasks.forResult(account);
                } else {
                    task = Tasks.forException(ApiExceptionUtil.fromStatus(status2));
                }
                SignInSuccessListener successListener = new SignInSuccessListener(this);
                Executor mainThread = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(mainThread, successListener);
                task.addOnFailureListener(mainThread, new SignInFailureListener(this));
            } else {
                int networkType = NetWorkReceiver.lastNetworkType;
                // The toast text depends on NetworkState.isFastNetwork: string gz when it returns
                // false and fd when it returns true. gz is also the text the load timeout shows.
                ToastUtils.show(this, getString(!NetWorkReceiver.NetworkState.isFastNetwork() ? R.string.gz : R.string.fd));
                finish();
            }
        }
        // super is called for every request code, including 1.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Shows or removes the backup-related views according to the switch state. It runs both for
     * user presses and for the direct call from initData.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        View view;
        View view2;
        ImageView imageView;
        View view3;
        View view4;
        ImageView imageView2;
        View view5;
        View view6;
        View view7;
        View view8;
        View view9;
        // true gives 0 (VISIBLE) and false gives 8 (GONE). For example, the call from initData
        // with false removes all twelve views below.
        int i = z ? 0 : 8;
        GoogleDriveBinding googleDriveBinding = this.binding;
        View view10 = null;
        if (googleDriveBinding != null) {
            view = googleDriveBinding.divider;
        } else {
            view = null;
        }
        if (view != null) {
            view.setVisibility(i);
        }
        GoogleDriveBinding googleDriveBinding2 = this.binding;
        if (googleDriveBinding2 != null) {
            view2 = googleDriveBinding2.backupLabelText;
        } else {
            view2 = null;
        }
        if (view2 != null) {
            view2.setVisibility(i);
        }
        GoogleDriveBinding googleDriveBinding3 = this.binding;
        if (googleDriveBinding3 != null) {
            imageView = googleDriveBinding3.avatarImage;
        } else {
            imageView = null;
        }
        if (imageView != null) {
            imageView.setVisibility(i);
        }
        GoogleDriveBinding googleDriveBinding4 = this.binding;
        if (googleDriveBinding4 != null) {
            view3 = googleDriveBinding4.accountSubtitleText;
        } else {
            view3 = null;
        }
        if (view3 != null) {
            view3.setVisibility(i);
        }
        GoogleDriveBinding googleDriveBinding5 = this.binding;
        if (googleDriveBinding5 != null) {
            view4 = googleDriveBinding5.accountTitleText;
        } else {
            view4 = null;
        }
        if (view4 != null) {
            view4.setVisibility(i);
        }
        GoogleDriveBinding googleDriveBinding6 = this.binding;
        if (googleDriveBinding6 != null) {
            imageView2 = googleDriveBinding6.storageIcon;
        } else {
            imageView2 = null;
        }
        if (imageView2 != null) {
            imageView2.setVisibility(i);
        }
        GoogleDriveBinding googleDriveBinding7 = this.binding;
        if (googleDriveBinding7 != null) {
            view5 = googleDriveBinding7.storageTitleText;
        } else {
            view5 = null;
        }
        if (view5 != null) {
            view5.setVisibility(i);
        }
        GoogleDriveBinding googleDriveBinding8 = this.binding;
        if (googleDriveBinding8 != null) {
            view6 = googleDriveBinding8.storageText;
        } else {
            view6 = null;
        }
        if (view6 != null) {
            view6.setVisibility(i);
        }
        GoogleDriveBinding googleDriveBinding9 = this.binding;
        if (googleDriveBinding9 != null) {
            view7 = googleDriveBinding9.storageProgress;
        } else {
            view7 = null;
        }
        if (view7 != null) {
            view7.setVisibility(i);
        }
        GoogleDriveBinding googleDriveBinding10 = this.binding;
        if (googleDriveBinding10 != null) {
            view8 = googleDriveBinding10.backupHintText;
        } else {
            view8 = null;
        }
        if (view8 != null) {
            view8.setVisibility(i);
        }
        GoogleDriveBinding googleDriveBinding11 = this.binding;
        if (googleDriveBinding11 != null) {
            view9 = googleDriveBinding11.backupNetworkRow;
        } else {
            view9 = null;
        }
        if (view9 != null) {
            view9.setVisibility(i);
        }
        GoogleDriveBinding googleDriveBinding12 = this.binding;
        if (googleDriveBinding12 != null) {
            view10 = googleDriveBinding12.backupMethodRow;
        }
        if (view10 != null) {
            view10.setVisibility(i);
        }
        // Only a change made by the user is saved.
        if (compoundButton != null && compoundButton.isPressed()) {
            // For a press, the new state is logged, saved under Jmn010rOi7 (the key initData reads
            // for the switch) and applied to BackupManager. backupDisabled is the inverse of the
            // switch, so turning the switch off sets it to true; limiterC is then set to true.
            Analytics.logEvent("GoogleDrivePage", z ? "CloudBackupOpen" : "CloudBackupClose");
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.application).edit();
            editor.putBoolean("Jmn010rOi7", z);
            editor.apply();
            BackupManager backupManager = BackupManager.provider.getInstance();
            backupManager.backupDisabled = !z;
            backupManager.limiterC.set(true);
        }
    }

    /**
     * Dispatches on view id. by closes the screen, ci opens the BackupNetworkDialog, cf opens the
     * BackupMethodDialog and jk opens the logout confirmation. A null view or any other id, such
     * as the empty view's content, does nothing here.
     */
    @Override
    public void onClick(View view) {
        Integer valueOf;
        if (view != null) {
            valueOf = Integer.valueOf(view.getId());
        } else {
            valueOf = null;
        }
        if (valueOf == null || valueOf.intValue() != R.id.by) {
            if (valueOf == null || valueOf.intValue() != R.id.ci) {
                if (valueOf == null || valueOf.intValue() != R.id.cf) {
                    if (valueOf != null && valueOf.intValue() == R.id.jk) {
                        Analytics.logEvent("GoogleDrivePage", "LogOut");
                        LogoutListener logoutListener = new LogoutListener(this);
                        // The logout dialog is inflated again on each click. It has no title bar
                        // (feature 1) and a transparent background.
                        View inflate = LayoutInflater.from(this).inflate(R.layout.bg, null);
                        if (inflate != null) {
                            Dialog dialog = new Dialog(this);
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(inflate);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialog.show();
                            View cancel = (TextView) inflate.findViewById(R.id.ej);
                            View text = (TextView) dialog.findViewById(R.id.dg);
                            // Both buttons, ej and dg, share one DialogClickListener that holds
                            // the dialog and the LogoutListener.
                            DialogClickListener dialogClickListener = new DialogClickListener(logoutListener, dialog);
                            cancel.setOnClickListener(dialogClickListener);
                            text.setOnClickListener(dialogClickListener);
                            // The window attributes are set after show. Gravity 17 centers the
                            // dialog, and the width is 80% of the screen width, so a 1080 px wide
                            // screen gives 864 px.
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                                WindowManager.LayoutParams attributes = window.getAttributes();
                                attributes.gravity = 17;
                                attributes.width = (int) (ScreenUtils.getScreenWidth(this) * 0.8);
                                dialog.getWindow().setAttributes(attributes);
                            }
                        }
                    }
                } else {
                    Analytics.logEvent("GoogleDrivePage", "BackupMethod");
                    // Created once with this activity as its listener. The isShowing check keeps a
                    // second tap from calling show on a dialog that is already open.
                    if (this.backupDialog == null) {
                        BackupMethodDialog backupMethodDialog = new BackupMethodDialog(this);
                        this.backupDialog = backupMethodDialog;
                        backupMethodDialog.listener = this;
                    }
                    Dialog backupMethodDialog2 = this.backupDialog;
                    if (backupMethodDialog2 == null || !backupMethodDialog2.isShowing()) {
                        BackupMethodDialog backupMethodDialog3 = this.backupDialog;
                        if (backupMethodDialog3 != null) {
                            backupMethodDialog3.show();
                        }
                    }
                }
            } else {
                Analytics.logEvent("GoogleDrivePage", "BackupOver");
                // Same lazy creation and isShowing guard as the backup method dialog, with this
                // activity as the hint listener.
                if (this.overwriteDialog == null) {
                    BackupNetworkDialog hintDialog = new BackupNetworkDialog(this);
                    this.overwriteDialog = hintDialog;
                    hintDialog.listener = this;
                }
                Dialog backupNetworkDialog = this.overwriteDialog;
                if (backupNetworkDialog == null || !backupNetworkDialog.isShowing()) {
                    BackupNetworkDialog backupNetworkDialog2 = this.overwriteDialog;
                    if (backupNetworkDialog2 != null) {
                        backupNetworkDialog2.show();
                    }
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Inflates layout a8, the same id getLayoutId returns, and looks up each required child by id
     * in a fixed order. i always holds the id being looked up, so when a lookup returns null the
     * NullPointerException names that view; for example, a missing ch reports ch's resource name.
     * cm is checked only for presence and is not stored, while nl and tg are wrapped in their own
     * nested bindings.
     */
    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.a8, null, false);
        int i = R.id.ag;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.ag);
        if (textView != null) {
            i = R.id.ah;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ah);
            if (textView2 != null) {
                i = R.id.c2;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.c2);
                if (textView3 != null) {
                    i = R.id.c3;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.c3);
                    if (textView4 != null) {
                        i = R.id.ce;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ce);
                        if (textView5 != null) {
                            i = R.id.cf;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.cf);
                            if (linearLayout != null) {
                                i = R.id.ch;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ch);
                                if (textView6 != null) {
                                    i = R.id.ci;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ci);
                                    if (linearLayout2 != null) {
                                        i = R.id.cm;
                                        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.cm) != null) {
                                            i = R.id.dq;
                                            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.dq);
                                            if (checkBox != null) {
                                                i = R.id.fl;
                                                View divider = ViewBindings.findChildViewById(inflate, R.id.fl);
                                                if (divider != null) {
                                                    i = R.id.jk;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.jk);
                                                    if (textView8 != null) {
                                                        i = R.id.nf;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.nf);
                                                        if (imageView != null) {
                                                            i = R.id.nh;
                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.nh);
                                                            if (progressBar != null) {
                                                                i = R.id.nl;
                                                                View emptyRoot = ViewBindings.findChildViewById(inflate, R.id.nl);
                                                                if (emptyRoot != null) {
                                                                    EmptyViewBinding bind = EmptyViewBinding.bind(emptyRoot);
                                                                    i = R.id.ru;
                                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ru);
                                                                    if (imageView2 != null) {
                                                                        i = R.id.rv;
                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.rv);
                                                                        if (textView9 != null) {
                                                                            i = R.id.rw;
                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.rw);
                                                                            if (textView10 != null) {
                                                                                i = R.id.tg;
                                                                                View toolbarRoot = ViewBindings.findChildViewById(inflate, R.id.tg);
                                                                                if (toolbarRoot != null) {
                                                                                    ControlRowBinding bind2 = ControlRowBinding.bind(toolbarRoot);
                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                                                    // binding is assigned only after every lookup
                                                                                    // succeeds. The root is cast to ConstraintLayout, so
                                                                                    // the layout's root view must be one.
                                                                                    this.binding = new GoogleDriveBinding(constraintLayout, textView, textView2, textView3, textView4, textView5, linearLayout, textView6, linearLayout2, checkBox, divider, textView8, imageView, progressBar, bind, imageView2, textView9, textView10, bind2);
                                                                                    return constraintLayout;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Removes the empty view's content (GONE, 8) and cancels the pending timeout, undoing what
     * loadData sets up.
     */
    @Override
    public final void bindEvents() {
        EmptyViewBinding emptyViewBinding;
        View view;
        GoogleDriveBinding googleDriveBinding = this.binding;
        if (googleDriveBinding != null && (emptyViewBinding = googleDriveBinding.emptyView) != null) {
            view = emptyViewBinding.contentView;
        } else {
            view = null;
        }
        if (view != null) {
            view.setVisibility(8);
        }
        cancelTimeout();
    }

    /**
     * Must stay equal to the layout that createContentView inflates.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.a8;
    }

    /**
     * Removes the timeout from the same progress bar that loadData posted it on. It does nothing
     * when binding or the bar is null, and removing a task that is not pending has no effect.
     */
    public final void cancelTimeout() {
        GoogleDriveBinding googleDriveBinding = this.binding;
        if (googleDriveBinding != null) {
            View progressBar = googleDriveBinding.storageProgress;
            if (progressBar != null) {
                progressBar.removeCallbacks(this.timeoutTask);
            }
        }
    }

    /**
     * Writes the text it receives into backupNetworkText, the label that initData fills from
     * wifiMode.
     */
    @Override
    public final void showHint(String str) {
        TextView textView;
        GoogleDriveBinding googleDriveBinding = this.binding;
        if (googleDriveBinding != null) {
            textView = googleDriveBinding.backupNetworkText;
        } else {
            textView = null;
        }
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * Writes the text it receives into backupMethodText, the label that initData fills from
     * autoMode.
     */
    @Override
    public final void showMessage(String str) {
        TextView textView;
        GoogleDriveBinding googleDriveBinding = this.binding;
        if (googleDriveBinding != null) {
            textView = googleDriveBinding.backupMethodText;
        } else {
            textView = null;
        }
        if (textView != null) {
            textView.setText(str);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending timeout from running against a destroyed activity.
        cancelTimeout();
    }

    /**
     * Cancels only when the activity is finishing. A plain pause leaves the timeout pending.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (isFinishing()) {
            cancelTimeout();
        }
    }

    /**
     * Left empty; view setup happens in createContentView and initData.
     */
    @Override
    public final void initViews() {
    }
}
