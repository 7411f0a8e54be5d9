package unnamed;

/**
 * Listens to AudioCutter (AudioCutter.listeners), which calls it on the main thread: a job starts
 * (with its output path), makes progress, finishes (success flag and error code, 0 on success,
 * 209 when cancelled), or is reset. CutterService and CutResultActivity implement it.
 */
public interface CutterListener {
    void onCutStarted(String outputPath);

    void onCutProgress(ProgressBean progressBean);

    void onCutFinished(ProgressBean progressBean, boolean success, int errorCode);

    void onCutReset(ProgressBean progressBean);
}
