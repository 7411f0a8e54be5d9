package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ListTestSupport.DAY;
import static unnamed.ListTestSupport.openList;
import static unnamed.ListTestSupport.openMain;
import static unnamed.ListTestSupport.record;
import static unnamed.ListTestSupport.row;
import static unnamed.ListTestSupport.rows;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** Jobs 12-14: the List tab lists the recordings by day, searches, sorts and acts on a selection. */
@RunWith(RobolectricTestRunner.class)
public class RecordListTest {
    @After
    public void close() {
        ListTestSupport.closeMain();
    }

    @Test
    public void listGroupsRecordingsByDayAndSearchFiltersThem() throws Exception {
        long now = System.currentTimeMillis();
        record("meeting.mp3", 300, now - 60_000);
        record("lecture.m4a", 200, now - 120_000);
        record("memo.wav", 100, now - 3 * DAY);
        MainActivity main = openMain();
        RecordListFragment list = openList(main);
        assertEquals(Arrays.asList("#", "meeting.mp3", "lecture.m4a", "#", "memo.wav"), rows(list.adapter));
        assertEquals("rows stored for the imported files", 3, App.injector.getRepository().dbHelper
                .readItems(App.injector.getRepository().dbHelper.rawQuery("SELECT * FROM records")).size());

        View top = ListTestSupport.mainFragment(main).requireView();
        top.findViewById(R.id.pt).performClick();
        EditText input = top.findViewById(R.id.main_search_input);
        input.setText("ME");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("#", "meeting.mp3", "#", "memo.wav"), rows(list.adapter));
        input.setText("memo");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("#", "memo.wav"), rows(list.adapter));

        top.findViewById(R.id.gl).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, rows(list.adapter).size());

        // A recording that appears later shows after a refresh of the list.
        record("new.mp3", 50, now);
        list.getMainViewModel().reloadEvent.set(true);
        ListTestSupport.waitFor(() -> rows(list.adapter).contains("new.mp3"));
        assertEquals("new.mp3", rows(list.adapter).get(1));
    }

    @Test
    public void sortMenuReordersTheListAndKeepsTheOrder() throws Exception {
        long now = System.currentTimeMillis();
        record("b.mp3", 100, now - 3 * DAY);
        record("a.mp3", 300, now - DAY);
        record("c.mp3", 200, now - 2 * DAY);
        MainActivity main = openMain();
        RecordListFragment list = openList(main);
        View sort = ListTestSupport.mainFragment(main).requireView().findViewById(R.id.qz);
        int[] ids = {R.id.jy, R.id.jz, R.id.k3, R.id.k4, R.id.jw, R.id.jv};
        String[][] orders = {{"a", "b", "c"}, {"c", "b", "a"}, {"a", "c", "b"}, {"b", "c", "a"}, {"b", "c", "a"},
                {"a", "c", "b"}};
        for (int i = 0; i < ids.length; i++) {
            sort.performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(ids[i]));
            String[] expected = orders[i];
            ListTestSupport.waitFor(() -> names(list).equals(Arrays.asList(expected)));
            assertEquals(new int[]{3, 6, 2, 5, 4, 1}[i], RecordSettings.getInstance().getChannels());
        }
        Checks2.putInt(6, "x86nos0js8");
        RecordSettings.getInstance().channels = 0;
        assertEquals("the order is stored and read back", 6, RecordSettings.getInstance().getChannels());
        Checks2.putInt(1, "x86nos0js8");
        RecordSettings.getInstance().channels = 0;
    }

    @Test
    public void multiSelectSharesSelectsAllAndDeletesIntoTheRecycleBin() throws Exception {
        long now = System.currentTimeMillis();
        File one = record("one.mp3", 100, now - 1000);
        File two = record("two.mp3", 100, now - 2000);
        MainActivity main = openMain();
        RecordListFragment list = openList(main);
        View top = ListTestSupport.mainFragment(main).requireView();

        assertTrue(row(list.recyclerView, "one.mp3").findViewById(R.id.ed).performLongClick());
        assertTrue(list.adapter.multiSelectMode);
        assertEquals(1, list.adapter.selectedItems.size());
        top.findViewById(R.id.q1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.adapter.selectedItems.size());

        top.findViewById(R.id.qi).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());

        top.findViewById(R.id.f6).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.f9).performClick();
        ListTestSupport.waitFor(() -> !one.exists() && !two.exists() && rows(list.adapter).isEmpty());
        File bin = new File(main.getExternalFilesDir(""), "recycleBin/audio");
        assertTrue(new File(bin, "one.mp3").exists());
        assertTrue(new File(bin, "two.mp3").exists());
        assertTrue(App.injector.getRepository().findByPath(new File(bin, "one.mp3").getAbsolutePath()).recycledAt > 0);
        assertFalse(list.adapter.multiSelectMode);
    }

    private static java.util.List<String> names(RecordListFragment list) {
        java.util.List<String> names = new ArrayList<>();
        for (String n : rows(list.adapter)) {
            if (!n.equals("#")) {
                names.add(n.substring(0, n.indexOf('.')));
            }
        }
        return names;
    }
}
