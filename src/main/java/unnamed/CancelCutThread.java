package unnamed;

import com.sylaren.soundrecord.cutter.AudioCutter;

/**
 * Completes the cancel of a save (the cancelled job's id is already in AudioCutter.ignoredIds and
 * busy is set). A job that is running stops at CutterService's next check and finishes as
 * cancelled by itself. A job the service drops before it begins (it is still queued, so it never
 * runs) would leave the cutter waiting, so when none has begun after two seconds this finishes it
 * as cancelled (code 209).
 */
public final class CancelCutThread extends Thread {
    private static final long WAIT_MS = 100L;
    private static final int MAX_WAITS = 20;

    private final AudioCutter cutter;

    public CancelCutThread(AudioCutter cutter) {
        super("CancelCutThread");
        this.cutter = cutter;
    }

    @Override
    public void run() {
        // the service takes a job up within moments unless another job holds it
        for (int i = 0; i < MAX_WAITS && cutter.getBusy() && !cutter.getRunning(); i++) {
            try {
                Thread.sleep(WAIT_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
        if (cutter.getBusy() && !cutter.getRunning()) {
            cutter.finishSave(209, false);
        }
    }
}
