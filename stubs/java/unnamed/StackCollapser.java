// Stand-in for Firebase Crashlytics' stack trace trimming strategy (renamed internal) that
// AppHelpers implements: collapses repeated runs of frames.
package unnamed;

public interface StackCollapser {
    StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] elements);
}
