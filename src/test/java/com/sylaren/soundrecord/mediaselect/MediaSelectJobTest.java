/*
 * Drives the audio picker against a fake media content provider. Setup writes four WAV files into
 * the app's external Songs folder and registers each path as a provider row. Each test builds the
 * picker with an EditType extra, waits for its list to fill and taps rows. Mode 0 opens
 * CutterActivity and mode 2 opens SetVolumeCutterActivity, while mode 1 takes two picks before its
 * next button opens MergeActivity. The static path list is shared by the provider and the tests
 * and is cleared before each test.
 */
package com.sylaren.soundrecord.mediaselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sylaren.soundrecord.CutterActivity;
import com.sylaren.soundrecord.MergeActivity;
import com.sylaren.soundrecord.SetVolumeCutterActivity;
import com.sylaren.soundrecord.cutter.TestAudio;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 24: MediaSelectActivity lists the device's audio (LoadMediaDataCoroutine) and opens the editor of its mode. */
@RunWith(RobolectricTestRunner.class)
public class MediaSelectJobTest {

    /** The system's media database: audio rows (path, duration 0 = unknown) for the files the test wrote. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates sees the paths the test wrote;
         * entries keep the order the files were written in.
         */
        static final List<String> paths = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            // MatrixCursor.addRow needs exactly one value per column, so a query must ask for two
            // columns: the path fills the first and 0 the second, while selection and sort order
            // are ignored.
            MatrixCursor c = new MatrixCursor(projection);
            for (String p : paths) c.addRow(new Object[] {p, 0L});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static String wav(String name, double seconds) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Songs");
        dir.mkdirs();
        File f = TestAudio.writeWav(new File(dir, name), TestAudio.sine(440, 44100, seconds), 44100, 1);
        // Each file is dated one minute before the previous one, since paths.size() grows by one
        // per file, so sorting newest first lists them in the order written, with a.wav at the
        // top.
        f.setLastModified(1_700_000_000_000L - MediaStoreStandIn.paths.size() * 60_000L); // newest first: in order written
        MediaStoreStandIn.paths.add(f.getPath());
        return f.getPath();
    }

    @Before
    public void mediaStore() throws Exception {
        MediaStoreStandIn.paths.clear();
        // Registered under the authority "media", so queries the app sends to that authority reach
        // the fake.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        wav("a.wav", 2);
        wav("b.wav", 1.5);
        wav("short.wav", 0.5);   // under a second: left out
        wav(".hidden.wav", 2);   // hidden name: left out
    }

    private RecyclerView open(MediaSelectActivity a) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.om);
        // The list fills asynchronously, so this polls up to 100 times, 50 ms apart (about five
        // seconds), idling the main looper each time so the adapter update is delivered.
        for (int k = 0; k < 100 && (list.getAdapter().getItemCount() == 0); k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Measuring and laying out at a phone-sized frame makes the RecyclerView create its row
        // views, which getChildAt needs.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private MediaSelectActivity picker(int mode) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MediaSelectActivity.class).putExtra("EditType", mode);
        return Robolectric.buildActivity(MediaSelectActivity.class, i).setup().get();
    }

    private Intent tapRow(MediaSelectActivity a, RecyclerView list, int row, Class<?> expected) throws InterruptedException {
        list.getChildAt(row).performClick();
        Intent next = null;
        // The click can start the next screen only after more work on the looper, so this polls
        // for a started activity the same way open polls for rows.
        for (int k = 0; k < 100 && next == null; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void cutModeListsTheAudioAndOpensTheCutterOnTheTappedFile() throws Exception {
        MediaSelectActivity a = picker(0);
        RecyclerView list = open(a);
        // Two of the four files remain, because short.wav is under a second and .hidden.wav has a
        // hidden name.
        assertEquals(2, list.getAdapter().getItemCount());
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.h5)).getText().toString();
        assertEquals("a.wav", first);

        // the folder sheet: "Recent" then one group per folder; picking "Songs" shows that folder
        a.findViewById(R.id.tl).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView groups = sheet.findViewById(R.id.om);
        groups.measure(1080, 1920);
        groups.layout(0, 0, 1080, 1920);
        // Two groups: "Recent" and the single Songs folder that every written file shares.
        assertEquals(2, groups.getAdapter().getItemCount());
        groups.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Songs", ((TextView) a.findViewById(R.id.tk)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        // The folder change replaced the list contents, so it is laid out again before a row is
        // tapped.
        list.layout(0, 0, 1080, 1920);

        Intent next = tapRow(a, list, 0, CutterActivity.class);
        assertEquals(MediaStoreStandIn.paths.get(0), next.getStringExtra("FilePath"));
    }

    @Test
    public void volumeModeOpensTheVolumeEditorAndMergeModeHandsTwoFilesOn() throws Exception {
        MediaSelectActivity vol = picker(2);
        Intent next = tapRow(vol, open(vol), 1, SetVolumeCutterActivity.class);
        assertEquals(MediaStoreStandIn.paths.get(1), next.getStringExtra("FilePath"));

        MediaSelectActivity merge = picker(1);
        RecyclerView list = open(merge);
        TextView nextButton = merge.findViewById(R.id.ke);
        list.getChildAt(0).performClick();
        // A single pick is not enough for a merge, so the button stays disabled until a second row
        // is picked.
        assertEquals(false, nextButton.isEnabled());
        list.getChildAt(1).performClick();
        nextButton.performClick();
        Intent toMerge = shadowOf(merge).getNextStartedActivity();
        assertEquals(MergeActivity.class.getName(), toMerge.getComponent().getClassName());
        // The two picked paths are handed on as a list equal to the first two files written, rows
        // 0 and 1.
        assertEquals(MediaStoreStandIn.paths.subList(0, 2), toMerge.getStringArrayListExtra("SelectedListKey"));
    }
}
