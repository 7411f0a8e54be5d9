package unnamed;

/**
 * How a recording ends, told by the writers and encoders to the service that runs them:
 * handleRecordCancel once the file is complete (it is then finished and stored), handleRecordEnd
 * when recording failed.
 */
public interface RecordCallback {
    void handleRecordEnd();

    void handleRecordCancel();
}
