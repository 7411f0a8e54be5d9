package com.sylaren.soundrecord;

import unnamed.Analytics;
import unnamed.BaseTrack;
import unnamed.SharedEntryActivity;
import unnamed.SharedEntryViewModel;
import unnamed.ViewModelProviderCompat;

/**
 * Shared-entry screen that differs only in its page-view event; it reuses SharedEntryViewModel.
 */
public final class ShareEntryMusicPlayActivity
        extends SharedEntryActivity {

    @Override
    public final void onResume() {
        super.onResume();
        Analytics.logEvent("PV", "ShareEntryAudioPlay");
    }

    @Override
    public final BaseTrack createViewModel() {
        final ViewModelProviderCompat provider;
        provider = new ViewModelProviderCompat(this);
        return (SharedEntryViewModel) provider.get(SharedEntryViewModel.class);
    }
}
