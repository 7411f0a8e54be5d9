/*
 * Robolectric tests of CropPhotoActivity. One writes a real JPEG with ImageIO, opens the crop
 * screen with its Uri and a media path, drags the image, confirms, and checks the stored cover
 * file pixel by pixel. The other backs out and checks that no cover path was stored. Cropping and
 * image loading finish over time, so waitFor polls with real sleeps and main-looper idling. find
 * walks the view tree to reach the crop view, which is never looked up by id.
 */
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
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ThumbnailManager;

/**
 * Job 16: the photo picked for a recording's cover is cropped to the square the user moved it
 * into, and the cropped file becomes that recording's cover.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MatrixSelfSetShadow.class, MatrixSelfSetShadow.Rewinding.class})
public class CropPhotoTest {

    @Test
    public void thePickedPhotoIsCroppedToTheChosenSquareAndBecomesTheCover() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A real JPEG, as a gallery hands over: red on the left half, blue on the right half.
        File photo = new File(app.getCacheDir(), "picked.jpg");
        // A 200 x 100 picture with columns 0-99 pure red and columns 100-199 pure blue, so the
        // colour of the crop shows which half was kept.
        BufferedImage picture = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setRGB(x, y, x < 100 ? 0xff0000 : 0x0000ff);
            }
        }
        ImageIO.write(picture, "jpg", photo);
        String media = new File(app.getExternalFilesDir(null), "talk.mp3").getPath();
        Intent intent = new Intent(app, CropPhotoActivity.class)
                .putExtra("SelectedPhotoUri", Uri.fromFile(photo))
                .putExtra("SelectedMediaPath", media);
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, intent).setup().visible().get();
        GestureCropImageView image = find(crop.getWindow().getDecorView());
        // Waits until the photo is decoded and the view has scaled it above 1.
        waitFor(() -> image.getDrawable() != null && image.getCurrentScale() > 1f);
        assertEquals(photo.getPath(), image.getImageInputPath());

        // The square frame is filled by the photo's middle 100 x 100; the user drags the photo
        // left until the frame holds its right (blue) half.
        float scale = image.getCurrentScale();
        // The translation is in screen pixels, so 50 image pixels are multiplied by the current
        // scale; moving left by 50 brings image columns 100-199 into the frame.
        image.postTranslate(-50 * scale, 0);
        crop.findViewById(R.id.p7).performClick();
        waitFor(crop::isFinishing);

        String cover = ThumbnailManager.getStoredPath(media);
        // The cover path must also be announced as a (media, cover) pair on pathChannel.
        assertEquals(new Pair<>(media, cover), ThumbnailManager.getInstance().pathChannel.getValue());
        BufferedImage cropped = ImageIO.read(new File(cover));
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        // Columns 2, 50 and 97 sample the left edge, middle and right edge of the crop. Blue above
        // 200 and red below 60 allow for JPEG colour drift, while any red pixel would fail.
        for (int x : new int[] {2, 50, 97}) {
            int rgb = cropped.getRGB(x, 50);
            assertTrue(Integer.toHexString(rgb), (rgb & 0xff) > 200 && (rgb >> 16 & 0xff) < 60);
        }
    }

    @Test
    public void backLeavesTheCoverAsItWas() {
        Context app = RuntimeEnvironment.getApplication();
        String media = new File(app.getExternalFilesDir(null), "talk.mp3").getPath();
        Intent intent = new Intent(app, CropPhotoActivity.class)
                .putExtra("SelectedPhotoUri", Uri.fromFile(new File(app.getCacheDir(), "none.jpg")))
                .putExtra("SelectedMediaPath", media);
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, intent).setup().get();
        crop.findViewById(R.id.by).performClick();
        assertTrue(crop.isFinishing());
        assertEquals("", ThumbnailManager.getStoredPath(media));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times, sleeping 20 ms and running 20 ms of main-looper time each round
        // (about 4 s), and the closing assert fails the test if the condition never held.
        for (int k = 0; k < 200 && !condition.getAsBoolean(); k++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    // Depth-first search over the view tree that returns the first GestureCropImageView it meets,
    // or null when there is none.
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
