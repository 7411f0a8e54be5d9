/*
 * Drives each entry of a List row's action sheet against one recording, talk.mp3, which open()
 * writes, 500 bytes, five seconds before now. Every test calls open() first, which writes the
 * file, starts the main screen and waits for the List tab's first load. tap() then opens the sheet
 * from that row and clicks one entry. The test checks what follows: started intents, the next
 * dialog, files on disk, or the repository row. main, list and file are shared fields that open()
 * sets and tap() reads, so tap() only works after open().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ListTestSupport.openList;
import static unnamed.ListTestSupport.openMain;
import static unnamed.ListTestSupport.record;
import static unnamed.ListTestSupport.row;
import static unnamed.ListTestSupport.rows;
import static unnamed.ListTestSupport.waitFor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.sylaren.soundrecord.CropPhotoActivity;
import com.sylaren.soundrecord.CutterActivity;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.fragments.InformationFragment;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 15: the per-item action sheet of a List row, each entry as the sheet drives it. */
@RunWith(RobolectricTestRunner.class)
public class ItemActionTest {
    private MainActivity main;
    private RecordListFragment list;
    private File file;

    @After
    public void close() {
        // Destroys the activity openMain started so the singletons it registered with let it go;
        // without this the next test's screen would share them.
        ListTestSupport.closeMain();
    }

    private void open() throws Exception {
        // The 500 bytes are what the information test later expects to read back as "500 B".
        file = record("talk.mp3", 500, System.currentTimeMillis() - 5000);
        main = openMain();
        list = openList(main);
    }

    /** Taps the row's "more" button and then the sheet entry with this id. */
    private void tap(int entry) {
        // row() lays the list out and matches record rows by display name, here "talk.mp3";
        // R.id.ku is the row view clicked to bring up the sheet.
        row(list.recyclerView, new File(file.getPath()).getName()).findViewById(R.id.ku).performClick();
        ItemActionDialog sheet = (ItemActionDialog) ShadowDialog.getLatestDialog();
        // Confirms the sheet is actually showing before one of its entries is clicked.
        assertTrue(sheet.isShowing());
        sheet.findViewById(entry).performClick();
        // Runs what the entry posted to the main thread, such as starting an activity or showing a
        // dialog, before the test reads it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void shareAndOpenWithHandTheFileToOtherApps() throws Exception {
        open();
        tap(R.id.ql);
        // The started intent is a chooser; the ACTION_SEND intent it wraps sits in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the trailing file name is checked, not the Uri's scheme or authority.
        assertTrue(shared.toString().endsWith("talk.mp3"));

        // The sheet is opened again on the same row, and the view intent must carry the very Uri
        // the share handed out.
        tap(R.id.mi);
        Intent view = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(shared, view.getData());
    }

    @Test
    public void renameRenamesTheFileAndItsRow() throws Exception {
        open();
        // The id is captured before renaming so the same repository row can be found again after
        // its path changes.
        int id = App.injector.getRepository().findByPath(file.getPath()).id;
        tap(R.id.oo);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.list_rename_input);
        // The field is prefilled without the extension: "talk.mp3" shows as "talk".
        assertEquals("talk", input.getText().toString());
        // A second file in the same folder makes "taken" collide with an existing name.
        record("taken.mp3", 1, 0);
        for (String refused : new String[]{"a:b", " ", "taken"}) {
            input.setText(refused);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // For each refused name the dialog stays open and the field carries an error.
            assertTrue("refused: " + refused, dialog.isShowing() && input.getError() != null);
        }
        input.setText("interview");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The extension is kept: "interview" becomes interview.mp3 in the original folder.
        File renamed = new File(file.getParentFile(), "interview.mp3");
        // The rename lands asynchronously; waitFor polls up to 100 times, 50 ms apart and idling
        // the looper each time, so about five seconds.
        waitFor(() -> rows(list.adapter).contains("interview.mp3"));
        assertTrue(renamed.exists());
        assertFalse(file.exists());
        // The same id now holds the new path, so the row was updated in place, not replaced.
        assertEquals(renamed.getPath(), App.injector.getRepository().getById(id).path);
    }

    @Test
    public void deleteMovesTheRecordingToTheRecycleBin() throws Exception {
        open();
        tap(R.id.f9);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog's button has the same id as the sheet entry; looking it up on the
        // dialog finds the dialog's own button.
        confirm.findViewById(R.id.f9).performClick();
        File inBin = new File(main.getExternalFilesDir(""), "recycleBin/audio/talk.mp3");
        waitFor(() -> inBin.exists() && rows(list.adapter).isEmpty());
        assertFalse(file.exists());
        AudioFile row = App.injector.getRepository().findByPath(inBin.getPath());
        // recycledAt must fall within one minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - row.recycledAt) < 60_000);
    }

    @Test
    public void deleteWithTheBoxCheckedDeletesForGood() throws Exception {
        open();
        int id = App.injector.getRepository().findByPath(file.getPath()).id;
        tap(R.id.f9);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.CheckBox) confirm.findViewById(R.id.dq)).setChecked(true);
        confirm.findViewById(R.id.f9).performClick();
        waitFor(() -> !file.exists() && rows(list.adapter).isEmpty());
        assertEquals(null, App.injector.getRepository().getById(id));
        // Nothing may land in the bin either.
        assertFalse(new File(main.getExternalFilesDir(""), "recycleBin/audio/talk.mp3").exists());
    }

    @Test
    public void informationShowsTheRecordingsDetails() throws Exception {
        open();
        tap(R.id.il);
        // R.id.ls holds the fragment whose child fragments include the information page.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.ls);
        // A one-element array lets the polling lambda hand out the fragment it finds.
        InformationFragment[] info = new InformationFragment[1];
        waitFor(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof InformationFragment && f.getView() != null) {
                    info[0] = (InformationFragment) f;
                }
            }
            return info[0] != null;
        });
        assertEquals(file.getPath(), info[0].binding.pathView.getText().toString());
        assertEquals("mp3", info[0].binding.formatView.getText().toString());
        assertEquals("500 B", info[0].binding.sizeView.getText().toString());
        info[0].binding.backButton.performClick();
        ShadowLooper.idleMainLooper();
        // Back must return navigation to the R.id.jn destination.
        assertEquals(R.id.jn, androidx.navigation.fragment.NavHostFragment.findNavController(host)
                .getCurrentDestination().getId());
    }

    @Test
    public void editTagStoresTheTag() throws Exception {
        open();
        tap(R.id.q4);
        TagEditDialog tags = (TagEditDialog) ShadowDialog.getLatestDialog();
        // "--" is what the tag field shows for a recording with no tag yet.
        assertEquals("--", tags.binding.tagInput.getText().toString());
        tags.binding.tagInput.setText("Interview");
        tags.binding.saveButton.performClick();
        waitFor(() -> "Interview".equals(App.injector.getRepository().findByPath(file.getPath()).recordTag));
        // The adapter's item at position 1 gets the new tag too, without the test reloading the
        // list.
        assertEquals("Interview", list.adapter.dataList.get(1).recordTag);
    }

    @Test
    public void editOpensTheCutter() throws Exception {
        open();
        tap(R.id.fx);
        Intent cutter = shadowOf(main).getNextStartedActivity();
        assertEquals(CutterActivity.class.getName(), cutter.getComponent().getClassName());
        // The cutter receives the recording's path under the "FilePath" extra.
        assertEquals(file.getPath(), cutter.getStringExtra("FilePath"));
    }

    @Test
    public void setAsRingtoneAsksForWriteSettingsThenWritesTheSystemRingtone() throws Exception {
        open();
        AppOpsManager ops = main.getSystemService(AppOpsManager.class);
        // 23 is AppOpsManager.OP_WRITE_SETTINGS, the grant MANAGE_WRITE_SETTINGS gives.
        shadowOf(ops).setMode(23, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ERRORED);
        // The write-settings grant is refused before the tap, so the entry has to ask first.
        tap(R.id.qb);
        WriteSettingsDialog ask = (WriteSettingsDialog) ShadowDialog.getLatestDialog();
        ask.binding.confirmView.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", settings.intent.getAction());
        // The result delivered below is matched by this request code.
        assertEquals(112, settings.requestCode);

        // The grant is switched on before the result arrives, so the check made on return passes.
        shadowOf(ops).setMode(23, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the next dialog writes the system ringtone.
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String ringtone = Settings.System.getString(main.getContentResolver(), Settings.System.RINGTONE);
        assertNotNull(ringtone);
        assertTrue(ringtone, ringtone.endsWith("talk.mp3"));
    }

    @Test
    public void changeCoverPicksAPhotoAndOpensTheCropScreen() throws Exception {
        open();
        tap(R.id.dm);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked photo comes back through this request code.
        assertEquals(78, pick.requestCode);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The Uri is an arbitrary content Uri; the test only checks that it is passed on.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowLooper.idleMainLooper();
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo, crop.getParcelableExtra("SelectedPhotoUri"));
        // The crop screen gets both the picked photo and the recording's path.
        assertEquals(file.getPath(), crop.getStringExtra("SelectedMediaPath"));
    }
}
