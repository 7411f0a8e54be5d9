package zzscratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.sylaren.soundrecord.CutResultActivity;
import com.sylaren.soundrecord.CutterActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.cutter.AudioCutter;
import com.sylaren.soundrecord.cutter.TestAudio;
import com.sylaren.soundrecord.services.CutterService;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import java.lang.reflect.Method;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CutJobTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void trimSaves() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "src");
        dir.mkdirs();
        File in = TestAudio.writeWav(new File(dir, "song.wav"), TestAudio.sine(440, 44100, 4), 44100, 1);
        Intent i = new Intent(); i.putExtra("FilePath", in.getPath()); i.putExtra("FileName", "song.wav");
        ActivityController<CutterActivity> c = Robolectric.buildActivity(CutterActivity.class, i).setup();
        CutterActivity a = c.get();
        for (int k = 0; k < 100 && a.soundFile == null; k++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        assertNotNull("sound loaded", a.soundFile);
        ShadowLooper.idleMainLooper();
        System.err.println("DBG sel " + a.selectionStart + ".." + a.selectionEnd + " dur " + a.soundFile.duration);
        a.findViewById(R.id.p7).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("result page started", next);
        System.err.println("DBG next " + next);
        ActivityController<CutResultActivity> rc = Robolectric.buildActivity(CutResultActivity.class, next).setup();
        Intent svc = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("service started", svc);
        CutterService s = Robolectric.buildService(CutterService.class, svc).create().get();
        Method m = CutterService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        m.setAccessible(true);
        m.invoke(s, svc);
        ShadowLooper.idleMainLooper();
        String out = AudioCutter.InstanceProvider.getInstance().getCutterBean().filePath;
        System.err.println("DBG out " + out + " exists " + new File(out).exists() + " len " + new File(out).length());
        assertTrue(new File(out).length() > 0);
        assertNotNull("db row", App.injector.getRepository().findByPath(out));
        android.widget.TextView name = rc.get().findViewById(R.id.h5);
        for (int k = 0; k < 100 && name.getText().length() == 0; k++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        System.err.println("DBG progress visible " + rc.get().findViewById(R.id.p_).getVisibility() + " name=" + name.getText() + " info=" + ((android.widget.TextView) rc.get().findViewById(R.id.gx)).getText());
        assertEquals("Trimsong", name.getText().toString());
    }
}
