/*
 * Runs once a waveform is decoded: it writes the amplitudes to the recording's stored row, copies
 * them onto the mini player's current item when that is the same recording, and posts waveUpdated.
 */
package unnamed;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.services.DecodeService;

/**
 * Stores a decoded waveform on its recording's row (and on the item the mini player shows), then
 * tells the app the wave data changed.
 */
public final class SegmentsTask implements Runnable {
    public final DecodeService service;
    public final int taskId;
    public final int[] segments;

    public SegmentsTask(DecodeService service, int taskId, int[] segments) {
        this.service = service;
        this.taskId = taskId;
        this.segments = segments;
    }

    @Override
    public void run() {
        // Falls back to the repository from the service locator when the service holds none.
        RecordingDao dao = service.audioRepository;
        if (dao == null) {
            dao = App.ServiceLocator.getInjector().getRepository();
        }
        AudioFile audioFile = dao.getById(taskId);
        if (audioFile == null) {
            // No row for taskId: nothing is stored and no event is posted.
            return;
        }
        audioFile.amplitudes = segments;
        audioFile.waveformProcessed = true;
        dao.update(audioFile);
        ListItem current = RecordSettings.getInstance().currentItem;
        if (current != null && current.itemId == taskId) {
            current.amplitudes = segments;
            current.waveformProcessed = true;
        }
        // postValue, unlike setValue, may be called off the main thread.
        App.ServiceLocator.getEventViewModel().waveUpdated.postValue(true);
    }
}
