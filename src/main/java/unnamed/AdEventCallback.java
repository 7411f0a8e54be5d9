/*
 * Callback for reset, start, progress with a retry count, and finish notifications.
 */
package unnamed;

public interface AdEventCallback {
    void onReset();

    void onProgress(qx spec, boolean shouldLog, int retryCount);

    void onStart(qx spec, boolean shouldLog);

    void onFinish(qx spec, boolean shouldLog);
}
