/*
 * Tests Drive backup end to end against a LocalDriveServer that stores files in a temporary
 * folder. Its root URL is published through a system property before each test and cleared after
 * it. startServer resets the shared singletons: the Drive session, BackupManager.instance,
 * BillingManager.instance, the paid-store flag and a Checks2 entry. Network state is set by
 * setNetwork, which fills shadow capabilities and sends the connectivity broadcast NetWorkReceiver
 * listens to. Uploads happen only when runDriveService builds DriveWorkService for the queued
 * start intents, and waitWhile idles the main looper while background work finishes.
 */
package com.sylaren.soundrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.android.billingclient.api.PaidStoreForTest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.receiver.NetWorkReceiver;
import com.sylaren.soundrecord.services.DriveWorkService;
import com.sylaren.soundrecord.voiceedit.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import standin.drive.LocalDriveServer;
import unnamed.AudioUtils;
import unnamed.BackupManager;
import unnamed.BillingManager;
import unnamed.Checks2;
import unnamed.GoogleDriveSession;
import unnamed.LocalSignInActivity;
import unnamed.MediaFileUtils;
import unnamed.NetworkErrorHandler;

/** Job 34: Google Drive backup from the Drive page, against the local Drive stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DriveBackupTest {
    /**
     * Each test gets a fresh folder that JUnit deletes afterwards. The server keeps uploads there,
     * so its file list starts empty.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Created in startServer and stopped in stopServer. Tests read fileNames, fileNamed and limit
     * from it to see what reached Drive and to set the quota.
     */
    private LocalDriveServer server;

    @Before
    public void startServer() throws Exception {
        // The server is started on this test's own folder, so fileNames reports only uploads made
        // during this test.
        server = LocalDriveServer.start(tmp.newFolder("drive"), 0);
        // The property takes the URL the running server reports. stopServer clears it again.
        System.setProperty(LocalDriveServer.ROOT_URL_PROPERTY, server.rootUrl());
        GoogleDriveSession.getInstance().clear();
        // Setting instance to null drops the manager an earlier test left behind, along with its
        // queues and flags.
        BackupManager.instance = null;
        // Each test starts without a purchase. premiumChoosesAutoBackup turns the paid store on by
        // itself.
        PaidStoreForTest.set(false);
        // The Checks2 entry and the billing singleton are cleared along with the paid flag, so
        // purchase state from an earlier test does not carry over.
        Checks2.remove("x86IAP0js0");
        BillingManager.instance = null;
    }

    /** The network the app sees: Wi-Fi, or none; told to the app by the connectivity broadcast. */
    static void setWifi(boolean on) {
        // -1 is the value setNetwork reads as no network: the capabilities then stay empty.
        setNetwork(on ? NetworkCapabilities.TRANSPORT_WIFI : -1);
    }

    static void setNetwork(int transport) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A fresh capabilities object has no transports. Only a transport of 0 or more adds that
        // transport plus the INTERNET capability.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (transport >= 0) {
            shadowOf(caps).addTransportType(transport);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        // The phone-state permission and an LTE data type are set on every call, Wi-Fi or not, so
        // the telephony state is the same in every test.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(android.telephony.TelephonyManager.class))
                .setDataNetworkType(android.telephony.TelephonyManager.NETWORK_TYPE_LTE);
        // The capabilities are attached to the current active network, so code that asks about the
        // active network sees them.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The receiver's three static times are zeroed before every broadcast, so each call meets
        // the same receiver state whatever earlier calls did.
        NetWorkReceiver.lastThirdGenTime = NetWorkReceiver.lastFourthGenTime = NetWorkReceiver.lastOfflineTime = 0;
        // The broadcast is what tells NetWorkReceiver about the change. Idling the looper right
        // after lets the receiver run before setNetwork returns.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /** A recording file with its DB row, as the list hands it to the backup queue. */
    static ListItem recording(String name, int size) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Recordings");
        dir.mkdirs();
        File f = new File(dir, name);
        byte[] data = new byte[size];
        // Bytes count 0, 1, 2 and wrap every 256, so the file is exactly size bytes long. The size
        // checks, such as the 3000-byte upload, rely only on that length.
        for (int i = 0; i < size; i++) data[i] = (byte) i;
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        // The file first gets a repository row, and toBackupItem turns that row into the ListItem
        // the queue takes. item.itemId therefore matches the row that getById reads later.
        return AudioUtils.toBackupItem(App.injector.getRepository().createFromFile(f.getAbsolutePath()));
    }

    /** Runs the DriveWorkService commands the app started. */
    /** Queues a backup the network rules hold back: nothing goes up and the item stays pending. */
    private BackupManager queueAndSeeItHeld(ListItem item) {
        // Callers must set an offline or mobile network first. Otherwise the upload goes through
        // and the empty-server check fails.
        BackupManager manager = BackupManager.provider.getInstance();
        manager.queueBackup(item, false);
        // The service is run so the network rules are really applied. Held means an empty server,
        // the one item still in pendingBackupList, and running false.
        runDriveService();
        ShadowLooper.idleMainLooper();
        assertTrue(server.fileNames().isEmpty());
        assertEquals(1, manager.pendingBackupList.size());
        assertFalse(manager.running);
        return manager;
    }

    /** Runs the main looper while the wait is pending, 5 s at most. */
    static void waitWhile(java.util.function.BooleanSupplier pending) throws InterruptedException {
        // 100 rounds of 50 ms bound the wait at about 5 s. On timeout it returns quietly, so
        // callers assert afterwards.
        for (int k = 0; k < 100 && pending.getAsBoolean(); k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Drains every queued start intent, because getNextStartedService removes each one it returns.
     * Only DriveWorkService intents are run, and other services are dropped.
     */
    static void runDriveService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (DriveWorkService.class.getName().equals(started.getComponent().getClassName())) {
                // A new service object is built for each intent and started with flags 0 and start
                // id 1.
                Robolectric.buildService(DriveWorkService.class, started).create().startCommand(0, 1);
            }
        }
    }

    /** Backing up a recording before sign-in: the list opens the page to sign in, and once access is granted the list backs the kept recording up. */
    @Test
    public void backupWhenGrantedAfterSignIn() throws Exception {
        // Wi-Fi is on from the start, so the network rules do not hold back the backup made after
        // sign-in.
        setWifi(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().visible().get();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.s9)).getTabAt(1).select();
        // Idles 500 ms of main looper time so work posted by the tab switch runs before the
        // recording is made.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        ListItem item = recording("Granted.mp3", 700);
        // lastItem is the recording the Drive page backs up once access is granted, as the
        // ImmediatelyBackupWhenGranted action asks.
        BackupManager.provider.getInstance().lastItem = item;
        Intent open = new Intent(main, GoogleDriveActivity.class).putExtra("ActionType", "ImmediatelyBackupWhenGranted");
        signIn(open);
        // runningState is already TRUE once sign-in is handled, before any service has run.
        assertEquals(Boolean.TRUE, BackupManager.provider.getInstance().runningState.getValue());
        runDriveService();
        // runDriveService runs again in each round, since new start intents can be queued while
        // waiting. The loop is bounded by 100 rounds of 50 ms.
        for (int k = 0; k < 100 && server.fileNames().isEmpty(); k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            runDriveService();
        }
        // Exactly one file, with the recording's name, must reach the server.
        assertEquals(java.util.Collections.singletonList("Granted.mp3"), server.fileNames());
    }

    /** A cancelled sign-in closes the page with a message and stores no account. */
    @Test
    public void cancelledSignInClosesPage() {
        setWifi(true);
        GoogleDriveActivity page = Robolectric.buildActivity(GoogleDriveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoogleDriveActivity.class)).setup().get();
        // The page asks for sign-in as soon as it starts. Answering RESULT_CANCELED with no data
        // is how the test backs out.
        ShadowActivity.IntentForResult signIn = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        // The latest toast must read string fd.
        assertEquals(page.getString(R.string.fd), ShadowToast.getTextOfLatestToast());
        // No account is left signed in by the cancelled attempt.
        assertFalse(GoogleDriveSession.getInstance().isSignedIn());
    }

    /** With premium the method dialog hides its upgrade note and the auto row switches backups to automatic. */
    @Test
    public void premiumChoosesAutoBackup() throws Exception {
        // The purchase comes in from the billing manager asynchronously, so the test waits for
        // hasPurchase before signing in.
        PaidStoreForTest.set(true, com.android.billingclient.api.PlayStoreStandIn.YEAR);
        BillingManager billing = BillingManager.holder.getInstance();
        waitWhile(() -> !billing.hasPurchase);
        GoogleDriveActivity page = signIn();
        // Clearing started activities lets the null check after the c4 click prove that no
        // purchase page opened.
        shadowOf(page).clearNextStartedActivities();
        page.findViewById(R.id.cf).performClick();
        assertEquals(android.view.View.GONE, page.backupDialog.binding.upgradeView.getVisibility());
        page.backupDialog.findViewById(R.id.c4).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        // With a purchase, c4 stores 0 under Jmn010rOi8 and autoMode follows. In
        // pageRowsStoreChoicesAndLogout the same click without a purchase leaves the key at 1.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(page).getInt("Jmn010rOi8", -1));
        assertEquals(0, BackupManager.provider.getInstance().autoMode);
        assertFalse(page.backupDialog.isShowing());
    }

    /** Opened again once signed in, the page shows the kept account without a new sign-in and lists the backups on Drive. */
    @Test
    public void signedInPageListsDriveBackups() throws Exception {
        // signIn leaves the account stored, so a second page built afterwards must not ask for
        // sign-in again.
        signIn();
        GoogleDriveActivity again = Robolectric.buildActivity(GoogleDriveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoogleDriveActivity.class)).setup().get();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        assertEquals("local.user@localhost", ((TextView) again.findViewById(R.id.ah)).getText().toString());
        BackupManager manager = BackupManager.provider.getInstance();
        // finishedEvent turns TRUE once the listing of Drive backups is done, and itemsLiveData
        // then holds the list.
        waitWhile(() -> !Boolean.TRUE.equals(manager.finishedEvent.getValue()));
        assertEquals(Boolean.TRUE, manager.finishedEvent.getValue());
        assertNotNull(manager.itemsLiveData.getValue());
        // nl must be GONE once the listing has finished.
        assertEquals(android.view.View.GONE, again.findViewById(R.id.nl).getVisibility());
    }

    /** Queued on Wi-Fi, a recording goes up to Drive through DriveWorkService, and its row keeps the Drive id. */
    @Test
    public void queuedRecordingIsUploadedAndRowKeepsRemoteId() throws Exception {
        signIn();
        setWifi(true);
        ListItem item = recording("Record 001.mp3", 3000);
        BackupManager manager = BackupManager.provider.getInstance();
        // Clearing started services drops intents left from sign-in and setWifi, so
        // runDriveService runs only what queueBackup started.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        manager.queueBackup(item, false);
        runDriveService();
        // The non-short-circuit | evaluates both checks each round. The wait ends only when a file
        // exists and isUploadFinished is true.
        waitWhile(() -> server.fileNames().isEmpty() | !manager.isUploadFinished());
        String remoteId = null;
        // backupId is written to the row after the upload. It is read again by itemId until it is
        // neither null nor empty, for up to 100 rounds of 50 ms.
        for (int k = 0; k < 100 && (remoteId = App.injector.getRepository().getById((int) item.itemId).backupId) == null | "".equals(remoteId); k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(java.util.Collections.singletonList("Record 001.mp3"), server.fileNames());
        // The server's copy must keep all 3000 bytes that recording wrote.
        assertEquals(3000, server.fileNamed("Record 001.mp3").length());
        assertNotNull(remoteId);
        // The in-memory item must carry the same id as its repository row.
        assertEquals(remoteId, item.backupId);
        assertTrue(manager.pendingBackupFailedList.isEmpty());
    }

    /** The page's rows: auto method without a purchase opens the purchase screen, the network row stores Wi-Fi + mobile, the switch turns backup off, logout forgets the account. */
    @Test
    public void pageRowsStoreChoicesAndLogout() throws Exception {
        GoogleDriveActivity page = signIn();
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(page);
        BackupManager manager = BackupManager.provider.getInstance();
        // Before any row is used, Jmn010rOi8 holds 1.
        assertEquals(1, prefs.getInt("Jmn010rOi8", -1));

        page.findViewById(R.id.cf).performClick();
        assertTrue(page.backupDialog.isShowing());
        page.backupDialog.findViewById(R.id.c4).performClick();
        // Without a purchase, c4 opens IAPActivity with ActionType AutoBackupActionType instead of
        // changing the method, so the key stays 1.
        Intent iap = shadowOf(page).getNextStartedActivity();
        assertEquals(IAPActivity.class.getName(), iap.getComponent().getClassName());
        assertEquals("AutoBackupActionType", iap.getStringExtra("ActionType"));
        assertEquals(1, prefs.getInt("Jmn010rOi8", -1));

        // ci opens overwriteDialog, and co in it stores 1 under Jmn010rOi9, sets wifiMode to 1 and
        // shows string b8 in the ch row.
        page.findViewById(R.id.ci).performClick();
        page.overwriteDialog.findViewById(R.id.co).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, prefs.getInt("Jmn010rOi9", -1));
        assertEquals(1, manager.wifiMode);
        assertEquals(page.getString(R.string.b8), ((TextView) page.findViewById(R.id.ch)).getText().toString());

        android.widget.CheckBox backup = page.findViewById(R.id.dq);
        // The check box is pressed before the click, as a real touch would leave it, and the click
        // then turns backup off.
        backup.setPressed(true);
        backup.performClick();
        // The default of true means that a missing write fails here. After the click
        // backupDisabled is set and nh is hidden.
        assertFalse(prefs.getBoolean("Jmn010rOi7", true));
        assertTrue(manager.backupDisabled);
        assertEquals(android.view.View.GONE, page.findViewById(R.id.nh).getVisibility());

        // Logout takes two clicks: jk opens the confirm dialog, and ej in that dialog confirms.
        page.findViewById(R.id.jk).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ej).performClick();
        // With "x" as the default, a missing key fails. The stored account value must be replaced
        // by an empty string.
        assertEquals("", prefs.getString("Jmn010rOi2", "x"));
        assertFalse(GoogleDriveSession.getInstance().isSignedIn());
        assertTrue(page.isFinishing());
    }

    /** Backups queued offline wait; when Wi-Fi comes the connectivity receiver starts DriveWorkService, which uploads them. */
    @Test
    public void wifiArrivalStartsQueuedBackup() throws Exception {
        signIn();
        setWifi(false);
        // The recording is made after going offline, so queueAndSeeItHeld sees it held by the lack
        // of any network.
        ListItem item = recording("Offline.wav", 500);
        BackupManager manager = queueAndSeeItHeld(item);

        // Clearing started services means the intent peeked after setWifi(true) can only come from
        // the receiver.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        Thread.sleep(2100); // the receiver starts backups at most once in 2 s, counted from its creation
        setWifi(true);
        // peekNextStartedService leaves the intent queued, so runDriveService still runs it after
        // its action is checked.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertNotNull("receiver starts the backup service", started);
        assertEquals("StartBackup", started.getAction());
        runDriveService();
        waitWhile(() -> server.fileNames().isEmpty());
        assertEquals(java.util.Collections.singletonList("Offline.wav"), server.fileNames());
    }

    /** Wi-Fi only (the default) holds a backup back on mobile data, the notification says why; allowing mobile data lets it go up. */
    @Test
    public void wifiOnlyHoldsBackupOnMobileData() throws Exception {
        GoogleDriveActivity page = signIn();
        // Cellular transport with the LTE data type from setNetwork. The receiver must then report
        // lastNetworkType 4.
        setNetwork(NetworkCapabilities.TRANSPORT_CELLULAR);
        assertEquals(4, NetWorkReceiver.lastNetworkType);
        ListItem item = recording("Mobile.m4a", 800);
        BackupManager manager = queueAndSeeItHeld(item);
        android.app.NotificationManager nm = page.getSystemService(android.app.NotificationManager.class);
        // Notification 119 must exist, with string bb as its title.
        android.app.Notification n = shadowOf(nm).getNotification(119);
        assertNotNull("backup notification", n);
        assertEquals(page.getString(R.string.bb), n.extras.getString(android.app.Notification.EXTRA_TITLE));

        // ci and then co change the network row to allow mobile data. The item is then queued
        // again and the service run again before the upload is awaited.
        page.findViewById(R.id.ci).performClick();
        page.overwriteDialog.findViewById(R.id.co).performClick();
        manager.queueBackup(item, false);
        runDriveService();
        waitWhile(() -> server.fileNames().isEmpty());
        assertEquals(java.util.Collections.singletonList("Mobile.m4a"), server.fileNames());
    }

    /** Drive refusing an upload for a full quota: the item is retried once, then kept as failed; the refusal goes to crash reporting and Drive's message is the error shown. */
    @Test
    public void quotaRefusalRetriesOnceThenFails() throws Exception {
        signIn();
        setWifi(true);
        // Set after signIn, so signIn's quota wait used the server's earlier limit. A 100-byte
        // quota refuses the 4000-byte recording.
        server.limit = 100;
        ListItem item = recording("Big.mp3", 4000);
        BackupManager manager = BackupManager.provider.getInstance();
        // The count is taken before queuing, so the +2 check counts only reports added during this
        // test.
        int reported = FirebaseCrashlytics.getInstance().getRecordedExceptions().size();
        manager.queueBackup(item, false);
        runDriveService();
        waitWhile(() -> manager.pendingBackupFailedList.isEmpty());
        assertEquals(1, manager.pendingBackupFailedList.size());
        assertEquals(item.itemId, manager.pendingBackupFailedList.get(0).itemId);
        // retriesList maps the item to a count of 1, the single retry made before it was kept as
        // failed.
        assertEquals(Integer.valueOf(1), manager.retriesList.get(item));
        assertTrue(manager.progressReporter.storageFull);
        assertTrue(server.fileNames().isEmpty());
        assertEquals(reported + 2, FirebaseCrashlytics.getInstance().getRecordedExceptions().size());
        // resolveMessage turns the value held by errorEvent into the message text Drive sent.
        assertEquals("The user's Drive storage quota has been exceeded.",
                NetworkErrorHandler.ErrorMessageResolver.resolveMessage(manager.errorEvent.getValue()));
    }

    @After
    public void stopServer() {
        // The session, the URL property and the server are all reset, so the next test starts
        // signed out against a new server.
        GoogleDriveSession.getInstance().clear();
        System.clearProperty(LocalDriveServer.ROOT_URL_PROPERTY);
        server.stop();
    }

    /** Opens the Drive page unsigned and answers its sign-in request with the sign-in screen's result. */
    private GoogleDriveActivity signIn() throws Exception {
        // Opens the page with a plain intent and no action extra.
        return signIn(new Intent(RuntimeEnvironment.getApplication(), GoogleDriveActivity.class));
    }

    /**
     * Builds the page from the caller's intent. It expects a sign-in request with code 1 for
     * LocalSignInActivity, builds that activity, and feeds its result code and intent back to the
     * page as the answer.
     */
    private GoogleDriveActivity signIn(Intent open) throws Exception {
        GoogleDriveActivity page = Robolectric.buildActivity(GoogleDriveActivity.class, open).setup().get();
        ShadowActivity.IntentForResult signIn = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("sign-in started", signIn);
        assertEquals(1, signIn.requestCode);
        assertEquals(LocalSignInActivity.class.getName(), signIn.intent.getComponent().getClassName());
        Activity hub = Robolectric.buildActivity(LocalSignInActivity.class, signIn.intent).setup().get();
        shadowOf(page).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // Waits until the stored quota under Jmn010rOi6 equals server.limit as it is at this
        // moment, which shows the page has read the server's quota. Tests that change the limit
        // before signIn are waited on with that value.
        waitWhile(() -> PreferenceManager.getDefaultSharedPreferences(page).getLong("Jmn010rOi6", 0) != server.limit);
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** The Settings row opens the Drive page; unsigned it starts sign-in; its result stores the account and fills the quota bar from Drive's About, again after a backup. */
    @Test
    public void signInShowsAccountAndQuota() throws Exception {
        // 1000 MiB, that is 1,048,576,000 bytes.
        server.limit = 1000L * 1024 * 1024;
        setWifi(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().visible().get();
        // Idles 2 s of main looper time after start-up before tab 3 is selected.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.s9)).getTabAt(3).select();
        // c1 may not exist right after the tab switch. Up to 20 idles of 100 ms give the page time
        // to create it.
        for (int k = 0; k < 20 && main.findViewById(R.id.c1) == null; k++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        main.findViewById(R.id.c1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GoogleDriveActivity.class.getName(), open.getComponent().getClassName());
        // The intent started by the c1 click is used to open the page, so the page sees exactly
        // what the Settings row sent.
        GoogleDriveActivity page = signIn(open);
        TextView storage = page.findViewById(R.id.rv);
        assertEquals("local.user@localhost", PreferenceManager.getDefaultSharedPreferences(page).getString("Jmn010rOi2", ""));
        assertEquals("local.user@localhost", ((TextView) page.findViewById(R.id.ah)).getText().toString());
        assertEquals(server.limit, PreferenceManager.getDefaultSharedPreferences(page).getLong("Jmn010rOi6", 0));
        // Right after sign-in nothing is used, so the text is string d_ filled with 0 bytes and
        // the limit. formatFileSize is called with 1 and 0 as its second arguments.
        assertEquals(page.getString(R.string.d_, MediaFileUtils.formatFileSize(0L, 1), MediaFileUtils.formatFileSize(server.limit, 0)),
                storage.getText().toString());

        // After a backup, the page opened again shows the new usage.
        BackupManager.provider.getInstance().queueBackup(recording("Choir.mp3", 1_600_000), false);
        runDriveService();
        waitWhile(() -> server.fileNames().isEmpty());
        // Built with no intent, the page relies on the account stored by the earlier sign-in.
        GoogleDriveActivity again = Robolectric.buildActivity(GoogleDriveActivity.class).setup().get();
        // Worked example: after the 1,600,000-byte upload, the text is d_ filled with 1,600,000
        // bytes used against the same 1000 MiB limit.
        String used = again.getString(R.string.d_, MediaFileUtils.formatFileSize(1_600_000L, 1), MediaFileUtils.formatFileSize(server.limit, 0));
        TextView storageAgain = again.findViewById(R.id.rv);
        // The page fills its quota text in the background, so the test polls for up to about 5 s
        // until the text matches.
        waitWhile(() -> !used.equals(storageAgain.getText().toString()));
        assertEquals(used, storageAgain.getText().toString());
    }
}
