/*
 * Reports sound-recording events to Analytics. Most state lives in static flags, so every instance
 * shares it; only dirtyReported belongs to a single instance. Record events are logged under a
 * category taken from the current record format. reportClickStartRecord or
 * reportStartAfterPermission must run before each new recording so that the per-recording flags,
 * including stoppedToSave, start out cleared.
 */
package unnamed;

import android.text.TextUtils;

import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordSettings;

public final class RecordAnalytics {
    public static volatile boolean recordReady = false;
    /**
     * This is an instance field, unlike the static flags, so a new RecordAnalytics can report a
     * dirty record again.
     */
    public boolean dirtyReported = false;
    public static boolean recordFlagB;
    public static boolean recordFlagC;

    public static boolean resumeReported;
    public static boolean pauseReported;
    public static boolean stopReported;
    public static boolean outOfSpaceLogged;
    public static boolean stoppedToSave = false;
    /** Where the recording being started was launched from; cleared by a start from a page. */
    public static boolean launchedFromShortcut;
    public static boolean launchedFromNotification;
    public static boolean launchedFromWidget;
    public static boolean launchedFromTile;
    public static boolean launchedFromFloating;
    /** Once-per-run flags of single analytics events. */
    public static boolean recordReadyReported;
    public static boolean retentionReported;
    public static boolean saveEventLogged;
    public static boolean isRecorder;
    public static boolean pauseLogged;
    public static boolean resumeLogged;
    public static boolean stopLogged;
    public static boolean saveLogged;

    /** The analytics category of the current record format, as getRecordStateName. */
    public static String getSourceTag() {
        return getRecordStateName();
    }

    /**
     * Maps the current format to its event category. A null or unlisted format yields "", and each
     * report method below that uses the category then logs nothing.
     */
    public static String getRecordStateName() {
        RecordConfig.AudioFormat2 type = RecordSettings.getInstance().getFormat();
        if (type == null) {
            return "";
        }

        switch (type) {
            case MP3:
                return "RecordStateMP3";
            case M4A:
                return "RecordStateM4a";
            case WAV:
                return "RecordStateWave";
            case AMR:
                return "RecordState3gp";
            default:
                return "";
        }
    }

    public final void reportClickStartRecord() {
        // Clears the per-recording flags. stoppedToSave in particular must be false, or
        // reportStopToSaveRecord logs nothing for the new recording.
        pauseReported = false;
        resumeReported = false;
        stopReported = false;
        outOfSpaceLogged = false;
        stoppedToSave = false;
        String event = getRecordStateName();
        if (event.length() > 0) {
            Analytics.logEvent(event, "ClickStartRecord");
        }
    }

    public final void reportStartAfterPermission() {
        // Same reset as reportClickStartRecord, for a start that follows a granted permission.
        pauseReported = false;
        resumeReported = false;
        stopReported = false;
        stoppedToSave = false;
        outOfSpaceLogged = false;
        String event = getRecordStateName();
        if (event.length() > 0) {
            Analytics.logEvent(event, "StartRecordAfterGrantPermission");
        }
    }

    public final void reportCheckAudioTime(long mRecStartTime) {
        // The elapsed milliseconds since the start are sent as whole seconds, truncated, so 2500
        // ms is logged as "2". A start time in the future gives a negative value.
        long duration = System.currentTimeMillis() - mRecStartTime;
        Analytics.logEvent("CheckAudioStateTime", String.valueOf(duration / 1000));
    }

    /**
     * Logs a page click; status selects the page, other values log nothing.
     */
    public final void reportClickEvent(int status, String value) {
        // Statuses 0 to 5 each pick a page; status 3, for example, logs ClickRecordPage with the
        // value. Any other status leaves the event empty, so nothing is logged.
        String event = "";
        switch (status) {
            case 0:
                event = "ClickRecordListPage";
                break;
            case 1:
                event = "ClickBookmarkListPage";
                break;
            case 2:
                event = "ClickRecordResult";
                break;
            case 3:
                event = "ClickRecordPage";
                break;
            case 4:
                event = "ClickSharedEntryPage";
                break;
            case 5:
                event = "ClickHomeEditPage";
                break;
        }
        if (!TextUtils.isEmpty(event)) {
            Analytics.logEvent(event, value);
        }
    }

    public final void reportStartRecord() {
        String event = getRecordStateName();
        if (event.length() > 0) {
            Analytics.logEvent(event, "StartRecord");
            // Retention users get a second event under UserRetention, but only when the format has
            // a category.
            if (RecordSettings.getInstance().isRetentionUser()) Analytics.logEvent("UserRetention", "StartRecord");
        }
    }

    public final void reportStopToSaveRecord() {
        // stoppedToSave makes this fire once per recording. After one logged event, the empty name
        // skips logging until a start method clears the flag. With an unlisted format, nothing is
        // logged and the flag stays false.
        String event = stoppedToSave ? "" : getRecordStateName();
        if (event.length() > 0) {
            Analytics.logEvent(event, "StopToSaveRecord");
            if (RecordSettings.getInstance().isRetentionUser()) Analytics.logEvent("UserRetention", "StopToSaveRecord");
            stoppedToSave = true;
        }
    }

    public final void reportDelayRecord() {
        String event = getRecordStateName();
        if (event.length() > 0) {
            Analytics.logEvent(event, "DelayRecord");
            if (RecordSettings.getInstance().isRetentionUser()) Analytics.logEvent("UserRetention", "DelayRecord");
        }
    }

    public final void reportDirtyRecord(AudioFile record) {
        // Only the first call on this instance logs anything, because the flag is set before the
        // record is examined.
        if (dirtyReported) return;
        dirtyReported = true;
        String event = "";
        // Null tag or time-mark strings count as empty. For example, tag "a" with time marks null
        // and id 7 logs TagLoss7, while both empty logs TimeUnMatch7.
        boolean hasTags = ((record.recordTag != null ? record.recordTag : "").length() != 0);
        boolean hasTimeMarks = ((record.timeMarks != null ? record.timeMarks : "").length() != 0);
        if (hasTags && hasTimeMarks) {
            event = "TTLoss" + record.id;
        } else if (hasTags) {
            event = "TagLoss" + record.id;
        } else if (hasTimeMarks) {
            event = "TimeMarkLoss" + record.id;
        } else {
            event = "TimeUnMatch" + record.id;
        }
        Analytics.logEvent("DirtyRecord", event);
    }
}
