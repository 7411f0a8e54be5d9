/*
 * A transparent screen that reads the "psaurrti" string extra and asks AdManager to show the main
 * interstitial. Ad dismissal and the back key both lead to launchMainActivity. onDestroy detaches
 * the interstitial slot from this activity so it no longer calls back into it.
 */
package com.sylaren.soundrecord;

import android.content.Intent;
import android.os.Bundle;

import com.sylaren.soundrecord.voiceedit.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.BaseTrack;
import unnamed.FullScreenCallback;
import unnamed.InterstitialAdLoader;
import unnamed.ScreenUtils;

/**
 * Shows the full-screen ad, then opens the main screen.
 */
public final class FullScreenAdActivity extends BaseActivity<BaseTrack> {

    public static final int ZERO;

    public String extra = "";

    static {
        ZERO = 0;
    }

    @Override
    public final void bindEvents() {
    }

    @Override
    public final void initData(Bundle bundle) {
        ScreenUtils.applyTransparentWindow(this);
        Intent intent = getIntent();
        // Null when there is no intent or no such extra. That differs from the empty-string
        // default, which launchMainActivity treats as a reason to stay.
        extra = intent == null ? null : intent.getStringExtra("psaurrti");
        AdManager.companion.getInstance().showMainInterstitial(this, new FullScreenCallback() {

            @Override
            public final void onAdDismissed() {
                int i = FullScreenAdActivity.ZERO;
                FullScreenAdActivity.this.launchMainActivity();
            }

            @Override
            public final void onAdShown() {
                int i = FullScreenAdActivity.ZERO;
                FullScreenAdActivity.this.getClass();
            }
        });
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void loadData() {
    }

    public final void launchMainActivity() {
        // areEqual is null-safe. A null extra carries on to MainActivity, while an extra of ""
        // returns early and leaves this screen open.
        if (Intrinsics.areEqual(this.extra, "")) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("ShowSelectedPageDefault", 1);
        intent.putExtra("LaunchFrom", 5);
        startActivity(intent);
        // Finishes after starting MainActivity so this transparent screen does not stay in the
        // back stack.
        finish();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.a7;
    }

    @Override
    public final void handleBackPress() {
        super.handleBackPress();
        // Runs after the base back handling and takes the same path as ad dismissal, including the
        // early return on an empty extra.
        launchMainActivity();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        InterstitialAdLoader slot = AdManager.companion.getInstance().mainInterstitialAd;
        if (slot != null) {
            // Drop the slot's pending message and its references to this screen.
            int what = Intrinsics.areEqual(slot.tag, "MainTag") ? 19701 : 19700;
            slot.handler.removeMessages(what);
            slot.callback = null;
            slot.activity = null;
            // Also marks the slot as not loading once its callback and activity are gone.
            slot.isLoading = false;
        }
    }
}
