/*
 * Handles audio shared into the app for editing, pausing any current playback when the activity is
 * created. Given a non-empty path and a URI, it launches AudioCutterGotoPlayCoroutine on the IO
 * dispatcher with the path, MIME type, this activity and the URI. A missing path or URI shows a
 * toast and finishes instead. The view model is a SharedUriCopier from the activity's
 * ViewModelProvider.
 */
package com.sylaren.soundrecord;

import androidx.lifecycle.ViewModelProvider;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sylaren.soundrecord.player.MediaPlayerController;
import com.sylaren.soundrecord.voiceedit.R;

import unnamed.AudioCutterGotoPlayCoroutine;
import unnamed.Analytics;
import unnamed.BaseTrack;
import unnamed.Coroutines;
import unnamed.PlayerManager;
import unnamed.SharedEntryActivity;
import unnamed.SharedUriCopier;
import unnamed.ToastUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;

public final class ShareEntryAudioCutterActivity
        extends SharedEntryActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MediaPlayerController player;
        player = PlayerManager.getInstance().getController();
        // Pauses playback already running before the shared file is handled; with no controller
        // there is nothing to pause.
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public final void processSharedFile(
            Uri uri,
            String fileName,
            String absolutePath,
            String mimetype
    ) {
        // TextUtils.isEmpty treats both null and "" as empty, so either case exits through the
        // toast.
        if (
                TextUtils.isEmpty(absolutePath)
                        || (uri == null)
        ) {
            ToastUtils.show(this, getString(R.string.hi));
            finish();
            return;
        }
        // The coroutine runs on Dispatchers.IO, so its work stays off the main thread.
        Coroutines.launch(
                Analytics.lifecycleScope(this),
                Dispatchers.getIO(),
                (scope, continuation) -> new AudioCutterGotoPlayCoroutine(
                        absolutePath,
                        mimetype,
                        this,
                        uri,
                        null
                ).run((Continuation<? super Unit>) continuation),
                2
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        Analytics.logEvent("PV", "ShareEntryAudioEdit");
    }

    @Override
    public final SharedUriCopier createViewModel() {
        final ViewModelProvider provider;
        provider = new ViewModelProvider(this);
        return (SharedUriCopier) provider.get(SharedUriCopier.class);
    }
}
