/*
 * Parcelable row model for a list that holds recordings as well as placeholder rows: date headers
 * (type 3), a footer (type 4) and ads (type 5), each built by its own factory. The main
 * constructor takes raw numbers and computes the display strings once: a relative date label or a
 * time-and-size line for description, formatted created and added times, and the duration text.
 * The Parcel constructor and writeToParcel pack fields into fixed-size int, long, String and
 * boolean arrays, with the two variable-length arrays in between. Both sides must keep the same
 * order and array sizes.
 */
package com.sylaren.soundrecord.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sylaren.soundrecord.base.App;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.DurationFormatter;
import unnamed.FileUtils;
import unnamed.FileSizeFormatter;

public class ListItem implements Parcelable {
    public static final Parcelable.Creator<ListItem> CREATOR = new Parcelable.Creator<ListItem>() {
        @Override
        public final ListItem createFromParcel(Parcel parcel) {
            return new ListItem(parcel);
        }

        @Override
        public final ListItem[] newArray(int i) {
            return new ListItem[i];
        }
    };
    /**
     * The final text fields are derived in the constructor from the matching numbers, or copied
     * from a parcel, and are never recomputed afterwards.
     */
    public final String addedTimeText;
    public final String avatarUrl;
    public final long addedTime;
    public final int type;
    public final long duration;
    public final String format;
    public final String durationText;
    public final long itemId;
    /**
     * Left non-final so createTrashDateItem can set it after construction. The main constructor
     * always leaves it 0.
     */
    public long trashTime;
    public final long createdTime;
    public final long size;
    public final String createTimeText;
    public final String description;
    public final int sampleRate;
    public final int channelCount;
    public final int bitrate;
    public boolean waveformProcessed;
    public String name;
    public int[] amplitudes;
    public boolean haveWatch;
    public boolean broken;
    public long[] timeMarks;
    public String customName;
    public String recordTag;
    public String thumbnail;
    public String backupId;
    public boolean bookmarked;
    public boolean createdBySelf;
    public String path;

    public ListItem(long id, int type, String name, String format, long duration, long size, long created, long added, String path, int sampleRate, int channelCount, int bitrate, boolean bookmarked, boolean waveformProcessed, int[] amplitudes, long[] timeMarks, String recordTag, boolean haveWatch, String backupId) {
        // Defaults come first; most are overwritten below. createdBySelf, thumbnail and broken
        // have no constructor parameter, so they keep true, "" and false, and customName stays
        // null.
        this.path = "";
        this.amplitudes = new int[128];
        this.timeMarks = new long[0];
        this.recordTag = "";
        this.haveWatch = true;
        this.createdBySelf = true;
        this.backupId = "";
        this.thumbnail = "";
        this.trashTime = 0;
        this.itemId = id;
        this.type = type;
        this.name = name;
        this.format = format;

        // Type 3 rows are date headers whose description is a relative day label.
        // createTrashDateItem passes a created time of 0, so its header takes the "Wrong date!"
        // branch.
        if (type == 3) {
            App app = App.instance;
            String dateStr;

            SimpleDateFormat sdf = DurationFormatter.dateFormat;

            if (created <= 0) {
                dateStr = "Wrong date!";
            } else {
                Calendar checkedCalendar = Calendar.getInstance();
                Calendar todayCal = Calendar.getInstance(); //sysTime
                checkedCalendar.setTimeInMillis(created);

                if (todayCal == null) {
                    throw new IllegalArgumentException("The dates must not be null");
                }
                // YEAR alone repeats across eras, so both must match before the year is treated as
                // the current one.
                boolean isSameEra = todayCal.get(Calendar.ERA) == checkedCalendar.get(Calendar.ERA);
                boolean isSameYear = todayCal.get(Calendar.YEAR) == checkedCalendar.get(Calendar.YEAR);
                boolean sameYear = isSameEra && isSameYear;

                if (sameYear) {
                    if (DurationFormatter.isSameDay(todayCal, checkedCalendar)) {
                        dateStr = "Today";
                    } else {
                        // Moves the "today" calendar back one day, rolling over month ends (1
                        // March becomes the last day of February), so the same day check now tests
                        // for yesterday. The calendar is not used again afterwards.
                        todayCal.add(Calendar.DAY_OF_YEAR, -1);
                        if (DurationFormatter.isSameDay(todayCal, checkedCalendar)) {
                            dateStr = "Yesterday";
                        } else { //ddMMM
                            // The skeleton gives day and abbreviated month; getBestDateTimePattern
                            // picks their order and punctuation for the default locale.
                            String template = DateFormat.getBestDateTimePattern(Locale.getDefault(), "ddMMM");
                            dateStr = new SimpleDateFormat(template, Locale.getDefault()).format(new Date(created));
                        }
                    }
                } else {
                    //ddMMMyyyy
                    String template = DateFormat.getBestDateTimePattern(Locale.getDefault(), "ddMMMyyyy");
                    dateStr = new SimpleDateFormat(template, Locale.getDefault()).format(new Date(created));
                }
            }
            this.description = dateStr;
        } else {
            // Takes the second space-separated token of the formatted date-time and joins it to
            // the human-readable size. The formatted text must contain at least one space, or
            // indexing dt[1] throws.
            String[] dt = DurationFormatter.dateTimeFormat.format(new Date(created)).split(" ");
            String sizeStr = FileSizeFormatter.format(size);
            this.description = dt[1] + " | " + sizeStr;
        }

        this.createdTime = created;
        // Falls back to an empty string if formatting fails; see formatDateTime.
        this.createTimeText = formatDateTime(created);

        this.addedTime = added;
        this.addedTimeText = formatDateTime(added);

        this.duration = duration;
        this.size = size;
        this.durationText = DurationFormatter.format(duration);
        this.path = path;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitrate = bitrate;
        this.bookmarked = bookmarked;
        this.waveformProcessed = waveformProcessed;
        this.avatarUrl = "";

        // Replaces the defaults with the caller's values. The factory methods pass null for
        // amplitudes and timeMarks, so placeholder rows end with both arrays null.
        this.amplitudes = amplitudes;
        this.timeMarks = timeMarks;
        this.recordTag = recordTag;
        this.haveWatch = haveWatch;
        this.backupId = backupId;
    }

    /**
     * Formats a millisecond timestamp as a SHORT date plus SHORT time in the default locale. Any
     * Throwable, including errors, triggers a garbage collection request and a Crashlytics report,
     * and the method then returns "". A failure while reporting is only printed, so callers always
     * get a non-null string.
     */
    public static String formatDateTime(long dateLong) {
        String value = "";
        SimpleDateFormat sdf = DurationFormatter.dateFormat;
        try {
            value = java.text.DateFormat.getDateTimeInstance(
                    java.text.DateFormat.SHORT, java.text.DateFormat.SHORT, Locale.getDefault()).format(new Date(dateLong));
        } catch (Throwable th) {
            System.gc();
            try {
                FirebaseCrashlytics crashReporter = FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
                if (crashReporter == null) {
                    throw new NullPointerException("FirebaseCrashlytics component is not present.");
                }
                crashReporter.recordException(th);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Builds a trash-list date header keyed by deletion time, stored both in addedTime and in
     * trashTime. The created time is 0.
     */
    public static ListItem createTrashDateItem(long delTimeMs) {
        ListItem item = new ListItem(-1, 3, "DATE", "",
                0, 0, 0, delTimeMs, "",
                0, 0, 0,
                false, false, null, null,
                "", true, "");
        item.trashTime = delTimeMs;
        return item;
    }

    /**
     * Builds a date header whose description becomes "Today", "Yesterday", a day-and-month label,
     * or a day-month-year label for other years.
     */
    public static ListItem createDateItem(long createdTime) {
        return new ListItem(-1, 3, "DATE", "",
                0, 0, createdTime, 0, "",
                0, 0, 0,
                false, false, null, null,
                "", true, "");
    }

    /**
     * Footer row with every number at zero. Its type is not 3, so it still gets a time-and-size
     * description built from those zeros.
     */
    public static ListItem createFooterItem() {
        return new ListItem(-1, 4, "FOOTER", "",
                0, 0, 0, 0, "",
                0, 0, 0, false, false,
                null, null, "", true, "");
    }

    /**
     * Ad placeholder row, built the same way as the footer but with type 5.
     */
    public static ListItem createAdItem() {
        return new ListItem(-1, 5, "AD", "",
                0, 0, 0, 0, "",
                0, 0, 0, false, false,
                null, null, "", true, "");
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; any mismatch shifts every
     * later value.
     */
    public ListItem(Parcel parcel) {
        this.path = "";
        this.amplitudes = new int[128];
        this.timeMarks = new long[0];
        this.recordTag = "";
        this.haveWatch = true;
        this.createdBySelf = true;
        this.backupId = "";
        this.thumbnail = "";
        this.trashTime = 0;

        // readIntArray needs the length in the parcel to equal this array's length (4), otherwise
        // Parcel throws; the same holds for the long, String and boolean arrays below.
        int[] intArray = new int[4];
        parcel.readIntArray(intArray);
        this.type = intArray[0];
        this.sampleRate = intArray[1];
        this.channelCount = intArray[2];
        this.bitrate = intArray[3];

        long[] longArray = new long[6];
        parcel.readLongArray(longArray);
        this.itemId = longArray[0];
        this.duration = longArray[1];
        this.size = longArray[2];
        this.createdTime = longArray[3];
        this.addedTime = longArray[4];
        this.trashTime = longArray[5];

        // The index of each string must match its position in the String array built by
        // writeToParcel.
        String[] stringArray = new String[12];
        parcel.readStringArray(stringArray);
        this.name = stringArray[0];
        this.format = stringArray[1];
        this.path = stringArray[2];
        this.description = stringArray[3];
        this.durationText = stringArray[4];
        this.addedTimeText = stringArray[5];
        this.createTimeText = stringArray[6];
        this.avatarUrl = stringArray[7];
        this.customName = stringArray[8];
        this.recordTag = stringArray[9];
        this.thumbnail = stringArray[10];
        this.backupId = stringArray[11];

        // The number of amplitudes varies and may be null, so the array is sized from the parcel.
        this.amplitudes = parcel.createIntArray();
        // The number of time marks varies, so the array is sized from the parcel
        this.timeMarks = parcel.createLongArray();


        // Five flags, in the same order as the boolean array written at the end of writeToParcel.
        boolean[] boolArray = new boolean[5];
        parcel.readBooleanArray(boolArray);
        this.bookmarked = boolArray[0];
        this.waveformProcessed = boolArray[1];
        this.createdBySelf = boolArray[2];
        this.haveWatch = boolArray[3];
        this.broken = boolArray[4];

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Adding a field means extending one of these arrays, the matching array size in the
        // Parcel constructor, and its index there.
        parcel.writeIntArray(new int[]{
                this.type, this.sampleRate, this.channelCount, this.bitrate
        });

        parcel.writeLongArray(new long[]{
                this.itemId, this.duration, this.size, this.createdTime, this.addedTime, this.trashTime
        });

        parcel.writeStringArray(new String[]{
                this.name, this.format, this.path,
                this.description, this.durationText, this.addedTimeText,
                this.createTimeText, this.avatarUrl, this.customName,
                this.recordTag, this.thumbnail, this.backupId
        });

        // A null array is written as a null marker, so placeholder rows come back with null
        // amplitudes and time marks.
        parcel.writeIntArray(this.amplitudes);
        parcel.writeLongArray(this.timeMarks);

        parcel.writeBooleanArray(new boolean[]{
                this.bookmarked, this.waveformProcessed, this.createdBySelf, this.haveWatch, this.broken
        });
    }

    /**
     * A non-empty customName wins; null or "" falls back to the file name taken from path.
     */
    public final String getDisplayName() {
        if (!TextUtils.isEmpty(this.customName)) {
            return this.customName;
        }
        return FileUtils.getFileName(this.path);
    }

    @Override
    public final String toString() {
        // Prints the whole amplitude and time-mark arrays, so the output can be long; null arrays
        // print as "null".
        return "ListItem{id=" + this.itemId + ", type=" + this.type + ", name='" + this.name + "', format='" + this.format + "', path='" + this.path + "', description='" + this.description + "', durationStr='" + this.durationText + "', duration=" + this.duration + ", size=" + this.size + ", sampleRate=" + this.sampleRate + ", channelCount=" + this.channelCount + ", bitrate=" + this.bitrate + ", created=" + this.createdTime + ", added=" + this.addedTime + ", addedTime='" + this.addedTimeText + "', createTime='" + this.createTimeText + "', mAddTrashTime='" + this.trashTime + "', bookmarked=" + this.bookmarked + ", waveformProcessed=" + this.waveformProcessed + ", avatar_url='" + this.avatarUrl + "', mCreatedBySelf=" + this.createdBySelf + "', mBackupId=" + this.backupId + "', recordTag=" + this.recordTag + "', mThumbnail=" + this.thumbnail + "', haveWatch=" + this.haveWatch + "', mIsBroken=" + this.broken + "', timeMarksData=" + Arrays.toString(this.timeMarks) + "', amps=" + Arrays.toString(this.amplitudes) + "}";
    }
}
