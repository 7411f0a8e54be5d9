/*
 * Lets the dialog queue show a NoticeDialog for this presenter's tag while the activity is alive
 * and no recording is running. True covers both the tag already being current and a fresh show.
 */
package com.sylaren.soundrecord;

import com.sylaren.soundrecord.recorder.RecordSettings;

import unnamed.DialogQueue;
import unnamed.NoticeDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogPresenter
        extends DialogQueue.PresenterBase {
    public final MainActivity activity;

    public ShowDialogPresenter(MainActivity host) {
        this.activity = host;
    }

    @Override
    public final boolean canShow(final String tag) {
        final MainActivity host;
        host = activity;
        if (
                (!host.isFinishing())
                        && Intrinsics.areEqual(tag, dialogTag)
                        && (!RecordSettings.getInstance().isRecording())
        ) {
        } else {
            return false;
        }
        // Already the dialog on screen.
        if (Intrinsics.areEqual(dialogTag, DialogQueue.Companion.getInstance().currentTag)) {
            return true;
        }
        // Returns true after showing, which tells the queue the tag was handled.
        new NoticeDialog(host).show();
        return true;
    }
}
