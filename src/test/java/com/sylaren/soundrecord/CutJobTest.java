/*
 * Drives CutterActivity with Robolectric on 4 s sine WAVs from EditJobs, covering preview play,
 * trim, crop and the back button. Each save goes through the save helper: it clicks p7, builds the
 * CutResultActivity the editor started, and runs the queued CutterService until the page shows a
 * name. Results are then read from the CutterBean held by AudioCutter.holder, which the last save
 * filled. Each test reads that bean right after its own save. Lengths are measured with
 * EditJobs.durationMs and compared within 60 ms.
 */
package com.sylaren.soundrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.cutter.AudioCutter;
import com.sylaren.soundrecord.cutter.bean.CutterBean;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import unnamed.DurationFormatter;

/** Job 25: cut / trim in CutterActivity, saved through CutResultActivity, CutterService, AudioCutter and ICutter. */
@RunWith(RobolectricTestRunner.class)
public class CutJobTest {

    /**
     * The order of steps matters. resultPage takes the next started activity intent, which the p7
     * click must have queued. runSave then takes the next started service intent, which comes from
     * the result page. Without the click, resultPage finds no intent and fails its assertion.
     */
    private CutResultActivity save(CutterActivity editor) throws Exception {
        editor.findViewById(R.id.p7).performClick();
        CutResultActivity page = EditJobs.resultPage(editor);
        EditJobs.runSave(page);
        return page;
    }

    @Test
    public void trimKeepsTheSelection() throws Exception {
        // The source lasts 4 s, so its registered media info gives 4000 ms. The span bounds below
        // depend on that length.
        CutterActivity editor = EditJobs.editor(CutterActivity.class, EditJobs.wav("song.wav", 4));
        // The two n4 clicks toggle the preview on and then off, so the save that follows starts
        // from a stopped player.
        editor.findViewById(R.id.n4).performClick();
        assertTrue("preview plays", editor.isPlaying());
        editor.findViewById(R.id.n4).performClick();
        assertFalse(editor.isPlaying());
        // The play time is drawn over the waveform, and a new time asks for a redraw.
        View window = editor.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080x1920 before drawing. Without
        // that layout the views have no size, and the drawText override records no text.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        View label = editor.findViewById(R.id.t_);
        // The invalidation flag is cleared first, so wasInvalidated later reports only redraw
        // requests made after this point.
        shadowOf(label).clearWasInvalidated();
        List<String> drawn = new ArrayList<>();
        // The anonymous Canvas records every string passed to drawText instead of rendering it.
        // The test can then search the drawn texts for the play time.
        window.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // Idling the main looper runs posted work before the invalidation flag is read.
        ShadowLooper.idleMainLooper();
        // The expected text is the controller's current position passed through
        // DurationFormatter.format. If the check fails, the message lists every drawn string.
        assertTrue(drawn.toString(), drawn.contains(DurationFormatter.format((long) editor.playerController.currentPosition())));
        assertTrue(shadowOf(label).wasInvalidated());
        CutResultActivity page = save(editor);
        CutterBean bean = AudioCutter.holder.getInstance().getCutterBean();

        File out = new File(bean.filePath);
        // The source's base name gets a prefix and an mp3 extension: song.wav becomes
        // Trimsong.mp3.
        assertEquals("Trimsong.mp3", out.getName());
        long kept = bean.endIndex - bean.startIndex;
        // endIndex minus startIndex is treated as milliseconds here. With a 4000 ms source the
        // span must lie strictly between 500 and 4000, so neither an empty selection nor the whole
        // file passes.
        assertTrue("a part kept: " + kept, kept > 500 && kept < 4000);
        // The written file must last as long as the kept span, within 60 ms.
        assertEquals(kept, EditJobs.durationMs(out.getPath()), 60);
        assertNotNull("saved to the recordings", App.injector.getRepository().findByPath(out.getPath()));
        assertEquals("Trimsong", ((TextView) page.findViewById(R.id.h5)).getText().toString());
        NotificationManager nm = (NotificationManager) EditJobs.app().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean saved = false;
        // Every posted notification is checked and the results are ORed together, so one
        // notification whose text equals string kk is enough, whatever else was posted.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            saved |= EditJobs.app().getString(R.string.kk).equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        assertTrue("the service's saved notification", saved);
    }

    @Test
    public void cutTabRemovesTheSelection() throws Exception {
        CutterActivity editor = EditJobs.editor(CutterActivity.class, EditJobs.wav("talk.wav", 4));
        // With tx clicked before the save, the result drops the selected span instead of keeping
        // it, as the duration check below shows.
        editor.findViewById(R.id.tx).performClick();
        save(editor);
        CutterBean bean = AudioCutter.holder.getInstance().getCutterBean();

        assertTrue(new File(bean.filePath).getName().startsWith("Croptalk"));
        long removed = bean.endIndex - bean.startIndex;
        assertTrue("a part removed: " + removed, removed > 500 && removed < 4000);
        // Worked example: if 1500 ms is removed from the 4000 ms source, the file must last 2500
        // ms, give or take 60.
        assertEquals(4000 - removed, EditJobs.durationMs(bean.filePath), 60);
    }

    @Test
    public void backAsksBeforeDroppingAnEditAndLeavesAnUntouchedOneAtOnce() throws Exception {
        // An editor with no change finishes at once on the by click, with no dialog in between.
        CutterActivity untouched = EditJobs.editor(CutterActivity.class, EditJobs.wav("a.wav", 2));
        untouched.findViewById(R.id.by).performClick();
        assertTrue(untouched.isFinishing());

        CutterActivity edited = EditJobs.editor(CutterActivity.class, EditJobs.wav("b.wav", 2));
        // Here tx counts as an edit, so each later by click shows a dialog instead of finishing.
        edited.findViewById(R.id.tx).performClick();
        edited.findViewById(R.id.by).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dg).performClick();   // keep editing
        assertFalse(edited.isFinishing());
        edited.findViewById(R.id.by).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fk).performClick();   // discard
        assertTrue(edited.isFinishing());
    }
}
