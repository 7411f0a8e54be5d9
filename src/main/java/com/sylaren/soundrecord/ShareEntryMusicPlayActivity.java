/*
 * Entry screen for shared audio meant for playback. It logs a page view on every resume and
 * supplies a SharedUriCopier view model, leaving the rest to SharedEntryActivity.
 */
package com.sylaren.soundrecord;

import androidx.lifecycle.ViewModelProvider;
import unnamed.Analytics;
import unnamed.BaseTrack;
import unnamed.SharedEntryActivity;
import unnamed.SharedUriCopier;

public final class ShareEntryMusicPlayActivity
        extends SharedEntryActivity {

    @Override
    public final void onResume() {
        super.onResume();
        Analytics.logEvent("PV", "ShareEntryAudioPlay");
    }

    @Override
    public final SharedUriCopier createViewModel() {
        final ViewModelProvider provider;
        provider = new ViewModelProvider(this);
        return (SharedUriCopier) provider.get(SharedUriCopier.class);
    }
}
