/*
 * Tells the user storage is full and offers to open storage settings. Launcher.start sets
 * RecordSettings.pauseOnCall before launching and onDestroy clears it, so the flag stays set for
 * the life of this screen. The InRecording extra picks the message and decides whether closing
 * returns to MainActivity and requests a refresh through the shared event view model; opening
 * settings skips the return to MainActivity.
 */
package com.sylaren.soundrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.BaseTrack;
import unnamed.OutOfSpaceBinding;
import unnamed.ScreenUtils;
import unnamed.ShareUtils;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class OutOfSpaceActivity extends BaseActivity<BaseTrack> implements View.OnClickListener {
    /**
     * Static, so it can be read without an instance; initData sets it to true.
     */
    public static boolean isShowing;

    public OutOfSpaceBinding binding;

    /**
     * Defaults to true, matching the default used when the extra is missing.
     */
    public boolean inRecording = true;
    /**
     * Set when the free-up button is pressed; onDestroy then skips reopening MainActivity.
     */
    public boolean openedSettings;

    public static final class Launcher {
        public static void start(Context context, boolean inRecording) {
            // context must not be null; checkNotNullParameter throws otherwise.
            Intrinsics.checkNotNullParameter(context, "context");
            RecordSettings.getInstance().pauseOnCall = true;
            Intent intent = new Intent(context, OutOfSpaceActivity.class);
            intent.putExtra("InRecording", inRecording);
            // Outside an Activity the intent gets an extra flag and is sent through
            // ShareUtils.sendPendingIntent instead of startActivity.
            if (!(context instanceof Activity)) {
                intent.setFlags(268435456);
                ShareUtils.sendPendingIntent(context, intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        ScreenUtils.applyFullscreen(this);
        inRecording = getIntent().getBooleanExtra("InRecording", true);

        OutOfSpaceBinding bindingRef = binding;
        TextView messageView = bindingRef != null ? (TextView) bindingRef.messageView : null;
        if (messageView != null) {
            String text = getResources().getString(inRecording ? R.string.f3 : R.string.f2);
            messageView.setText(text);
        }

        OutOfSpaceBinding b2 = binding;
        TextView confirm = b2 != null ? (TextView) b2.confirmButton : null;
        if (confirm != null) confirm.setOnClickListener(this);

        OutOfSpaceBinding b3 = binding;
        TextView freeUp = b3 != null ? (TextView) b3.freeUpSpaceButton : null;
        if (freeUp != null) freeUp.setOnClickListener(this);

        isShowing = true;
    }

    @Override
    public final void bindEvents() {

    }

    @Override
    public final void loadData() {

    }

    @Override
    public void onClick(View view) {
        Integer id = view != null ? view.getId() : null;
        // Any click ends in finish. Confirm (ec) only logs; free-up (hr) marks openedSettings
        // before trying the storage settings screen, so even if that launch throws and is ignored,
        // onDestroy still treats settings as opened.
        if (id == null || id != R.id.ec) {
            if (id != null && id == R.id.hr) {
                openedSettings = true;
                try {
                    startActivity(new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"));
                } catch (Exception ignored) {
                }
                Analytics.trackEvent("OutOfSpacePage", "FreeUpSpace");
            }
        } else {
            Analytics.trackEvent("OutOfSpacePage", "Confirm");
        }
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a screen shown during recording sends the user back to MainActivity with
        // ShowSelectedPageDefault 0, unless settings were opened, and it sets refreshRequested to
        // true in both cases.
        if (inRecording) {
            if (!openedSettings) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("ShowSelectedPageDefault", 0);
                startActivity(intent);
            }
            App.ServiceLocator.getEventViewModel().refreshRequested.setValue(Boolean.TRUE);
        }
        // Runs in every case, undoing what Launcher.start set.
        RecordSettings.getInstance().pauseOnCall = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Analytics.trackEvent("PV", "OutOfSpacePage");
    }

    @Override
    public final View createContentView() {
        // id is set before each lookup so the exception names the first missing child; the title
        // view is required but not kept in the binding.
        View root = getLayoutInflater().inflate(R.layout.ae, null, false);
        int id = R.id.ec;
        TextView confirm = ViewBindings.findChildViewById(root, R.id.ec);
        if (confirm != null) {
            id = R.id.fa;
            TextView message = ViewBindings.findChildViewById(root, R.id.fa);
            if (message != null) {
                id = R.id.hr;
                TextView freeUp = ViewBindings.findChildViewById(root, R.id.hr);
                if (freeUp != null) {
                    id = R.id.tk;
                    TextView viewTitle = ViewBindings.findChildViewById(root, R.id.tk);
                    if (viewTitle != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                        binding = new OutOfSpaceBinding(rootLayout, confirm, message, freeUp);
                        return rootLayout;
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public final void initViews() {

    }
}
