package com.sylaren.soundrecord;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLegacyMatrix;

/**
 * Robolectric's legacy Matrix empties itself on {@code m.set(m)} (it resets before copying), where
 * a device keeps the values. uCrop's TransformImageView calls {@code setImageMatrix} with its own
 * matrix and then copies it into itself, so without this the crop view loses its scale and offset.
 */
@Implements(value = Matrix.class, isInAndroidSdk = false)
public class MatrixSelfSetShadow extends ShadowLegacyMatrix {
    @RealObject private Matrix self;

    @Implementation
    @Override
    protected void set(Matrix src) {
        if (src != self) {
            super.set(src);
        }
    }

    /**
     * A device's decodeFileDescriptor leaves the descriptor's position as it was; Robolectric's
     * reads it to the end and closes it, so uCrop's second decode (after the bounds pass) finds no
     * image.
     */
    @Implements(BitmapFactory.class)
    public static class Rewinding extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options opts) {
            // Not closed: the descriptor belongs to the caller.
            FileInputStream in = new FileInputStream(fd);
            try {
                long position = in.getChannel().position();
                byte[] bytes = in.readAllBytes();
                in.getChannel().position(position);
                return ShadowBitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
