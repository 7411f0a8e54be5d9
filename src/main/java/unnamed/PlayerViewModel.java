package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

/**
 * PlayerActivity's state: the record being played, its time marks, and where a new mark went.
 * Mark times are stored on the record's row; their labels in the recordings store's preferences.
 */
public final class PlayerViewModel extends BaseTrack {
    /** Preference key prefix (plus the file path) of the mark labels, a JSON object time -> label. */
    public static final String MARK_LABELS_KEY = "TimeMarkLabels_";

    public final MutableLiveData<ListItem> record = new MutableLiveData<>();
    /** The marks read with the record; posted once per screen. */
    public final MutableLiveData<List<AudioSegment>> marks = new MutableLiveData<>();
    /** Index after which a mark was added, or -1 when a mark was refused. */
    public final MutableLiveData<Integer> markInserted = new MutableLiveData<>();
    public boolean marksChanged;
    public int addedCount;

    /** The times of the marks, in list order. */
    public final long[] getMarkTimes(List<?> list) {
        if (list == null) {
            return new long[0];
        }
        long[] times = new long[list.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = ((AudioSegment) list.get(i)).timeMs;
        }
        return times;
    }

    /** Saves the marks of path in the background. */
    public final void saveMarks(String path, List<?> list) {
        if (path == null || list == null) {
            return;
        }
        Coroutines.launch(Coroutines.viewModelScope(this), Dispatchers.getIO(),
                new SaveMarksTask(this, path, new ArrayList<>(list), null), 2);
    }

    /** Reads the record of path and, the first time, its marks with their labels. */
    public final void loadRecord(String path) {
        RecordingDao dao = App.ServiceLocator.getInjector().getRepository();
        AudioFile audioFile = dao.findByPath(path);
        if (audioFile == null) {
            return;
        }
        ListItem item = audioFile.toListItem();
        if (marks.getValue() == null) {
            JSONObject labels = readLabels(dao, path);
            ArrayList<AudioSegment> list = new ArrayList<>();
            long[] times = item.timeMarks != null ? item.timeMarks : new long[0];
            for (long time : times) {
                list.add(new AudioSegment(time, labels.optString(String.valueOf(time), "")));
            }
            marks.postValue(list);
        }
        record.postValue(item);
    }

    /** Writes the mark times onto the record's row and the labels into the preferences. */
    public final void writeMarks(String path, List<?> list) {
        RecordingDao dao = App.ServiceLocator.getInjector().getRepository();
        AudioFile audioFile = dao.findByPath(path);
        if (audioFile == null) {
            return;
        }
        StringBuilder times = new StringBuilder();
        JSONObject labels = new JSONObject();
        for (Object value : list) {
            AudioSegment mark = (AudioSegment) value;
            times.append(mark.timeMs).append(',');
            if (mark.label != null && !mark.label.isEmpty()) {
                try {
                    labels.put(String.valueOf(mark.timeMs), mark.label);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        audioFile.timeMarks = times.toString();
        dao.update(audioFile);
        dao.savePreference(MARK_LABELS_KEY + path, labels.toString());
        marksChanged = false;
    }

    private static JSONObject readLabels(RecordingDao dao, String path) {
        String text = dao.readPreference(MARK_LABELS_KEY + path);
        if (text.isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
