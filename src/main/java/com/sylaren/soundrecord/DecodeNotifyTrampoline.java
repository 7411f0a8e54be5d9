/*
 * An invisible screen that tears down background decoding and closes at once. initData makes the
 * window transparent and stops DecodeService. It then resets the DecodeServiceManager instance,
 * unbinds the shared connection from the application when the manager is marked bound, and
 * finishes.
 */
package com.sylaren.soundrecord;

import android.content.Intent;
import android.os.Bundle;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.services.DecodeService;
import com.sylaren.soundrecord.voiceedit.R;

import unnamed.BaseActivity;
import unnamed.BaseTrack;
import unnamed.DecodeServiceManager;
import unnamed.ScreenUtils;
import unnamed.TrampolineGuard;

public final class DecodeNotifyTrampoline extends BaseActivity<BaseTrack> {
    public final TrampolineGuard guard;

    public DecodeNotifyTrampoline() {
        this.guard = new TrampolineGuard();
    }

    @Override
    public final void bindEvents() {
    }

    @Override
    public final void initData(Bundle bundle) {
        ScreenUtils.applyTransparentWindow(this);
        this.guard.getClass();
        stopService(new Intent(this, DecodeService.class));
        DecodeServiceManager.singleton.getInstance().reset();
        if (DecodeServiceManager.bound) {
            // Any exception from unbinding is only printed, so a stale or already-released
            // connection does not keep the screen from finishing.
            try {
                App.ServiceLocator.getApplication().unbindService(DecodeServiceManager.connection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when unbindService threw, so later code does not try to unbind the same
            // connection again.
            DecodeServiceManager.bound = false;
        }
        finish();
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ad;
    }
}
