package unnamed;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordService;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.io.File;

/**
 * Confirmed delete on the Record tab: throws the recording being made away. It is marked as
 * discarded (RecordSettings.debugLoaded: the stop does not wait for queued data and shows no
 * result), stopped, and once the recorder has finished with it, its file, row and repair entries
 * are removed.
 */
public final class DeleteAction implements View.OnClickListener {
    public final RecordFragment fragment;

    public DeleteAction(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        final String path = RecordSettings.getInstance().outputPath;
        AudioRecorder.RecordState state = AudioRecorder.getInstance().recordState;
        if (state == AudioRecorder.RecordState.IDLE || state == AudioRecorder.RecordState.FINISH) {
            deleteRecording(path);
            return;
        }
        RecordSettings.getInstance().debugLoaded = true;
        RecordSettings.getInstance().setRepairTag("");
        final androidx.lifecycle.MutableLiveData stateData = RecordSettings.getRecordHelper();
        Observer observer = new Observer() {
            @Override
            public void onChanged(Object value) {
                if (value == AudioRecorder.RecordState.FINISH) {
                    stateData.removeObserver(this);
                    deleteRecording(path);
                }
            }
        };
        stateData.observeForever(observer);
        Context context = fragment.getContext() != null ? fragment.getContext() : App.application;
        RecordService.sendStop(context);
    }

    public static void deleteRecording(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        if (file.exists() && !file.delete()) {
            return;
        }
        App.injector.getRepository().deleteByPath(path);
        App.injector.getRepository().removePreference(path);
        RecordSettings.getInstance().encoderConfig = null;
        App.eventViewModel.refreshList.postValue(Boolean.TRUE);
    }
}
