/*
 * After an audio repair succeeds, asks the media scanner to index the result and logs an analytics
 * event chosen by file extension. It then copies the time marks and tag saved under the config
 * path onto the matching recording in the repository. On failure it only logs the failure event.
 * Both outcomes end by deleting the repair files for the config path.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sylaren.soundrecord.base.App;

import java.util.List;

public final class RepairResultListener implements RepairListener {
    public final RepairManager repairManager;

    public RepairResultListener(RepairManager repairManager) {
        this.repairManager = repairManager;
    }

    @Override
    public final void onRepairStarted() {
    }

    @Override
    public final void onRepairSuccess(String destFile, Uri resultUri, String configPath, long durationAfterRepair) {
        // A result Uri is announced by a scan broadcast; without one, the file is scanned by its
        // path. A broadcast failure is printed and does not stop the rest of the method.
        if (resultUri != null) {
            Context application = App.ServiceLocator.getApplication();
            try {
                application.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", resultUri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MediaFileUtils.scanMediaFile(App.ServiceLocator.getApplication(), destFile);
        }
        // A null config path becomes empty, which logs no event and skips both the saved-marks and
        // saved-tag lookups.
        String path = configPath == null ? "" : configPath;
        String str4;
        // The extension match ignores case. For example, "take.M4A" logs RepairM4A, while any
        // other extension yields an empty name and no event.
        if (kotlin.text.StringsKt.endsWith(path, ".wav", true)) {
            str4 = "RepairWav";
        } else if (kotlin.text.StringsKt.endsWith(path, ".m4a", true)) {
            str4 = "RepairM4A";
        } else {
            if (kotlin.text.StringsKt.endsWith(path, ".amr", true)) {
                str4 = "RepairAMR";
            } else {
                str4 = kotlin.text.StringsKt.endsWith(path, ".mp3", true) ? "RepairMP3" : "";
            }
        }
        if (str4.length() != 0) {
            Analytics.logEvent(str4, "Success");
        }
        try {
            AudioFile findByPath = App.ServiceLocator.getInjector().getRepository().findByPath(destFile);
            if (findByPath != null) {
                String str3 = "";
                if (path.length() != 0) {
                    String o = Checks2.getString("RepairMarks_".concat(path));
                    if (o != null) {
                        str3 = o;
                    }
                }
                // An unparsable or missing marks string becomes an empty array, which leaves an
                // empty mark string.
                long[] marks = MediaPathUtils.parseTimeMarks(str3);
                if (marks == null) {
                    marks = new long[0];
                }
                List<Long> timeMarkList = kotlin.collections.ArraysKt.toList(marks);
                // Keep only the marks that still lie within the repaired recording.
                StringBuilder stringBuilder = new StringBuilder("");
                // The loop stops at the first mark past the new duration, so any later marks are
                // dropped even if smaller. Example: marks 1000, 5000, 9000 with duration 6000 give
                // "1000,5000,", keeping the trailing comma.
                for (Long mark : timeMarkList) {
                    long longValue = mark;
                    if (longValue > durationAfterRepair) {
                        break;
                    }
                    stringBuilder.append(longValue);
                    stringBuilder.append(",");
                }
                String stringBuilder2 = stringBuilder.toString();
                findByPath.timeMarks = stringBuilder2;
                String timeMarkDetailJson = MediaPathUtils.toTimeMarkDetailJson(stringBuilder2);
                RecordingDao recordingDao = App.ServiceLocator.getInjector().getRepository();
                String str5 = findByPath.path;
                if (str5 == null) {
                    str5 = "";
                }
                // The detail JSON is saved under the recording's path, or under an empty key if
                // that path is null.
                recordingDao.savePreference(str5, timeMarkDetailJson);
                String tag = "";
                if (path.length() != 0) {
                    String o = Checks2.getString("RepairTag_".concat(path));
                    if (o != null) {
                        tag = o;
                    }
                }
                // The tag is always replaced; with no saved tag it becomes empty.
                findByPath.recordTag = tag;
                App.ServiceLocator.getInjector().getRepository().update(findByPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RepairManager.deleteRepairFiles(configPath);
    }

    @Override
    public final void onRepairFailed(String configPath) {
        String str2;
        if (kotlin.text.StringsKt.endsWith(configPath, ".wav", true)) {
            str2 = "RepairWav";
        } else if (kotlin.text.StringsKt.endsWith(configPath, ".m4a", true)) {
            str2 = "RepairM4A";
        } else {
            if (kotlin.text.StringsKt.endsWith(configPath, ".amr", true)) {
                str2 = "RepairAMR";
            } else {
                str2 = kotlin.text.StringsKt.endsWith(configPath, ".mp3", true) ? "RepairMP3" : "";
            }
        }
        if (str2.length() != 0) {
            Analytics.logEvent(str2, "Failed");
        }
        RepairManager.deleteRepairFiles(configPath);
    }
}
