/*
 * Coroutine body that finds recordings left in the recycle bin for 30 days or more and hands their
 * paths to the recycle bin manager. create builds a fresh instance bound to the same manager, and
 * invoke creates one and runs invokeSuspend right away. The body reads the records table, keeps
 * the expired rows, logs an auto-delete analytics event if any were found, and passes their paths
 * to RecycleBinManager.showMoveDialog.
 */
package unnamed;

import android.database.Cursor;

import com.sylaren.soundrecord.base.App;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@CoroutineDebugInfo(c = "com.sylaren.soundrecord.managers.RecycleBinManager$autoDeleteExpireRecycleBin$1", f = "RecycleBinManager.kt", l = {}, m = "invokeSuspend")
public final class AutoDeleteExpiredItems extends SuspendLambdaBase implements Function2<Object, Object, Object> {

    public final RecycleBinManager manager;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AutoDeleteExpiredItems(this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AutoDeleteExpiredItems) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        App app = App.instance;
        // The shared database is opened on demand, so this works whether or not another caller
        // opened it first.
        RecordingDatabase recordingRoom = App.ServiceLocator.getInjector().getRepository().dbHelper;
        if (!recordingRoom.isOpen()) {
            recordingRoom.open();
        }
        ArrayList arrayList = new ArrayList();
        // Only rows with a positive added_recyle value are read, newest recycle time first.
        Cursor cursor = recordingRoom.rawQuery("SELECT * FROM records WHERE added_recyle > 0 ORDER BY added_recyle DESC");
        // A null or empty cursor ends with an empty list, so nothing is logged and the manager is
        // not called.
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            arrayList = new ArrayList();
        } else {
            do {
                try {
                    AudioFile audioFile = RecordingDatabase.fromCursor(cursor);
                    // days left before an item in the recycle bin expires
                    float remainingDays = 30.0f - (System.currentTimeMillis() - audioFile.recycledAt) / 1000.0f / 24.0f / 3600.0f;
                    // Worked example: an item recycled 31 days ago gives 30 - 31 = -1 and is
                    // collected. One recycled 29 days ago gives 1 and stays.
                    if (!(remainingDays >= 0.0f)) {
                        arrayList.add(audioFile);
                    }
                } catch (Throwable th) {
                    // A row that fails to parse is skipped, and the loop goes on with the next
                    // row.
                    th.printStackTrace();
                    System.gc();
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        if (!arrayList.isEmpty()) {
            Analytics.logEvent("RecycleBinOption", "AutoDelete");
            ArrayList arrayList2 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String path = ((AudioFile) it.next()).path;
                arrayList2.add(path);
            }
            // Paths are passed in query order, newest recycle time first.
            this.manager.showMoveDialog(null, -1, arrayList2, null, true);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    // The continuation goes to the base class, and the manager is kept for both create and
    // invokeSuspend.
    public AutoDeleteExpiredItems(RecycleBinManager manager, Continuation<? super AutoDeleteExpiredItems> continuation) {
        super(continuation);
        this.manager = manager;
    }
}
