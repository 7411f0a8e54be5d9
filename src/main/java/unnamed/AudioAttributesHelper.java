/*
 * Passes an int straight to AudioAttributes.Builder.setSpatializationBehavior, a platform call
 * that exists only from API level 32.
 */
package unnamed;

import android.media.AudioAttributes;

public final class AudioAttributesHelper {
    public static void setSpatialization(AudioAttributes.Builder builder, int contentType) {
        builder.setSpatializationBehavior(contentType);
    }
}
