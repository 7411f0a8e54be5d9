/*
 * Creates two recording files, opens the main screen and its list, and bookmarks one by its DAO id
 * through MainActivity.onBookmarkSelected. It waits until both the database flag and the row's
 * R.id.d2 view show the bookmark. It then opens the favourites screen from the more popup and
 * waits for a FavoriteListFragment whose data has loaded. Tapping the row's R.id.d2 view there
 * must clear the flag and empty the list, while the recording itself stays in the database.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.ListTestSupport.openList;
import static unnamed.ListTestSupport.openMain;
import static unnamed.ListTestSupport.record;
import static unnamed.ListTestSupport.row;
import static unnamed.ListTestSupport.rows;
import static unnamed.ListTestSupport.waitFor;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.fragments.FavoriteListFragment;
import com.sylaren.soundrecord.fragments.MainFragment;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 17: bookmarking a recording, the favourites screen, and the star that removes it again. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @After
    public void close() {
        // Runs after every test, whether it passed or failed.
        ListTestSupport.closeMain();
    }

    @Test
    public void bookmarkedRecordingsShowOnTheFavouritesScreenUntilTheStarIsTapped() throws Exception {
        // Timestamps one and two seconds in the past give the two files distinct ages, with
        // liked.mp3 the newer.
        File liked = record("liked.mp3", 10, System.currentTimeMillis() - 1000);
        record("other.mp3", 10, System.currentTimeMillis() - 2000);
        MainActivity main = openMain();
        RecordListFragment list = openList(main);
        RecordingDao dao = App.injector.getRepository();
        int id = dao.findByPath(liked.getPath()).id;

        // The player's star reports the id to the activity; the list bookmarks it.
        main.onBookmarkSelected(id);
        // Both conditions are polled together because the bookmark must reach the database and the
        // visible row, and either can lag.
        waitFor(() -> dao.getById(id).favorite && row(list.recyclerView, "liked.mp3")
                .findViewById(R.id.d2).getVisibility() == View.VISIBLE);

        MainFragment mf = ListTestSupport.mainFragment(main);
        mf.requireView().findViewById(R.id.ku).performClick();
        mf.morePopupWindow.getContentView().findViewById(R.id.d4).performClick();
        ShadowLooper.idleMainLooper();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.ls);
        // A one-element array lets the polling lambda hand back the fragment it found.
        FavoriteListFragment[] favs = new FavoriteListFragment[1];
        waitFor(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof FavoriteListFragment && ((FavoriteListFragment) f).dataLoaded) {
                    favs[0] = (FavoriteListFragment) f;
                }
            }
            return favs[0] != null;
        });
        // The adapter lists a "#" entry ahead of the recording; after the star is removed, even
        // that entry is gone and the rows are empty.
        assertEquals(Arrays.asList("#", "liked.mp3"), rows(favs[0].adapter));

        row(favs[0].recyclerView, "liked.mp3").findViewById(R.id.d2).performClick();
        waitFor(() -> !dao.getById(id).favorite && rows(favs[0].adapter).isEmpty());
        assertFalse(dao.getById(id).favorite);
        // Removing the star keeps the recording: it is still found by its path.
        assertTrue(dao.findByPath(liked.getPath()) != null);
    }
}
