/*
 * Listens to the platform's recording-configuration changes and finds the entry whose client
 * session id equals the watched AudioRecord's. It logs an analytics event only when that entry's
 * silenced flag changes. silenced carries the last seen value from one callback to the next.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.os.Build;

import com.sylaren.soundrecord.recorder.RecordConfig;

import java.util.List;

/**
 * Watches the system's recording configurations for the given AudioRecord and logs when the
 * system silences it (another app took the microphone) and when it is heard again.
 */
@TargetApi(Build.VERSION_CODES.Q)
public final class RecordingCallback extends AudioManager.AudioRecordingCallback {
    public final AudioRecord record;
    public final RecordConfig config;
    /**
     * It starts false, so a first report of an unsilenced session logs nothing, while a first
     * silenced one logs "Silenced".
     */
    public boolean silenced;

    public RecordingCallback(AudioRecord record, RecordConfig config) {
        this.record = record;
        this.config = config;
    }

    @Override
    public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
        if (record == null || configs == null) {
            return;
        }
        // Matching on this session id skips configurations that belong to other recordings,
        // whether of this app or of others.
        int session = record.getAudioSessionId();
        for (AudioRecordingConfiguration configuration : configs) {
            if (configuration.getClientAudioSessionId() != session) {
                continue;
            }
            boolean nowSilenced = configuration.isClientSilenced();
            if (nowSilenced != silenced) {
                silenced = nowSilenced;
                Analytics.logEvent("AudioRecordState", nowSilenced ? "Silenced" : "Unsilenced");
            }
        }
    }
}
