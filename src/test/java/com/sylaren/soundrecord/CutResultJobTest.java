/*
 * Tests CutResultActivity after a 3 s trim. Once the save has run, its buttons must start share,
 * open-with and play intents. While the save is still pending, confirming cancel must close the
 * page and leave no output file. trimPage builds the page but leaves the CutterService intent
 * queued, so each test decides when the save runs. inner unwraps chooser intents so the checks see
 * the target intent.
 */
package com.sylaren.soundrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import com.sylaren.soundrecord.cutter.AudioCutter;
import com.sylaren.soundrecord.database.storage.StorageProvider;
import com.sylaren.soundrecord.services.CutterService;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 28: the cut/merge result page: share, open with, play, and the cancel dialog while saving. */
@RunWith(RobolectricTestRunner.class)
public class CutResultJobTest {

    /**
     * Only builds the page. The service intent it started stays queued on the application shadow
     * until runSave or the test itself takes it.
     */
    private CutResultActivity trimPage(String name) throws Exception {
        CutterActivity editor = EditJobs.editor(CutterActivity.class, EditJobs.wav(name, 3));
        editor.findViewById(R.id.p7).performClick();
        return EditJobs.resultPage(editor);
    }

    /**
     * A chooser carries the wrapped intent in EXTRA_INTENT. When that extra is absent the intent
     * is used as it is, so wrapped and bare intents pass the same checks.
     */
    private static Intent inner(Intent chooser) {
        assertNotNull(chooser);
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return target != null ? target : chooser;
    }

    @Test
    public void finishedPageSharesOpensAndPlaysTheResult() throws Exception {
        // the system creates the app's providers at start; share hands out StorageProvider uris
        ProviderInfo info = EditJobs.app().getPackageManager()
                .getProviderInfo(new ComponentName(EditJobs.app(), StorageProvider.class), 0);
        info.grantUriPermissions = true;   // as the manifest declares it
        // StorageProvider is built with the ProviderInfo read from the package manager, with uri
        // grants on, so the share click can hand out its uris inside the test.
        Robolectric.buildContentProvider(StorageProvider.class).create(info);
        CutResultActivity page = trimPage("song.wav");
        EditJobs.runSave(page);
        String out = AudioCutter.holder.getInstance().getCutterBean().filePath;
        // A non-empty output file shows the service wrote the trim before any button is tried.
        assertTrue(new File(out).length() > 0);

        page.findViewById(R.id.qf).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's check sees only
        // the intent that click started.
        Intent share = inner(shadowOf(page).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        page.findViewById(R.id.mg).performClick();
        Intent view = inner(shadowOf(page).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertNotNull(view.getData());

        page.findViewById(R.id.el).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        // The play intent must carry the saved record's id under ClickWaveProcessingBean. A
        // missing extra reads as -1.
        assertEquals(AudioCutter.holder.getInstance().getSavedRecord().id, play.getIntExtra("ClickWaveProcessingBean", -1));
    }

    @Test
    public void cancelDialogDropsTheSaveAndClosesThePage() throws Exception {
        CutResultActivity page = trimPage("long.wav");
        // The service intent is taken now but run only after the cancel is confirmed, so the
        // service starts with the cancel already chosen.
        Intent svc = shadowOf(EditJobs.app()).getNextStartedService();
        page.findViewById(R.id.by).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.vb).performClick();

        // startCommand(0, 1) passes flags 0 and start id 1, as a first start from the system
        // would.
        Robolectric.buildService(CutterService.class, svc).create().startCommand(0, 1);
        // waitFor polls up to 200 times at 50 ms, about 10 s, idling the main looper between
        // checks.
        EditJobs.waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        // The bean's filePath still names the planned output, and no file may exist there.
        assertFalse("nothing saved", new File(AudioCutter.holder.getInstance().getCutterBean().filePath).exists());
    }
}
