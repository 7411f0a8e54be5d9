package zzscratch;

import android.content.Intent;
import com.sylaren.soundrecord.CutResultActivity;
import com.sylaren.soundrecord.CutterActivity;
import com.sylaren.soundrecord.MergeActivity;
import com.sylaren.soundrecord.SetVolumeCutterActivity;
import com.sylaren.soundrecord.mediaselect.MediaSelectActivity;
import com.sylaren.soundrecord.cutter.TestAudio;
import java.io.File;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EditSmokeTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private int n;
    private File wav() throws Exception {
        return TestAudio.writeWav(tmp.newFile("in" + (n++) + ".wav"), TestAudio.sine(440, 44100, 3), 44100, 1);
    }

    @Test public void mediaSelect() {
        Intent i = new Intent(); i.putExtra("EditType", 0);
        Robolectric.buildActivity(MediaSelectActivity.class, i).setup();
        ShadowLooper.idleMainLooper();
    }

    @Test public void cutter() throws Exception {
        Intent i = new Intent(); i.putExtra("FilePath", wav().getPath()); i.putExtra("FileName", "in.wav");
        Robolectric.buildActivity(CutterActivity.class, i).setup();
        ShadowLooper.idleMainLooper();
    }

    @Test public void volume() throws Exception {
        Intent i = new Intent(); i.putExtra("FilePath", wav().getPath()); i.putExtra("FileName", "in.wav");
        Robolectric.buildActivity(SetVolumeCutterActivity.class, i).setup();
        ShadowLooper.idleMainLooper();
    }

    @Test public void merge() throws Exception {
        Intent i = new Intent();
        ArrayList<String> l = new ArrayList<>(); l.add(wav().getPath()); l.add(wav().getPath());
        i.putStringArrayListExtra("SelectedListKey", l);
        Robolectric.buildActivity(MergeActivity.class, i).setup();
        ShadowLooper.idleMainLooper();
    }

    @Test public void result() {
        Robolectric.buildActivity(CutResultActivity.class, new Intent()).setup();
        ShadowLooper.idleMainLooper();
    }
}
