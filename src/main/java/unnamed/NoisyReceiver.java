package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Pauses playback when audio is about to come out of the speaker because headphones were
 * unplugged (or a Bluetooth headset disconnected). PlaybackService registers it while it runs.
 */
public final class NoisyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            PlaybackHelper.pausePlayback();
        }
    }
}
