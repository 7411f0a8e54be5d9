/*
 * Shows the splash layout, then opens MainActivity with the default page, either after a 1 s delay
 * or at once when key 3 arrives. The delayed path posts navigateRunnable on the root view, and
 * navigationPending stops a second post. onDestroy and the key path both remove that callback.
 * initData also updates a stored int, logs retention, adjusts retry state, and starts expired-item
 * cleanup for the recycle bin on the IO dispatcher.
 */
package com.sylaren.soundrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import unnamed.Checks2;
import unnamed.Analytics;
import unnamed.AutoDeleteExpiredItems;
import unnamed.BaseActivity;
import unnamed.BaseTrack;
import unnamed.Coroutines;
import unnamed.RecycleBinManager;
import unnamed.SplashBinding;
import kotlinx.coroutines.Dispatchers;

public final class SplashActivity extends BaseActivity<BaseTrack> {

    /**
     * Set on the first key 3 handled; after that, further key 3 presses fall through to the base
     * class.
     */
    public boolean backPressed;
    /**
     * True from posting navigateRunnable until it runs, the activity is destroyed or key 3
     * navigates. initData checks it to avoid posting twice.
     */
    public boolean navigationPending;
    public SplashBinding splashBinding;
    public static final int defaultPage = 0;
    /**
     * Built once in the constructor so the same instance is posted and later removed, since
     * removeCallbacks matches by instance.
     */
    public final Runnable navigateRunnable;

    public SplashActivity() {
        navigateRunnable = new Runnable() {
            @Override
            public final void run() {
                final SplashActivity activity;
                final Intent intent;
                activity = SplashActivity.this;
                intent = new Intent(activity, MainActivity.class);
                intent.putExtra("ShowSelectedPageDefault", defaultPage);
                activity.startActivity(intent);
                activity.finish();
                activity.navigationPending = false;
            }
        };
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ai;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData(Bundle bundle) {
        RecordSettings.getInstance().getClass();
        Integer integer = Checks2.getInt(100000, "x86xos0js13");
        // A null result also falls back to 100000. The write is skipped when 127100 is already
        // stored.
        final int anInt = integer != null ? integer.intValue() : 100000;
        if (anInt != 127100) {
            Checks2.putInt(127100, "x86xos0js13");
        }
        // Open the main screen after a short delay.
        if (!this.navigationPending) {
            View root;
            final SplashBinding splashBinding = this.splashBinding;
            if (splashBinding != null) {
                root = splashBinding.root;
            } else {
                root = null;
            }
            if (root != null) {
                root.postDelayed(this.navigateRunnable, 1000L);
            }
            this.navigationPending = true;
        }
        RecordSettings.getInstance().getClass();
        final boolean recording;
        recording = RecordSettings.isRecording();
        if (!recording) {
            // The retry count grows only when no recording is active at launch.
            RecordSettings.getInstance().incrementRetryCount();
        }
        if (RecordSettings.getInstance().canStartRecording()) {
            Analytics.logEvent("UserRetention", "SplashPage");
        }
        final RecycleBinManager instance;
        instance = RecycleBinManager.Companion.getInstance();
        // Cleanup runs on the IO dispatcher in the recycle bin manager's own scope, not this
        // activity's.
        Coroutines.launch(instance.scope, Dispatchers.getIO(), new AutoDeleteExpiredItems(instance, null), 2);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Analytics.logEvent("PV", "SplashPage");
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.navigationPending = false;
        final SplashBinding splashBinding = this.splashBinding;
        if (splashBinding != null) {
            if (splashBinding.root != null) {
                // Cancels the pending navigation so a destroyed splash does not start MainActivity
                // a second later.
                splashBinding.root.removeCallbacks(this.navigateRunnable);
            }
        }
    }

    @Override
    public final void bindEvents() {
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Key 4 is KEYCODE_BACK and goes to the base class; only key 3, KEYCODE_HOME, triggers
        // immediate navigation.
        if (keyCode == 4) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode != 3) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.backPressed) {
            return super.onKeyDown(keyCode, event);
        }
        this.backPressed = true;
        this.navigationPending = false;
        final SplashBinding binding;
        View view;
        binding = splashBinding;
        view = null;
        if (binding != null) {
            view = binding.root;
        }
        if (view != null) {
            // Removes the delayed runnable before starting MainActivity here, so the timed path
            // does not launch it again.
            view.removeCallbacks(this.navigateRunnable);
        }
        final Intent intent;
        intent = new Intent(this, MainActivity.class);
        intent.putExtra("ShowSelectedPageDefault", defaultPage);
        startActivity(intent);
        this.finish();
        return true;
    }

    @Override
    public final View createContentView() {
        final View rootView, inflate;
        inflate = this.getLayoutInflater().inflate(R.layout.ai, null, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        rootView = inflate;
        // The same inflated layout is passed as both binding arguments.
        this.splashBinding = new SplashBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView);
        return this.splashBinding.root;
    }
}
