package com.sylaren.soundrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 40: audio shared from another app (ACTION_SEND) opens in the cutter. */
@RunWith(RobolectricTestRunner.class)
public class ShareEntryCutJobTest {

    @Test
    public void sharedAudioOpensInTheCutter() throws Exception {
        shadowOf(EditJobs.app()).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        File song = EditJobs.wav("shared.wav", 2);
        Intent send = new Intent(Intent.ACTION_SEND).setType("audio/wav")
                .setClass(EditJobs.app(), ShareEntryAudioCutterActivity.class)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(song));
        ShareEntryAudioCutterActivity entry = Robolectric.buildActivity(ShareEntryAudioCutterActivity.class, send).setup().get();
        EditJobs.waitFor(entry::isFinishing);

        Intent next = shadowOf(entry).getNextStartedActivity();
        assertNotNull("cutter opened", next);
        assertEquals(CutterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(song.getPath(), next.getStringExtra("FilePath"));
        assertEquals("shared.wav", next.getStringExtra("FileName"));
        assertTrue(next.getBooleanExtra("FromShare", false));
        assertTrue(entry.isFinishing());

        CutterActivity editor = Robolectric.buildActivity(CutterActivity.class, next).setup().get();
        EditJobs.waitFor(() -> editor.soundFile != null);
        assertEquals(2000, editor.soundFile.duration);
    }
}
