/*
 * Opens the main screen on the settings tab and taps its rows, checking what each tap causes. That
 * can be an Intent the activity starts, a dialog and the option picked in it, or values written to
 * the Checks2 store and the RecordSettings singleton. open must run first in each test, since
 * tapRow and the assertions read the main and settings fields it sets. The After hook writes fixed
 * values back to the store keys and settings fields these taps change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sylaren.soundrecord.AudioSourceActivity;
import com.sylaren.soundrecord.IAPActivity;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.WebviewActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Job 29: the settings tab's rows, dialogs and checkboxes, tapped on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {

    /**
     * Set by open; tapRow and the started-Intent checks read it.
     */
    private MainActivity main;

    /** The store outlives this class in the sandbox: put back what the taps changed. */
    @org.junit.After
    public void restoreSettings() {
        // Writes null, through Checks2.put(value, key), under each listed key.
        for (String key : new String[]{"x86xos0js26", "x86vos0js3", "x86oos0js4", "x86xdos0js2", "x865os0js5", "x86xos0js11"}) {
            Checks2.put(null, key);
        }
        // The sample rate, bitrate, format, folder name and auto-stop fields are reset on the
        // shared instance, since the pickers below change them.
        RecordSettings s = RecordSettings.getInstance();
        s.autoStopMode = -2;
        s.sampleRate = 0;
        s.bitrate = 0;
        s.format = null;
        s.folderName = null;
        s.qualityTier = 0;
        s.maxCount = -1;
        // Puts back the locale that languageChoiceIsApplied switched to German.
        App.instance.setLocale(LanguageListener.localeOf(-1));
    }
    private SettingsFragment settings;

    private void open() {
        main = ShellHarness.startMain(null).get();
        // Index 3 is the settings tab; openTab returns its fragment.
        settings = ShellHarness.openTab(main, 3, SettingsFragment.class);
        assertNotNull("settings page", settings);
    }

    private Intent tapRow(int id) {
        ShellHarness.tap(settings.requireView().findViewById(id));
        // Returns the next Intent the activity started, or null if the tap opened only a dialog.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void clickOption(Dialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.om);
        // A measure and layout are needed before holders exist to click. Idling afterwards runs
        // whatever the click posted before the caller asserts.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rowsOpenTheirScreens() {
        Context app = RuntimeEnvironment.getApplication();
        // Notifications are turned off before the screen opens, and the g6 row is then asserted
        // visible (0 is View.VISIBLE).
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        open();
        assertEquals(0, settings.requireView().findViewById(R.id.g6).getVisibility());
        Intent notify = tapRow(R.id.g6);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notify.getAction());
        // The notification-settings Intent names this app's package in its extra.
        assertEquals(app.getPackageName(), notify.getStringExtra("android.provider.extra.APP_PACKAGE"));
        Intent battery = tapRow(R.id.g3);
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", battery.getAction());
        assertEquals("package:" + app.getPackageName(), battery.getDataString());
        assertEquals(AudioSourceActivity.class.getName(), tapRow(R.id.bt).getComponent().getClassName());
        Intent share = tapRow(R.id.qc);
        // Sharing starts a chooser that wraps an ACTION_SEND whose text holds the app's store
        // listing.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id="));
        Intent policy = tapRow(R.id.n9);
        assertEquals(WebviewActivity.class.getName(), policy.getComponent().getClassName());
        // The policy Intent is fed to a real WebviewActivity to check which page its WebView
        // loads.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, policy).setup().get();
        android.webkit.WebView wv = ShellHarness.find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals("https://privacy-page.example/", ((ShadowWebView) shadowOf(wv)).getLastLoadedUrl());
        Intent premium = tapRow(R.id.gf);
        assertEquals(IAPActivity.class.getName(), premium.getComponent().getClassName());
        // The premium row tags its purchase screen with the settings page's action type.
        assertEquals("SettingsPageActionType", premium.getStringExtra("ActionType"));
    }

    @Test
    public void feedbackAndRateUs() {
        open();
        // The feedback row opens a form dialog rather than an activity, so tapRow's result is
        // ignored.
        tapRow(R.id.gt);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.s7)).setText("Recording stops");
        form.findViewById(R.id.s6).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sending opens a chooser around a SEND_MULTIPLE mail. Its body starts with the typed
        // text, and only the subject's fixed prefix is checked.
        assertEquals("android.intent.action.SEND_MULTIPLE", mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Recording stops"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("(15) "));

        tapRow(R.id.o2);
        Dialog rate = ShadowDialog.getLatestDialog();
        // ny is tapped before rate_button; the store is then opened with a market URI for this
        // package.
        rate.findViewById(R.id.ny).performClick();
        rate.findViewById(R.id.rate_button).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        // The rate tap also stores true under its key; the false default makes a missing key fail.
        assertEquals(Boolean.TRUE, Checks2.getBoolean("x86xos0js18", false));
    }

    @Test
    public void qualityPickerSavesTheChoice() {
        open();
        tapRow(R.id.p1);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof QualityPickerDialog);
        // Option 4 sets a 32000 sample rate in both RecordSettings and the store. The row's label
        // is entry 4 of the same array.
        clickOption(picker, 4);
        assertEquals(32000, RecordSettings.getInstance().getSampleRate());
        assertEquals(Integer.valueOf(32000), Checks2.getInt(0, "x86vos0js3"));
        String[] rates = main.getResources().getStringArray(R.array.h);
        assertEquals(rates[4], ((TextView) settings.requireView().findViewById(R.id.p0)).getText().toString());

        tapRow(R.id.og);
        // Option 2 of the format picker stores ".wav" and labels the row "WAV - .wav".
        clickOption(ShadowDialog.getLatestDialog(), 2);
        assertEquals(".wav", Checks2.getString("x86xdos0js2"));
        assertEquals("WAV - .wav", ((TextView) settings.requireView().findViewById(R.id.hg)).getText().toString());

        tapRow(R.id.h1);
        QualityPickerDialog names = (QualityPickerDialog) ShadowDialog.getLatestDialog();
        // The item text is read before clicking, since the row label must equal it and the stored
        // folder name must match RecordSettings.
        String example = names.items.get(2);
        clickOption(names, 2);
        assertEquals(RecordSettings.getInstance().getFolderName(), Checks2.getString("x865os0js5"));
        assertEquals(example, ((TextView) settings.requireView().findViewById(R.id.h2)).getText().toString());

        tapRow(R.id.o9);
        // Option 2 here sets the bitrate to 128000 while leaving the 32000 sample rate from
        // before.
        clickOption(ShadowDialog.getLatestDialog(), 2);
        assertEquals(32000, RecordSettings.getInstance().getSampleRate());
        assertEquals(128000, RecordSettings.getInstance().getBitrate());
        assertEquals(main.getResources().getStringArray(R.array.g)[2],
                ((TextView) settings.requireView().findViewById(R.id.o8)).getText().toString());

        // premium sample rates open the purchase screen, since the store answers unpaid
        tapRow(R.id.p1);
        // Option 0 opens the purchase screen and leaves the sample rate at 32000.
        clickOption(ShadowDialog.getLatestDialog(), 0);
        Intent iap = shadowOf(main).getNextStartedActivity();
        assertEquals(IAPActivity.class.getName(), iap.getComponent().getClassName());
        assertEquals("RecordSampleRateActionType", iap.getStringExtra("ActionType"));
        assertEquals(32000, RecordSettings.getInstance().getSampleRate());
    }

    @Test
    public void checkboxesPersist() {
        // The phone permission is granted first, so the call box can be tapped without the
        // permission request SettingsRulesTest checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        open();
        android.view.View page = settings.requireView();
        ShellHarness.tap(page.findViewById(R.id.ob));
        // Tapping ob stores 2 under its key.
        assertEquals(Integer.valueOf(2), Checks2.getInt(0, "x86xos0js11"));
        boolean keep = RecordSettings.getInstance().keepScreenOn();
        ShellHarness.tap(page.findViewById(R.id.iz));
        // The default passed is the old value, so a key never written reads as unchanged and fails
        // the check.
        assertEquals(!keep, Checks2.getBoolean("x86mos0js10", keep));
        boolean allow = RecordSettings.getInstance().allowAsk();
        ShellHarness.tap(page.findViewById(R.id.bo));
        assertEquals(!allow, Checks2.getBoolean("x86xos0js15", allow));
        android.widget.CheckBox call = page.findViewById(R.id.mw);
        ShellHarness.tap(call);
        // The default here is the opposite of the box, so only a stored value equal to the box's
        // state passes.
        assertEquals(call.isChecked(), Checks2.getBoolean("x86xos0js27", !call.isChecked()));
        // For these three boxes only the flip of the checkbox itself is checked.
        for (int id : new int[]{R.id.ft, R.id.hu, R.id.m5}) {
            boolean before = ((android.widget.CheckBox) page.findViewById(id)).isChecked();
            ShellHarness.tap(page.findViewById(id));
            assertEquals(!before, ((android.widget.CheckBox) page.findViewById(id)).isChecked());
        }
        // Echo cancel mode is 3 when ft ends up checked and 2 otherwise, both in RecordSettings
        // and in the store.
        int echo = ((android.widget.CheckBox) page.findViewById(R.id.ft)).isChecked() ? 3 : 2;
        assertEquals(echo, RecordSettings.getInstance().currentEchoCancelMode());
        assertEquals(Integer.valueOf(echo), Checks2.getInt(0, "x86xos0js25"));
    }

    @Test
    public void languageChoiceIsApplied() {
        open();
        tapRow(R.id.j3);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Picking list position 2 stores 1 under the language key and makes "de" the app and
        // activity locale.
        list.performItemClick(list.getChildAt(2), 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(1), Checks2.getInt(-1, "x86xos0js26"));
        assertEquals("de", App.instance.getLocale().getLanguage());
        assertEquals("de", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void storageFolderChoiceIsSaved() throws Exception {
        // the device's external-storage documents provider, which answers the folder picker
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        android.content.ComponentName docs = new android.content.ComponentName("com.android.externalstorage", "com.android.externalstorage.ExternalStorageProvider");
        // The provider is registered with a DOCUMENTS_PROVIDER filter so the folder picker Intent
        // has something that answers it.
        shadowOf(pm).addOrUpdateProvider(providerInfo(docs));
        shadowOf(pm).addIntentFilterForProvider(docs, new android.content.IntentFilter("android.content.action.DOCUMENTS_PROVIDER"));
        open();
        ShellHarness.tap(settings.requireView().findViewById(R.id.h7));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        // Tapping h7 starts ACTION_OPEN_DOCUMENT_TREE for a result under the fragment's own
        // request code.
        assertEquals(SettingsFragment.REQUEST_OPEN_AUDIO_TREE, pick.requestCode);
        // The encoded path primary%3AMusic%2FMemos decodes to primary:Music/Memos, so the shown
        // label ends with "Music/Memos".
        android.net.Uri tree = android.net.Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMusic%2FMemos");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(tree));
        ShadowLooper.idleMainLooper();
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(main);
        // The full tree URI goes to default prefs under storage_path. The label is saved under
        // displayed_custom_storage_path and is the key to the URI in folderStore.
        assertEquals(tree.toString(), prefs.getString("storage_path", ""));
        String shown = ((TextView) settings.requireView().findViewById(R.id.h8)).getText().toString();
        assertTrue(shown, shown.endsWith("Music/Memos"));
        assertEquals(shown, prefs.getString("displayed_custom_storage_path", ""));
        assertEquals(tree.toString(), FolderAccessManager.getInstance().folderStore.storagePaths.get(shown));
        assertEquals(main.getString(R.string.dz), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private static android.content.pm.ProviderInfo providerInfo(android.content.ComponentName name) {
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.packageName = name.getPackageName();
        info.name = name.getClassName();
        // Matches the authority of the tree URI handed back in storageFolderChoiceIsSaved;
        // exported lets other apps reach it.
        info.authority = "com.android.externalstorage.documents";
        info.exported = true;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name.getPackageName();
        return info;
    }
}
