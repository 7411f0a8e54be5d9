package unnamed;

/**
 * A listener kept in AudioRecorder.pendingEvents: it hears every level and is told when the
 * recorder state changes.
 */
public interface RecordEventListener extends AmplitudeListener {
    void onRecordStateChanged();
}
