package unnamed;

/**
 * What the recording pipelines report back to the recorder: levels while recording, and a nudge
 * to look again whether a delayed stop (DELAY) can finish.
 */
public interface RecorderCallbacks extends AmplitudeListener {
    void checkSilence();
}
