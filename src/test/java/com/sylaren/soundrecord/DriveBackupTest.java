package com.sylaren.soundrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.sylaren.soundrecord.voiceedit.R;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.receiver.NetWorkReceiver;
import com.sylaren.soundrecord.services.DriveWorkService;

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

import unnamed.AudioUtils;
import unnamed.BackupManager;
import unnamed.GoogleDriveSession;

import standin.drive.LocalDriveServer;
import unnamed.LocalSignInActivity;
import unnamed.MediaFileUtils;

/** Job 34: Google Drive backup from the Drive page, against the local Drive stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DriveBackupTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private LocalDriveServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalDriveServer.start(tmp.newFolder("drive"), 0);
        System.setProperty(LocalDriveServer.ROOT_URL_PROPERTY, server.rootUrl());
        GoogleDriveSession.getInstance().clear();
    }

    /** The network the app sees: Wi-Fi, or none; told to the app by the connectivity broadcast. */
    static void setWifi(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        NetWorkReceiver.lastThirdGenTime = NetWorkReceiver.lastFourthGenTime = NetWorkReceiver.lastOfflineTime = 0;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /** A recording file with its DB row, as the list hands it to the backup queue. */
    static ListItem recording(String name, int size) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Recordings");
        dir.mkdirs();
        File f = new File(dir, name);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) data[i] = (byte) i;
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return AudioUtils.toBackupItem(App.injector.getRepository().createFromFile(f.getAbsolutePath()));
    }

    /** Runs the DriveWorkService commands the app started. */
    static void runDriveService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (DriveWorkService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(DriveWorkService.class, started).create().startCommand(0, 1);
            }
        }
    }

    /** Queued on Wi-Fi, a recording goes up to Drive through DriveWorkService and its row keeps the Drive id. */
    @Test
    public void queuedRecordingIsUploadedAndRowKeepsRemoteId() throws Exception {
        signIn();
        setWifi(true);
        ListItem item = recording("Record 001.mp3", 3000);
        BackupManager manager = BackupManager.provider.getInstance();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        manager.queueBackup(item, false);
        runDriveService();
        for (int k = 0; k < 100 && server.fileNames().isEmpty() | !manager.isUploadFinished(); k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        String remoteId = null;
        for (int k = 0; k < 100 && (remoteId = App.injector.getRepository().getById((int) item.itemId).backupId) == null | "".equals(remoteId); k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(java.util.Collections.singletonList("Record 001.mp3"), server.fileNames());
        assertEquals(3000, server.fileNamed("Record 001.mp3").length());
        assertNotNull(remoteId);
        assertEquals(remoteId, item.backupId);
        assertTrue(manager.pendingBackupFailedList.isEmpty());
    }

    @After
    public void stopServer() {
        System.clearProperty(LocalDriveServer.ROOT_URL_PROPERTY);
        server.stop();
    }

    /** Opens the Drive page unsigned and answers its sign-in request with the sign-in screen's result. */
    private GoogleDriveActivity signIn() throws Exception {
        GoogleDriveActivity page = Robolectric.buildActivity(GoogleDriveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoogleDriveActivity.class)).setup().get();
        ShadowActivity.IntentForResult signIn = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("sign-in started", signIn);
        assertEquals(1, signIn.requestCode);
        assertEquals(LocalSignInActivity.class.getName(), signIn.intent.getComponent().getClassName());
        Activity hub = Robolectric.buildActivity(LocalSignInActivity.class, signIn.intent).setup().get();
        shadowOf(page).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        for (int k = 0; k < 100 && PreferenceManager.getDefaultSharedPreferences(page).getLong("Jmn010rOi6", 0) != server.limit; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** Opening the page unsigned starts sign-in; its result stores the account and fills the quota bar from Drive's About. */
    @Test
    public void signInShowsAccountAndQuota() throws Exception {
        server.limit = 1000L * 1024 * 1024;
        GoogleDriveActivity page = signIn();
        TextView storage = page.findViewById(R.id.rv);
        assertEquals("local.user@localhost", PreferenceManager.getDefaultSharedPreferences(page).getString("Jmn010rOi2", ""));
        assertEquals("local.user@localhost", ((TextView) page.findViewById(R.id.ah)).getText().toString());
        assertEquals(server.limit, PreferenceManager.getDefaultSharedPreferences(page).getLong("Jmn010rOi6", 0));
        assertEquals(page.getString(R.string.d_, MediaFileUtils.formatFileSize(0L, 1), MediaFileUtils.formatFileSize(server.limit, 0)),
                storage.getText().toString());
    }
}
