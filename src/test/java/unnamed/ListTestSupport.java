package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.database.storage.StorageProvider;
import com.sylaren.soundrecord.fragments.MainFragment;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Opens the main screen's List tab the way a user does and reads what it shows. */
final class ListTestSupport {
    private ListTestSupport() {
    }

    static final long DAY = 24L * 3600 * 1000;

    /** A recording file in the default recordings folder, as the recorder leaves it. */
    static File record(String name, int bytes, long modified) throws Exception {
        File dir = new File(FileUtils.getDefaultRecordDir());
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(modified);
        return file;
    }

    static MainActivity openMain() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO", "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        resetDatabase();
        // The system creates the manifest's providers when the app starts.
        if (StorageProvider.getInstance() == null || StorageProvider.getInstance().getContext() != app) {
            Robolectric.buildContentProvider(StorageProvider.class).create();
        }
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class));
        MainActivity main = controller.setup().visible().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static ActivityController<MainActivity> controller;

    /** The database singletons outlive the test that opened them; this test's App gets its own. */
    static void resetDatabase() {
        RecordingDao.instance = null;
        RecordingDatabase.instance = null;
    }

    /** Ends the screen opened by openMain, so the singletons it registered with let it go. */
    static void closeMain() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
            ShadowLooper.idleMainLooper();
        }
    }

    static MainFragment mainFragment(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.ls);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                return (MainFragment) f;
            }
        }
        throw new AssertionError("no MainFragment");
    }

    /** Taps the List tab and waits for the first load. */
    static RecordListFragment openList(MainActivity main) {
        MainFragment mf = mainFragment(main);
        find(mf.requireView(), TabLayout.class).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        RecordListFragment[] list = new RecordListFragment[1];
        waitFor(() -> {
            for (Fragment f : mf.getChildFragmentManager().getFragments()) {
                if (f instanceof RecordListFragment && ((RecordListFragment) f).dataLoaded) {
                    list[0] = (RecordListFragment) f;
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    static void waitFor(BooleanSupplier done) {
        for (int k = 0; k < 100 && !done.getAsBoolean(); k++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Names of the record rows (type 1) in list order, "#" standing for each date header. */
    static List<String> rows(RecordListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (ListItem item : adapter.dataList) {
            if (item.type == 3) {
                names.add("#");
            } else if (item.type == 1) {
                names.add(item.getDisplayName());
            }
        }
        return names;
    }

    /** The bound row view of the recording with this name (lays the list out tall enough). */
    static View row(RecyclerView rv, String name) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecordListAdapter adapter = (RecordListAdapter) rv.getAdapter();
        for (int i = 0; i < adapter.dataList.size(); i++) {
            ListItem item = adapter.dataList.get(i);
            if (item.type == 1 && name.equals(item.getDisplayName())) {
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
