package com.sylaren.soundrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import com.sylaren.soundrecord.cover.crop.view.GestureCropImageView;
import com.sylaren.soundrecord.voiceedit.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 16: the crop screen opens with the photo picked for a recording's cover. Saving crops on the
 * view's image matrix, which Robolectric's legacy graphics (the only ones on every machine) do not
 * compute, so the written cover is not checked here.
 */
@RunWith(RobolectricTestRunner.class)
public class CropPhotoTest {

    @Test
    public void thePickedPhotoLoadsIntoTheCropView() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A real JPEG, as a gallery hands over.
        File photo = new File(app.getCacheDir(), "picked.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(300, 200,
                java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Intent intent = new Intent(app, CropPhotoActivity.class)
                .putExtra("SelectedPhotoUri", Uri.fromFile(photo))
                .putExtra("SelectedMediaPath", new File(app.getExternalFilesDir(null), "talk.mp3").getPath());
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, intent).setup().visible().get();
        GestureCropImageView image = find(crop.getWindow().getDecorView());
        for (int k = 0; k < 100 && image.getDrawable() == null; k++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(image.getDrawable().getIntrinsicWidth() > 0);
        assertEquals(photo.getPath(), image.getImageInputPath());

        crop.findViewById(R.id.by).performClick();
        assertTrue(crop.isFinishing());
    }

    private static GestureCropImageView find(View v) {
        if (v instanceof GestureCropImageView) {
            return (GestureCropImageView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GestureCropImageView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
