package unnamed;

import android.app.Activity;

import com.sylaren.soundrecord.cutter.AudioCutter;

/**
 * Waits, off the main thread, until a cancelled save has wound down (AudioCutter.busy clears when
 * the job finishes), then closes the result screen that asked to cancel it.
 */
public final class CancelWaitThread extends Thread {
    private static final long WAIT_MS = 100L;
    private static final int MAX_WAITS = 600;

    private final Activity activity;

    public CancelWaitThread(Activity activity) {
        super("CancelWaitThread");
        this.activity = activity;
    }

    @Override
    public void run() {
        AudioCutter cutter = AudioCutter.holder.getInstance();
        int waits = 0;
        while (cutter.getBusy() && waits++ < MAX_WAITS) {
            try {
                Thread.sleep(WAIT_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        });
    }
}
