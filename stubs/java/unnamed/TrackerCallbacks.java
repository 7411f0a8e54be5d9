// Stand-in for the ExoPlayer playback-session listener SequenceTracker reports items to, by their id.
package unnamed;

public interface TrackerCallbacks {
    void onSessionActive(SequenceEvent eventTime, String id);

    void onSessionFinished(SequenceEvent eventTime, String id);
}
