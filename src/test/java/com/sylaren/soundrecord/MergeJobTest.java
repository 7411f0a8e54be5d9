/*
 * Runs merge jobs end to end. MergeActivity is launched with two generated WAV paths, its save
 * button hands off to the result page, and the saved file is found through the path in
 * AudioCutter's shared CutterBean. Output durations are checked against the sum of the kept parts.
 * The second test first sends one item through MergeCutterActivity and delivers it back with
 * newIntent before saving.
 */
package com.sylaren.soundrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.sylaren.soundrecord.bean.MergeMediaInfoItem;
import com.sylaren.soundrecord.cutter.AudioCutter;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Job 27: MergeActivity joins the picked files into Merge.mp3 through CutResultActivity, CutterService and mergerToMp3. */
@RunWith(RobolectricTestRunner.class)
public class MergeJobTest {

    /**
     * Writes a 2 s and a 1.5 s WAV and starts MergeActivity with their paths under
     * "SelectedListKey". It then waits until the list's adapter holds both, so callers can rely on
     * two rows.
     */
    private ActivityController<MergeActivity> open(String first, String second) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(EditJobs.wav(first, 2).getPath());
        paths.add(EditJobs.wav(second, 1.5).getPath());
        Intent i = new Intent(EditJobs.app(), MergeActivity.class).putStringArrayListExtra("SelectedListKey", paths);
        ActivityController<MergeActivity> c = Robolectric.buildActivity(MergeActivity.class, i).setup();
        RecyclerView list = c.get().findViewById(R.id.om);
        EditJobs.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        return c;
    }

    private File save(MergeActivity merge) throws Exception {
        merge.findViewById(R.id.ke).performClick();
        EditJobs.runSave(EditJobs.resultPage(merge));
        File out = new File(AudioCutter.holder.getInstance().getCutterBean().filePath);
        // The name must be "2Merged", six digits, an underscore, six more digits, then .mp3; the
        // name itself is the failure message.
        assertTrue(out.getName(), out.getName().matches("2Merged\\d{6}_\\d{6}\\.mp3"));
        return out;
    }

    @Test
    public void twoFilesMergeIntoOneMp3() throws Exception {
        File out = save(open("one.wav", "two.wav").get());
        // 2000 ms plus 1500 ms gives 3500, with 80 ms allowed either way.
        assertEquals(3500, EditJobs.durationMs(out.getPath()), 80);
    }

    @Test
    public void rangeSetInMergeCutterKeepsOnlyThatPartOfTheItem() throws Exception {
        ActivityController<MergeActivity> c = open("a.wav", "b.wav");
        MergeActivity merge = c.get();
        RecyclerView list = merge.findViewById(R.id.om);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.merge_item_cut).performClick();
        Intent cutIntent = shadowOf(merge).getNextStartedActivity();
        assertEquals(MergeCutterActivity.class.getName(), cutIntent.getComponent().getClassName());

        MergeCutterActivity cutter = Robolectric.buildActivity(MergeCutterActivity.class, cutIntent).setup().get();
        EditJobs.waitFor(() -> cutter.soundFile != null);
        View startPlus = cutter.findViewById(R.id.rj);
        // fine adjust: held for two seconds, the start moves later 10 ms a tick
        startPlus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Advances looper time by two seconds while the button is held down, between the down and
        // up events.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        startPlus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        cutter.findViewById(R.id.p7).performClick();
        Intent back = shadowOf(cutter).getNextStartedActivity();
        MergeMediaInfoItem item = back.getParcelableExtra("ModifyItemKey");
        assertNotNull(item);
        // mergeOffset is asserted to stay near the file's 2000 ms, so subtracting mergedCount
        // gives the kept length. Moving the start later must leave between 200 and 1900 ms.
        int kept = item.mergeOffset - item.mergedCount;
        assertTrue("a part of the first file: " + kept, kept > 200 && kept < 1900);
        assertEquals(2000, item.mergeOffset, 20);

        // Delivers the returned intent to the same MergeActivity, so the next save uses the
        // trimmed item. The expected length is the kept part plus the untouched 1500 ms second
        // file.
        c.newIntent(back);
        assertEquals(kept + 1500, EditJobs.durationMs(save(merge).getPath()), 80);
    }
}
