// Stand-in for one level of the Firebase Analytics (measurement) log: each call writes its
// message, and the values when they are given, to the Android log under the tag "FA".
package unnamed;

import android.util.Log;

public final class LogChannel {

    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void log(Object value, String message) {
        Log.println(priority, "FA", message + ": " + value);
    }

    public void logWithValue(Object value, String message) {
        log(value, message);
    }

    public void logValue(Object value, String message) {
        log(value, message);
    }

    public void logMessage(Object value, Object value2, String message) {
        Log.println(priority, "FA", message + ": " + value + ", " + value2);
    }

    public void logError(String message, Object value, Object value2, Object value3) {
        Log.println(priority, "FA", message + ": " + value + ", " + value2 + ", " + value3);
    }
}
