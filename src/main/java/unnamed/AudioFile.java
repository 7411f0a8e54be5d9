package unnamed;

import com.sylaren.soundrecord.bean.ListItem;

import java.util.ArrayList;

/**
 * One row of the recordings table (see RecordingDatabase for the columns). The constructor takes
 * the values in the order the rows are built by the recorder, the cutter and the share copier.
 * recycledAt is not part of it: a new row is not in the recycle bin, and moving the file to the
 * bin sets it to the time of the move.
 */
public final class AudioFile {
    public int id;
    public String name;
    public long duration;
    public long createdAt;
    public long modifiedAt;
    public long lastPlayedAt;
    public String path;
    public String format;
    public long size;
    public int sampleRate;
    public int channelCount;
    public int bitRate;
    public boolean favorite;
    public boolean waveformProcessed;
    public int[] amplitudes;
    /**
     * Time marks in milliseconds, each followed by a comma, e.g. "1000,5000,".
     */
    public String timeMarks;
    public String recordTag;
    public boolean haveWatch;
    public String backupId;
    /**
     * When the file went to the recycle bin; 0 or less while it is not there.
     */
    public long recycledAt = -1L;

    public AudioFile(int id, String name, long duration, long createdAt, long modifiedAt, long lastPlayedAt, String path, String format, long size, int sampleRate, int channelCount, int bitRate, boolean favorite, boolean waveformProcessed, int[] amplitudes, String timeMarks, String recordTag, boolean haveWatch, String backupId) {
        this.id = id;
        this.name = name;
        this.duration = duration;
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
        this.lastPlayedAt = lastPlayedAt;
        this.path = path;
        this.format = format;
        this.size = size;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitRate = bitRate;
        this.favorite = favorite;
        this.waveformProcessed = waveformProcessed;
        this.amplitudes = amplitudes;
        this.timeMarks = timeMarks;
        this.recordTag = recordTag;
        this.haveWatch = haveWatch;
        this.backupId = backupId;
    }

    /**
     * The list row for this recording: type 1, the time marks parsed to numbers, and the recycle
     * time as trashTime.
     */
    public final ListItem toListItem() {
        ListItem item = new ListItem(this.id, 1, this.name, this.format, this.duration, this.size, this.createdAt, this.modifiedAt, this.path, this.sampleRate, this.channelCount, this.bitRate, this.favorite, this.waveformProcessed, this.amplitudes, parseTimeMarks(this.timeMarks), this.recordTag, this.haveWatch, this.backupId);
        item.trashTime = this.recycledAt;
        return item;
    }

    /**
     * Reads every run of digits as one mark, so both "1000,5000," and "[1000, 5000]" give
     * {1000, 5000}. Null or empty text gives an empty array.
     */
    private static long[] parseTimeMarks(String text) {
        if (text == null || text.isEmpty()) {
            return new long[0];
        }
        ArrayList<Long> marks = new ArrayList<>();
        for (String part : text.split("[^0-9]+")) {
            if (!part.isEmpty()) {
                try {
                    marks.add(Long.parseLong(part));
                } catch (NumberFormatException e) {
                    // A run too long for a long is not a time mark.
                }
            }
        }
        long[] result = new long[marks.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = marks.get(i);
        }
        return result;
    }
}
