/*
 * Feeds ShareEntryAudioCutterActivity the ACTION_SEND intent another app would send and checks
 * which screen it starts before finishing. A shared file opens in the cutter, a content link opens
 * as a cache copy, and a running cut sends it to that cut's result page. Every test goes through
 * share, which grants audio read permission, waits for the entry to finish and returns the
 * activity it started.
 */
package com.sylaren.soundrecord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import com.sylaren.soundrecord.cutter.AudioCutter;
import com.sylaren.soundrecord.cutter.bean.CutterBean;
import com.sylaren.soundrecord.database.storage.StorageProvider;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 40: audio shared from another app (ACTION_SEND) opens in the cutter, or in the result page of a running cut. */
@RunWith(RobolectricTestRunner.class)
public class ShareEntryCutJobTest {

    /** Shares the link to the cutter entry as another app does; returns what the entry opened as it closed. */
    private static Intent share(Uri link) throws InterruptedException {
        shadowOf(EditJobs.app()).grantPermissions("android.permission.READ_MEDIA_AUDIO");
        Intent send = new Intent(Intent.ACTION_SEND).setType("audio/wav")
                .setClass(EditJobs.app(), ShareEntryAudioCutterActivity.class)
                .putExtra(Intent.EXTRA_STREAM, link);
        ShareEntryAudioCutterActivity entry = Robolectric.buildActivity(ShareEntryAudioCutterActivity.class, send).setup().get();
        // Polls until the entry finishes; the assertion after it fails if it never does.
        EditJobs.waitFor(entry::isFinishing);
        assertTrue(entry.isFinishing());
        // Null if the entry finished without starting anything; the first test checks for that.
        return shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void sharedAudioOpensInTheCutter() throws Exception {
        File song = EditJobs.wav("shared.wav", 2);
        Intent next = share(Uri.fromFile(song));
        assertNotNull("cutter opened", next);
        assertEquals(CutterActivity.class.getName(), next.getComponent().getClassName());
        // The cutter receives the file's own path and name, and a FromShare flag set to true.
        assertEquals(song.getPath(), next.getStringExtra("FilePath"));
        assertEquals("shared.wav", next.getStringExtra("FileName"));
        assertTrue(next.getBooleanExtra("FromShare", false));

        CutterActivity editor = Robolectric.buildActivity(CutterActivity.class, next).setup().get();
        // Opening the cutter from that same intent shows the path is readable: the 2 s file loads
        // with duration 2000.
        EditJobs.waitFor(() -> editor.soundFile != null);
        assertEquals(2000, editor.soundFile.duration);
    }

    @Test
    public void aContentLinkIsCopiedToTheCacheAndTheCopyOpens() throws Exception {
        // The system creates the manifest's providers when the app starts.
        Robolectric.buildContentProvider(StorageProvider.class).create();
        byte[] audio = Files.readAllBytes(EditJobs.wav("any.wav", 1).toPath());
        // A content link has no file path, so it is read through the ContentResolver, where the
        // registered stream serves the bytes of a 1 s WAV.
        Uri shared = Uri.parse("content://com.other.recorder/files/Band%20take.wav");
        shadowOf(EditJobs.app().getContentResolver()).registerInputStream(shared, new ByteArrayInputStream(audio));
        Intent next = share(shared);
        assertEquals(CutterActivity.class.getName(), next.getComponent().getClassName());
        File copy = new File(next.getStringExtra("FilePath"));
        // The name is the link's last segment, with %20 decoded to a space.
        assertEquals("Band take.wav", next.getStringExtra("FileName"));
        // The copy lives at its own path, yet its bytes must match the stream exactly.
        assertArrayEquals(audio, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void whileACutRunsItsResultPageOpensInstead() throws Exception {
        File song = EditJobs.wav("second.wav", 1);
        CutterBean running = new CutterBean();
        running.filePath = new File(song.getParentFile(), "first_cut.wav").getPath();
        // A CutterBean holding only a file path becomes the current one, and the cutter is marked
        // busy, as it is while a cut runs.
        AudioCutter.holder.getInstance().setCutterBean(running);
        AudioCutter.holder.getInstance().setBusy(true);
        try {
            Intent next = share(Uri.fromFile(song));
            assertEquals(CutResultActivity.class.getName(), next.getComponent().getClassName());
            CutterBean shown = next.getParcelableExtra("CutterBean");
            // The result page receives that bean, checked by its path, rather than the newly
            // shared second.wav.
            assertEquals(running.filePath, shown.filePath);
        } finally {
            // Cleared in finally so the busy state does not remain after a failed assertion.
            AudioCutter.holder.getInstance().setBusy(false);
        }
    }
}
