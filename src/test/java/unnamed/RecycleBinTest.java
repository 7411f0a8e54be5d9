/*
 * Moves recordings into the recycle bin through RecycleBinManager, then checks the files, the
 * repository rows and the screens that follow them. The recycle helper blocks until the manager
 * reports it has finished, and returns the paths each file is expected to have under
 * recycleBin/audio in the external files dir. Tests move rows to chosen ages by rewriting
 * recycledAt through the repository and saving with update. They then check the bin screen's
 * grouping, restore and permanent delete, and the purge the splash screen runs. Every test opens
 * its own main screen or activity, and the After hook closes the main screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.ListTestSupport.DAY;
import static unnamed.ListTestSupport.openList;
import static unnamed.ListTestSupport.openMain;
import static unnamed.ListTestSupport.record;
import static unnamed.ListTestSupport.waitFor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.SplashActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.fragments.MainFragment;
import com.sylaren.soundrecord.fragments.RecycleBinFragment;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 20-22: moving recordings to the recycle bin, the bin's screen, and the 30-day expiry. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {
    /**
     * JUnit runs this after every test, even a failing one, so each test starts from a main screen
     * it opened itself.
     */
    @After
    public void close() {
        ListTestSupport.closeMain();
    }

    /** Moves the files to the bin as the list's delete does, and waits until it is done. */
    private static List<String> recycle(File... files) {
        // The manager takes plain path strings, so each File is turned into its getPath form.
        List<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getPath());
        }
        // A one-element array, because the anonymous callback cannot assign a local variable; only
        // onFinish writes it.
        boolean[] done = new boolean[1];
        // Only onFinish matters here; the other three callbacks are left empty.
        RecycleBinManager.Companion.getInstance().addRecordsToRecycleBin(paths, new RecycleBinManager.RecycleCallback() {
            @Override
            public void onFinish() {
                done[0] = true;
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onDismiss() {
            }
        });
        // Polls until onFinish has run, so callers can read files and rows as soon as this
        // returns.
        waitFor(() -> done[0]);
        List<String> moved = new ArrayList<>();
        // The expected bin paths reuse each file's own name. They match only when no name clashes
        // with a file already in the bin; a clash becomes take(1).mp3 in the first test.
        File bin = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(""), "recycleBin/audio");
        for (File f : files) {
            moved.add(new File(bin, f.getName()).getPath());
        }
        return moved;
    }

    @Test
    public void sameNamesGetANumberInTheBinAndTheRowFollowsTheFile() throws Exception {
        // The second argument is checked later as the file's length: this take.mp3 must be 10
        // bytes in the bin.
        File first = record("take.mp3", 10, System.currentTimeMillis());
        MainActivity main = openMain();
        RecordListFragment list = openList(main);
        // A file changed after it was listed keeps its recording date through the bin.
        long listed = App.injector.getRepository().findByPath(first.getPath()).createdAt;
        first.setLastModified(listed + DAY);
        recycle(first);
        // A second take.mp3 is recorded at the freed path. The list is reloaded and must show it
        // before it too is recycled.
        File second = record("take.mp3", 20, System.currentTimeMillis());
        list.getMainViewModel().reloadEvent.set(true);
        waitFor(() -> ListTestSupport.rows(list.adapter).contains("take.mp3"));
        recycle(second);
        File bin = new File(main.getExternalFilesDir(""), "recycleBin/audio");
        // The sizes tell the two apart: the first file keeps its name (10 bytes), and the second
        // gets "(1)" before the extension (20 bytes).
        assertEquals(10, new File(bin, "take.mp3").length());
        assertEquals(20, new File(bin, "take(1).mp3").length());
        assertEquals(listed, App.injector.getRepository().findByPath(new File(bin, "take.mp3").getPath()).createdAt);
        AudioFile row = App.injector.getRepository().findByPath(new File(bin, "take(1).mp3").getPath());
        // A positive recycledAt marks the row as being in the bin; no row is left at the second
        // file's old path.
        assertTrue(row.recycledAt > 0);
        assertNull(App.injector.getRepository().findByPath(second.getPath()));
        list.getMainViewModel().reloadEvent.set(true);
        // After a reload the recordings list is empty, so rows in the bin are not listed there.
        waitFor(() -> ListTestSupport.rows(list.adapter).isEmpty());
    }

    @Test
    public void binScreenListsByDaysLeftRestoresAndDeletesForGood() throws Exception {
        long now = System.currentTimeMillis();
        File a = record("a.mp3", 10, now - 1000);
        File b = record("b.mp3", 10, now - 2000);
        File c = record("c.mp3", 10, now - 3000);
        MainActivity main = openMain();
        openList(main);
        List<String> inBin = recycle(a, b, c);
        // a and b are marked as moved one and two hours ago and c ten days ago. The expected list
        // puts a and b under one header and c under a second, with a ahead of b.
        long[] movedAt = {now - 3600_000, now - 7200_000, now - 10 * DAY};
        for (int i = 0; i < 3; i++) {
            AudioFile row = App.injector.getRepository().findByPath(inBin.get(i));
            row.recycledAt = movedAt[i];
            App.injector.getRepository().update(row);
        }

        MainFragment mf = ListTestSupport.mainFragment(main);
        // Opens the main fragment's popup and taps its bin entry. Idling the looper lets the
        // fragment transaction run.
        mf.requireView().findViewById(R.id.ku).performClick();
        mf.morePopupWindow.getContentView().findViewById(R.id.ol).performClick();
        ShadowLooper.idleMainLooper();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.ls);
        RecycleBinFragment[] screen = new RecycleBinFragment[1];
        // The bin screen is a child of the host fragment and appears only after its view is
        // created, so the child list is polled until one has a view.
        waitFor(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof RecycleBinFragment && f.getView() != null) {
                    screen[0] = (RecycleBinFragment) f;
                }
            }
            return screen[0] != null;
        });
        View view = screen[0].requireView();
        RecyclerView rv = view.findViewById(R.id.om);
        ItemListAdapter2 adapter = (ItemListAdapter2) rv.getAdapter();
        // Items arrive asynchronously, so the test waits for the first non-empty list.
        waitFor(() -> !adapter.getItems().isEmpty());
        assertEquals(Arrays.asList("#", "a.mp3", "b.mp3", "#", "c.mp3"), names(adapter));

        // Long press selects a row; restore puts it back among the recordings.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Without a measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null. Position 1 is a.mp3, because
        // position 0 is a header.
        rv.layout(0, 0, 1080, 20000);
        View first = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ed);
        assertTrue(first.performLongClick());
        // Tapping e6 after a long press must leave nothing selected.
        view.findViewById(R.id.e6).performClick();
        assertTrue(adapter.getSelectedItems().isEmpty());
        assertTrue(first.performLongClick());
        view.findViewById(R.id.op).performClick();
        // Restoring a puts the file back at its original path. The list then drops it, leaving b
        // under the first header.
        waitFor(() -> a.exists() && names(adapter).equals(Arrays.asList("#", "b.mp3", "#", "c.mp3")));
        // A restored row has recycledAt set to -1.
        assertEquals(-1L, App.injector.getRepository().findByPath(a.getPath()).recycledAt);

        // A row's menu offers delete for good; cancelling the confirmation keeps the file.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // The layout runs again because the items changed; position 1 is now b.mp3, which is
        // inBin.get(1).
        rv.layout(0, 0, 1080, 20000);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ku).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the delete item, as a menu tap would.
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener()
                .onMenuItemClick(menu.getMenu().findItem(R.id.recyclebin_menu_delete));
        AlertDialog cancelled = (AlertDialog) ShadowDialog.getLatestDialog();
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button cancels, so b's file must still be in the bin.
        assertTrue(new File(inBin.get(1)).exists());

        // Select all, then delete for good after the confirmation.
        view.findViewById(R.id.q1).performClick();
        // Select-all picks only b and c, since a was restored.
        assertEquals(2, adapter.getSelectedItems().size());
        view.findViewById(R.id.f4).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits until both bin files are gone and the adapter is empty.
        waitFor(() -> !new File(inBin.get(1)).exists() && !new File(inBin.get(2)).exists()
                && adapter.getItems().isEmpty());
        assertNull(App.injector.getRepository().findByPath(inBin.get(1)));
        assertNull(App.injector.getRepository().findByPath(inBin.get(2)));
        // The permanent delete leaves the restored recording alone.
        assertTrue(a.exists());

        // A refresh that arrives after the screen was left is ignored.
        view.findViewById(R.id.by).performClick();
        waitFor(() -> !screen[0].isAdded());
        // These flags are set after the screen has left. The test only passes if that throws
        // nothing.
        adapter.getViewModel().getTrashRefresh().set(true);
        adapter.getViewModel().getRestoreRefresh().set(true);
    }

    @Test
    public void splashDeletesWhatHasBeenInTheBinForThirtyDays() throws Exception {
        long now = System.currentTimeMillis();
        // Both files carry the same old modified time, so only their recycledAt values, 31 and 29
        // days back, can decide which one expires.
        File expired = record("old.mp3", 10, now - 40 * DAY);
        File kept = record("young.mp3", 10, now - 40 * DAY);
        // The database is reset after recording, so the rows are created explicitly with
        // createFromFile before the move.
        ListTestSupport.resetDatabase();
        RecordingDao dao = App.injector.getRepository();
        dao.createFromFile(expired.getPath());
        dao.createFromFile(kept.getPath());
        List<String> inBin = recycle(expired, kept);
        AudioFile oldRow = dao.findByPath(inBin.get(0));
        oldRow.recycledAt = now - 31 * DAY;
        dao.update(oldRow);
        AudioFile youngRow = dao.findByPath(inBin.get(1));
        youngRow.recycledAt = now - 29 * DAY;
        dao.update(youngRow);

        // Launching the splash activity runs the purge. The 31-day row and its file go, and the
        // 29-day one stays in the bin.
        Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
        waitFor(() -> !new File(inBin.get(0)).exists() && dao.findByPath(inBin.get(0)) == null);
        assertTrue(new File(inBin.get(1)).exists());
        assertTrue(dao.findByPath(inBin.get(1)).recycledAt > 0);
    }

    /**
     * Turns each item into a name for comparison. Type 3 becomes "#" for a header, type 1 becomes
     * its display name, and any other type is skipped.
     */
    private static List<String> names(ItemListAdapter2 adapter) {
        List<String> names = new ArrayList<>();
        for (ListItem item : adapter.getItems()) {
            if (item.type == 3) {
                names.add("#");
            } else if (item.type == 1) {
                names.add(item.getDisplayName());
            }
        }
        return names;
    }
}
