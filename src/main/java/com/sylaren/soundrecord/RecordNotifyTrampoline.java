/*
 * Receives record-notification actions and forwards them: initData reads the intent action, logs
 * the click for most actions and sends pause, resume or stop to RecordService, or opens the main
 * screen, then finishes. Nothing stays on screen, since every path ends in finish.
 */
package com.sylaren.soundrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sylaren.soundrecord.recorder.RecordService;
import com.sylaren.soundrecord.voiceedit.R;

import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.BaseTrack;
import unnamed.ScreenUtils;
import unnamed.RecordAnalytics;

public final class RecordNotifyTrampoline extends BaseActivity<BaseTrack> {
    public final RecordAnalytics recordNotifyHelper;

    public RecordNotifyTrampoline() {
        recordNotifyHelper = new RecordAnalytics();
    }

    @Override
    public final void initData(Bundle dataBundle) {
        ScreenUtils.applyWindowStyle(this);
        Intent requestIntent = getIntent();
        String actionStr = requestIntent.getAction();
        // A null or empty action closes the activity without doing anything.
        if (TextUtils.isEmpty(actionStr)) {
            finish();
            return;
        }
        boolean actionMissing = actionStr == null || actionStr.length() == 0;
        if (actionMissing) {
            finish();
        }
        if (actionStr != null) {
            // The switch on hashCode only narrows the choice; each case still needs an exact
            // equals match, so an action that matches no string, even one with a colliding hash,
            // falls through to finish.
            int hash = actionStr.hashCode();
            switch (hash) {
                case 2095608324: {
                    if (actionStr.equals("com.sylaren.soundrecord.RecordService.EnterHome")) {
                        RecordAnalytics helper = recordNotifyHelper;
                        helper.getClass();
                        Analytics.trackEvent("ClickRecordNotify", "EnterHome");
                        // Opens the main screen through MainActivity.Launcher after logging
                        // EnterHome.
                        MainActivity.Launcher.startFrom(this, 0, 11);
                    }
                    break;
                }
                case -2045770540: {
                    if (actionStr.equals("com.sylaren.soundrecord.RecordService.PauseRecord")) {
                        RecordAnalytics helper = recordNotifyHelper;
                        helper.getClass();
                        Analytics.trackEvent("ClickRecordNotify", "PauseRecord");
                        RecordService.sendPause(this, true);
                    }
                    break;
                }
                case -12882330: {
                    if (actionStr.equals("com.sylaren.soundrecord.RecordService.StopRecord")) {
                        RecordAnalytics helper = recordNotifyHelper;
                        helper.getClass();
                        // Unlike the other actions, stop is sent without an analytics event.
                        RecordService.sendStop(this);
                    }
                    break;
                }
                case -358149743: {
                    if (actionStr.equals("com.sylaren.soundrecord.RecordService.ResumeRecord")) {
                        RecordAnalytics helper = recordNotifyHelper;
                        helper.getClass();
                        Analytics.trackEvent("ClickRecordNotify", "ResumeRecord");
                        RecordService.sendResume(this);
                    }
                    break;
                }
            }
        }
        // Reached for every non-empty action, known or not, so the trampoline always closes.
        finish();
    }

    @Override
    public final void bindEvents() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.ad;
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void initViews() {

    }
}
