package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Follows the music stream volume for PlayerActivity's volume icon. The receiver is registered
 * for android.media.VOLUME_CHANGED_ACTION while the screen is started.
 */
public final class VolumeMonitor {

    public interface VolumeListener {
        void updateVolumeIcon(int volume);
    }

    /** Reports the music volume after each volume change. */
    public static final class VolumeReceiver extends BroadcastReceiver {
        public final VolumeMonitor monitor;

        public VolumeReceiver(VolumeMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !"android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                return;
            }
            // Only the music stream (3) changes the icon.
            if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) != AudioManager.STREAM_MUSIC) {
                return;
            }
            VolumeListener listener = monitor.listener;
            AudioManager audioManager = monitor.audioManager;
            if (listener != null && audioManager != null) {
                listener.updateVolumeIcon(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
    }

    public final Context context;
    public final AudioManager audioManager;
    public VolumeListener listener;
    public VolumeReceiver receiver;
    public boolean registered;

    public VolumeMonitor(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
