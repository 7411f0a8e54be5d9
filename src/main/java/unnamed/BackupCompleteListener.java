/*
 * Handles a successful backup task. It raises a counter stored in RecordSettings by one and
 * persists it, forces and persists echoCancel as true, clears the subscription flag, logs success,
 * and resets the BackupManager's retry, progress and running state. It then reconciles the
 * finished ListItem with the manager's current item, moves the items to the retry list and out of
 * the failed list, and launches a DriveBackupItemCoroutine in the manager's scope on the IO
 * dispatcher. Finally it starts DriveWorkService with "UpdateBackupProgress".
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.services.DriveWorkService;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

public final class BackupCompleteListener implements OnSuccessListener {
     public final BackupManager manager;

     public BackupCompleteListener(BackupManager backupManager) {
          this.manager = backupManager;
     }

     @Override
     public final void onSuccess(Object obj) {
          BackupManager backupManager = this.manager;
          ListItem listItem = (ListItem) obj;
          RecordSettings loadSettings = RecordSettings.getInstance();
          RecordSettings currentSettings = RecordSettings.getInstance();
          // A negative bufferSize means the value has not been loaded yet. It is read from
          // storage, and 0 is used when nothing is stored.
          if (currentSettings.bufferSize < 0) {
               Integer stored = Checks2.getInt(0, "x86xos0js31");
               currentSettings.bufferSize = stored != null ? stored.intValue() : 0;
          }
          // The incremented value is written to the settings object and persisted under the same
          // key. For example, a stored 4 becomes 5.
          Checks2.put(loadSettings.bufferSize = currentSettings.bufferSize + 1, "x86xos0js31");
          RecordSettings settings = RecordSettings.getInstance();
          // limiterEnabled marks echoCancel as already loaded. On first load a missing stored
          // value defaults to true.
          if (!settings.limiterEnabled) {
               Boolean stored = Checks2.getBoolean("x86xos0js30", false);
               settings.echoCancel = stored != null ? stored.booleanValue() : true;
               settings.limiterEnabled = true;
          }
          // After this block echoCancel is true in memory, and the true value has been persisted.
          if (!settings.echoCancel) {
               RecordSettings updated = RecordSettings.getInstance();
               updated.echoCancel = true;
               updated.limiterEnabled = true;
               Checks2.put(Boolean.TRUE, "x86xos0js30");
          }
          SubscriptionManager.Companion.getInstance().subscribed = false;
          Analytics.logEvent("BackupState", "Success");
          backupManager.pendingRetry = false;
          backupManager.progressReporter.finish();
          backupManager.running = false;
          ListItem listItem2 = backupManager.currentItem;
          String str = listItem2 != null ? listItem2.path : null;
          // Paths are compared null-safely, so a null current item against a finished item with a
          // path counts as different. In that case a placeholder "EMPTY" item carrying the
          // finished item's id, path and backupId is queued in its place.
          if (!Intrinsics.areEqual(str, listItem != null ? listItem.path : null)) {
               ListItem listItem3 = new ListItem(listItem.itemId, 1, "EMPTY", "", 0L, 0L, 0L, 0L, "", 0, 0, 0, false,
                               false, null, null, "", true, "");
               listItem3.path = listItem.path;
               listItem3.backupId = listItem.backupId;
               backupManager.addToRetryList(listItem3);
               backupManager.removeFromFailed(listItem3);
          } else if (listItem2 != null) {
               // A null backupId on the finished item becomes "" on the current item.
               String str2 = "";
               if (listItem != null) {
                    str2 = listItem.backupId;
                    if (str2 == null) {
                         str2 = "";
                    }
               }
               listItem2.backupId = str2;
          }
          // The current item is queued and removed from the failed list in both branches above.
          backupManager.addToRetryList(backupManager.currentItem);
          backupManager.removeFromFailed(backupManager.currentItem);
          Coroutines.launch(backupManager.scope, Dispatchers.getIO(), new DriveBackupItemCoroutine(backupManager, listItem), 2);
          boolean isRunning = DriveWorkService.isRunning;
          App instance = App.instance;
          DriveWorkService.ServiceLauncher.start(App.ServiceLocator.getApplication(), "UpdateBackupProgress");
     }
}
