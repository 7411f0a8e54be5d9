package com.sylaren.soundrecord.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.cutter.TestAudio;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import unnamed.AudioFile;
import unnamed.PlayerManager;
import unnamed.RecordListFragment;

/** Test helper: a recording on disk and in the database, the list screen, its mini player. */
final class PlayKit {
    static final String PREFIX = "com.sylaren.soundrecord.RecordService.";
    static final String START = PREFIX + "ACTION_START_PLAYBACK_SERVICE";
    static final String PAUSE = PREFIX + "ACTION_PAUSE_PLAYBACK";
    static final String CLOSE = PREFIX + "ACTION_CLOSE";

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clears what the singletons keep between tests of one class. */
    static void reset() {
        PlayerManager.getInstance().stopAll(false);
        PlayerManager.getInstance().players.clear();
        RecordSettings.getInstance().currentItem = null;
        RecordSettings.getInstance().loopCount = 1;
    }

    /**
     * Runs reset before and after each test: a looping player left running would go on in the next
     * test class of the sandbox.
     */
    static org.junit.rules.ExternalResource clearedPlayers() {
        return new org.junit.rules.ExternalResource() {
            @Override
            protected void before() {
                reset();
            }

            @Override
            protected void after() {
                reset();
            }
        };
    }

    /** A 30-second 8 kHz mono WAV recording with its database row. */
    static AudioFile recording(String name) throws Exception {
        File wav = TestAudio.writeWav(new File(app().getFilesDir(), name), TestAudio.sine(440, 8000, 30), 8000, 1);
        return App.injector.getRepository().createFromFile(wav.getPath());
    }

    static MainActivity openList() {
        Intent intent = new Intent(app(), MainActivity.class).putExtra("ShowSelectedPageDefault", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    static StandardMusicPlayController panel(MainActivity main) {
        return main.findViewById(R.id.ui);
    }

    /** Loop on (so playback, which runs ahead of the test's clock, doesn't end), then tap the row. */
    static MediaPlayerController playLooping(MainActivity main, ListItem row) {
        panel(main).loopButton.performClick();
        until(() -> find(main.getSupportFragmentManager(), RecordListFragment.class) != null);
        RecordListFragment list = (RecordListFragment) find(main.getSupportFragmentManager(), RecordListFragment.class);
        if (list == null) throw new AssertionError("no list: " + tree(main.getSupportFragmentManager(), ""));
        list.onItemClicked(row);
        MediaPlayerController controller = PlayerManager.getInstance().getController();
        until(controller::isPlaying);
        return controller;
    }

    static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static String tree(FragmentManager fm, String indent) {
        StringBuilder b = new StringBuilder();
        for (Fragment f : fm.getFragments()) {
            b.append(indent).append(f).append(f.isAdded() ? "\n" + tree(f.getChildFragmentManager(), indent + "  ") : " (not added)").append('\n');
        }
        return b.toString();
    }

    /** The last service start with the given action (earlier ones are dropped). */
    static Intent startedService(String action) {
        Intent found = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (action.equals(next.getAction())) found = next;
        }
        return found;
    }

    /** Stopped directly, or (while a start is still pending) told to stop itself. */
    static boolean serviceStopRequested() {
        if (shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null) return true;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (next.hasExtra("killSelf")) return true;
        }
        return false;
    }

    static boolean until(BooleanSupplier condition) {
        for (int k = 0; k < 100 && !condition.getAsBoolean(); k++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        return condition.getAsBoolean();
    }
}
