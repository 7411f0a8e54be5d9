/*
 * Follows the app's own chain of screens, starting from the launcher intent. Each activity is
 * built from the intent the previous one started, run for 1.1 s of looper time, then drawn into a
 * 1080 by 1920 bitmap and written as a PNG named by its index and class. The loop stops after four
 * screens or as soon as a screen starts nothing.
 */
package com.sylaren.soundrecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (not a test: surefire runs it only when named with -Dtest=StartApp): starts the
 * program in Robolectric from the manifest's launcher, follows Splash to the main screen, and saves
 * a picture of each screen under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most four screens, indices 0 to 3; a null intent, from a missing launcher or a screen
        // that started nothing, ends the loop early.
        for (int screen = 0; intent != null && screen < 4; screen++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, intent).setup().visible().get();
            // Lets delayed work, such as a screen's timed move to the next one, run before the
            // picture and the next intent are taken.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            save(a, screen + "-" + cls.getSimpleName());
            System.out.println("started " + cls.getName());
            intent = shadowOf(a).getNextStartedActivity();
        }
    }

    private static void save(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // Exact 1080 by 1920 specs size the decor view to the bitmap, so the drawing fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // Relative to the working directory the test runner was started in.
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
