/*
 * Walks the full-screen player through its marks workflow on one recording. The recording gets a
 * stored waveform and is played looping from the list, and a touch on the mini player opens
 * PlayerActivity. The test then changes the player state, seeks, adds marks, uses the marks list
 * and its row popup menu, and checks what is written when the page pauses. The same page is then
 * used for speed, share and edit, and finally destroyed to check that it detaches from the shared
 * player. The helpers supply what Robolectric does not do on its own: real touch events, a layout
 * pass for the list, and popup-menu handling.
 */
package com.sylaren.soundrecord.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sylaren.soundrecord.CutterActivity;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.PlayerActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.database.storage.StorageProvider;
import com.sylaren.soundrecord.voiceedit.R;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import unnamed.AudioFile;
import unnamed.AudioSegment;
import unnamed.MarkDialog;
import unnamed.PlayerViewModel;
import unnamed.RecordingDao;

/** Job 19: the full-screen player adds, lists, jumps to, renames and deletes time marks and saves them. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityMarksTest {
    @Rule
    public final ExternalResource players = PlayKit.clearedPlayers();

    @After
    public void tearDown() {
        // Drops the entry keyed by StorageProvider.class from the static instances map, so the
        // provider created in this test does not reach later tests.
        StorageProvider.instances.remove(StorageProvider.class);
    }

    /**
     * Dispatches a real down/up pair at (1,1) with zero duration, so the view's touch handling
     * runs as for a quick tap.
     */
    private static void tap(android.view.View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static void layout(RecyclerView list) {
        // Measures and lays out the list at exactly 1000 by 1000 pixels; without a layout pass the
        // RecyclerView has no row views and getChildAt returns null.
        int exactly = android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY);
        list.measure(exactly, exactly);
        list.layout(0, 0, 1000, 1000);
    }

    private static void markMenu(RecyclerView list, int row, int item) {
        layout(list);
        // Clicks the row's R.id.ku view to open its popup menu, fires the chosen item through the
        // latest popup Robolectric recorded, and idles the looper so any dialog the item shows is
        // created.
        list.getChildAt(row).findViewById(R.id.ku).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void marksAreAddedJumpedToRenamedDeletedAndSaved() throws Exception {
        RecordingDao dao = App.injector.getRepository();
        AudioFile record = PlayKit.recording("Meeting.wav");
        // Amplitudes and waveformProcessed are saved before the list opens, so the record the
        // player loads already has a finished waveform.
        record.amplitudes = new int[] {100, 9000, 300};
        record.waveformProcessed = true;
        dao.update(record);
        MainActivity main = PlayKit.openList();
        // The record is read back from the DAO so the list item carries the saved waveform fields.
        MediaPlayerController player = PlayKit.playLooping(main, dao.getById(record.id).toListItem());

        // A tap on the mini player opens the full-screen player.
        tap(PlayKit.panel(main));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class, open).setup().visible();
        PlayerActivity page = screen.get();
        // The view model loads the record asynchronously; PlayKit.until polls until it is set,
        // before any button is pressed.
        assertTrue(PlayKit.until(() -> page.getViewModel().record.getValue() != null));

        page.findViewById(R.id.n5).performClick();
        // R.id.n5 must move the shared player to state 4 before any mark is added.
        assertEquals(4, player.playerState);
        page.onProgressChanged(page.findViewById(R.id.n6), 0, true); // dragged to the start
        // From position 0, each R.id.gp press steps forward and each R.id.bb press adds a mark at
        // the current position: gp to 5000, mark, duplicate refused, gp to 10000, mark, giving
        // marks at 5000 and 10000, so one step is 5000 ms.
        page.findViewById(R.id.gp).performClick();
        page.findViewById(R.id.bb).performClick();
        page.findViewById(R.id.bb).performClick(); // refused: a mark is already there
        page.findViewById(R.id.gp).performClick();
        page.findViewById(R.id.bb).performClick();
        assertArrayEquals(new long[] {5000, 10000}, page.getViewModel().getMarkTimes(page.marks));

        RecyclerView list = page.findViewById(R.id.tc);
        // A new layout pass is needed after the marks are added so both rows exist as child views.
        layout(list);
        assertEquals(2, list.getChildCount());
        // Clicking the first row seeks the shared player to that mark's time.
        list.getChildAt(0).performClick();
        assertEquals(5000, player.getPosition());

        // The rename dialog's text is set directly on its binding and confirmed, and the first
        // mark's label must change to match.
        markMenu(list, 0, R.id.player_mark_rename);
        MarkDialog dialog = (MarkDialog) ShadowDialog.getLatestDialog();
        dialog.binding.editText.setText("Opening");
        dialog.binding.confirmButton.performClick();
        assertEquals("Opening", ((AudioSegment) page.marks.get(0)).label);

        // Deleting the second mark opens a confirm dialog whose R.id.fk button completes the
        // delete, leaving one mark.
        markMenu(list, 1, R.id.player_mark_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.fk).performClick();
        assertEquals(1, page.marks.size());

        // Leaving the page stores the marks on the record.
        screen.pause();
        // Pausing the page saves the marks: timeMarks becomes the comma-terminated list "5000,",
        // and the labels are stored as JSON mapping time to label under MARK_LABELS_KEY plus the
        // record's path.
        assertTrue(PlayKit.until(() -> "5000,".equals(dao.getById(record.id).timeMarks)));
        assertEquals("{\"5000\":\"Opening\"}", dao.readPreference(PlayerViewModel.MARK_LABELS_KEY + record.path));

        page.findViewById(R.id.r_).performClick();
        // The speed control opens a popup window; its R.id.r4 entry must set 0.75x on both the
        // label and the player.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.r4).performClick();
        assertEquals("0.75x", ((TextView) page.findViewById(R.id.r_)).getText().toString());
        assertEquals(0.75f, player.getSpeed(), 0.001f);

        // The system creates the app's storage provider at process start.
        android.content.pm.ProviderInfo provider = new android.content.pm.ProviderInfo();
        provider.authority = "com.sylaren.soundrecord.voiceedit.storage";
        provider.grantUriPermissions = true;
        // With the provider registered under the app's storage authority, sharing yields a chooser
        // whose wrapped intent must carry a non-null EXTRA_STREAM.
        Robolectric.buildContentProvider(StorageProvider.class).create(provider);
        page.findViewById(R.id.qf).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertNotNull(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // Edit opens the cutter on the file with its marks.
        page.findViewById(R.id.fv).performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(CutterActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(record.path, edit.getStringExtra("FilePath"));
        // The edit intent carries the file path and the saved marks as a long array, matching the
        // one mark left after the delete.
        assertArrayEquals(new long[] {5000}, edit.getLongArrayExtra("TimeMarksData"));

        // Once closed, the page is no longer told of the shared player's progress.
        screen.destroy();
        // Destroying the activity must take it out of the player's progressListeners, so the
        // shared player keeps no reference to the closed page.
        assertFalse(player.progressListeners.contains(page));
    }
}
