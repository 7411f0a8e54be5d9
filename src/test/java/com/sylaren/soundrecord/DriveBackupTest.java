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

import java.io.File;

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
    }

    @After
    public void stopServer() {
        System.clearProperty(LocalDriveServer.ROOT_URL_PROPERTY);
        server.stop();
    }

    /** Opening the page unsigned starts sign-in; its result stores the account and fills the quota bar from Drive's About. */
    @Test
    public void signInShowsAccountAndQuota() throws Exception {
        server.limit = 1000L * 1024 * 1024;
        GoogleDriveActivity page = Robolectric.buildActivity(GoogleDriveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoogleDriveActivity.class)).setup().get();
        ShadowActivity.IntentForResult signIn = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("sign-in started", signIn);
        assertEquals(1, signIn.requestCode);
        assertEquals(LocalSignInActivity.class.getName(), signIn.intent.getComponent().getClassName());

        Activity hub = Robolectric.buildActivity(LocalSignInActivity.class, signIn.intent).setup().get();
        shadowOf(page).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        TextView storage = page.findViewById(R.id.rv);
        for (int k = 0; k < 100 && PreferenceManager.getDefaultSharedPreferences(page).getLong("Jmn010rOi6", 0) != server.limit; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        assertEquals("local.user@localhost", PreferenceManager.getDefaultSharedPreferences(page).getString("Jmn010rOi2", ""));
        assertEquals("local.user@localhost", ((TextView) page.findViewById(R.id.ah)).getText().toString());
        assertEquals(server.limit, PreferenceManager.getDefaultSharedPreferences(page).getLong("Jmn010rOi6", 0));
        assertEquals(page.getString(R.string.d_, MediaFileUtils.formatFileSize(0L, 1), MediaFileUtils.formatFileSize(server.limit, 0)),
                storage.getText().toString());
    }
}
