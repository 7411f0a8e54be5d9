package unnamed;

import android.os.IBinder;

import com.sylaren.soundrecord.recorder.RecordServiceLauncher;

/**
 * When the bound RecordService dies, the launcher forgets it, so the next action binds again.
 */
public final class RecordDeathRecipient implements IBinder.DeathRecipient {
    @Override
    public void binderDied() {
        RecordServiceLauncher.bound = false;
        RecordServiceLauncher.boundService = null;
    }
}
