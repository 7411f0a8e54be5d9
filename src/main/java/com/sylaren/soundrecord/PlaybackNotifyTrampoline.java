/*
 * Handles playback notification actions without showing content: initData reads the intent action,
 * pauses playback or closes the record service through PlaybackHelper, and finishes in every case.
 */
package com.sylaren.soundrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sylaren.soundrecord.voiceedit.R;

import unnamed.BaseActivity;
import unnamed.BaseTrack;
import unnamed.PlaybackHelper;
import unnamed.ScreenUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackNotifyTrampoline extends BaseActivity<BaseTrack> {
    public final PlaybackHelper notifyHelper;

    public PlaybackNotifyTrampoline() {
        notifyHelper = new PlaybackHelper();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        ScreenUtils.applyWindowStyle(this);
        Intent intent = getIntent();
        String action = intent.getAction();
        // A null or empty action has nothing to handle, so the activity closes at once.
        if (TextUtils.isEmpty(action)) {
            finish();
            return;
        }
        boolean actionMissing = action == null || action.length() == 0;
        if (actionMissing) {
            finish();
        }
        // Only the exact pause and close action strings do anything; any other action just
        // finishes.
        boolean isPause = Intrinsics.areEqual(action, "com.sylaren.soundrecord.RecordService.ACTION_PAUSE_PLAYBACK");
        if (isPause) {
            notifyHelper.getClass();
            PlaybackHelper.pausePlayback();
        } else {
            boolean isClose = Intrinsics.areEqual(action, "com.sylaren.soundrecord.RecordService.ACTION_CLOSE");
            if (isClose) {
                notifyHelper.getClass();
                PlaybackHelper.closeRecordService(this);
            }
        }
        // finish is reached after either call, so the trampoline never stays on screen.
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
