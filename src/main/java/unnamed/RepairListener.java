package unnamed;

import android.net.Uri;

/**
 * Outcome of one repair. configPath is the marker file in the repair directory whose entries
 * belong to the repaired recording; destFile is the repaired recording.
 */
public interface RepairListener {
    void onRepairStarted();

    void onRepairSuccess(String destFile, Uri resultUri, String configPath, long durationAfterRepair);

    void onRepairFailed(String configPath);
}
