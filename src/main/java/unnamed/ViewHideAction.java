package unnamed;

import com.sylaren.soundrecord.recorder.AudioRecorder;

/**
 * Posted work of two kinds. Kind 0 hides the result panel of a RecordFragment. Kind 1 is the
 * timer tick of a PCM writer (AudioRecordWriter.scheduleUpdate posts it every 13 ms): while
 * recording it adds the time since the last tick to the writer's recorded time; in DELAY it
 * waits until the writer has written out its queue, then lets the recorder finish the stop.
 */
public final class ViewHideAction implements Runnable {
    public final int kind;
    public final Object target;

    public ViewHideAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((RecordFragment) target).hideRecordPanel();
            return;
        }
        AudioRecordWriter writer = (AudioRecordWriter) target;
        AudioRecorder.RecordState state = writer.state;
        if (state == AudioRecorder.RecordState.RECORDING) {
            long now = System.currentTimeMillis();
            if (writer.startTime > 0L) {
                writer.timestamp += now - writer.startTime;
                writer.startTime = now;
            }
            writer.scheduleUpdate();
        } else if (state == AudioRecorder.RecordState.DELAY) {
            if (writer.writeHeader()) {
                AudioRecorder.getInstance().checkSilence();
            } else {
                writer.scheduleUpdate();
            }
        }
    }
}
