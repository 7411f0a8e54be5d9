/*
 * Holds the settings for one audio cut job as public mutable fields and passes them between
 * Android components as a Parcelable. The settings are source, work, output and cover paths, a
 * time range in milliseconds, encoding settings, fade flags, markers, tags and volume. The copy
 * constructor backs copy(). The Parcel constructor reads values in exactly the order writeToParcel
 * writes them, so adding or moving a field means editing both, and subclasses append their own
 * data after this layout.
 */
package com.sylaren.soundrecord.cutter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FileUtils;

public class CutterBean implements Parcelable{

    public long trackId = -1;
    public int startIndex;
    public int endIndex;
    public String sourcePath = "";
    public String filePath = "";
    public String tempPath = "";
    public String outputPath = "";
    public String coverPath = "";
    public long startMs;
    public long endMs;
    public int sampleRate = 44100;
    public String bitrate = "128k";
    public String title = "";
    public String codec = "copy";
    public int channels = 1;
    public boolean fadeIn = false;
    public boolean fadeOut = false;
    /**
     * Starts as an empty array rather than null, so readers see length 0 before any markers are
     * set.
     */
    public long[] markers = {};
    public String artist = "";
    public String album = "";
    public float volume = 1.0f;
    public boolean normalize = false;

    public CutterBean(){
    }

    /**
     * Field-by-field shallow copy: strings and the markers array are shared with the source, so
     * changing a markers element in one instance shows in the other.
     */
    public CutterBean(CutterBean cutterBean) {
        this.trackId = cutterBean.trackId;
        this.startIndex = cutterBean.startIndex;
        this.endIndex = cutterBean.endIndex;
        this.sourcePath = cutterBean.sourcePath;
        this.filePath = cutterBean.filePath;
        this.tempPath = cutterBean.tempPath;
        this.outputPath = cutterBean.outputPath;
        this.coverPath = cutterBean.coverPath;
        this.startMs = cutterBean.startMs;
        this.endMs = cutterBean.endMs;
        this.sampleRate = cutterBean.sampleRate;
        this.bitrate = cutterBean.bitrate;
        this.title = cutterBean.title;
        this.codec = cutterBean.codec;
        this.channels = cutterBean.channels;
        this.fadeIn = cutterBean.fadeIn;
        this.fadeOut = cutterBean.fadeOut;
        this.markers = cutterBean.markers;
        this.album = cutterBean.album;
        this.volume = cutterBean.volume;
        this.artist = cutterBean.artist;
    }

    /**
     * Must read the same types in the same order that writeToParcel writes; one mismatch shifts
     * every value after it.
     */
    public CutterBean(Parcel in) {
        this.trackId = in.readLong();
        this.startIndex = in.readInt();
        this.endIndex = in.readInt();
        this.sourcePath = in.readString();
        this.filePath = in.readString();
        this.tempPath = in.readString();
        this.outputPath = in.readString();
        this.coverPath = in.readString();
        this.startMs = in.readLong();
        this.endMs = in.readLong();
        this.sampleRate = in.readInt();
        this.bitrate = in.readString();
        this.title = in.readString();
        this.codec = in.readString();
        this.channels = in.readInt();
        // A stored byte of 1 becomes true and 0 becomes false, matching the encoding written by
        // writeToParcel.
        this.fadeIn = in.readByte() != 0;
        this.fadeOut = in.readByte() != 0;
        this.markers = in.createLongArray();
        this.album = in.readString();
        this.volume = in.readFloat();
        this.artist = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild CutterBean instances and arrays from a Parcel.
     */
    public static final Creator<CutterBean> CREATOR = new Creator<CutterBean>() {
        @Override
        public CutterBean createFromParcel(Parcel in) {
            return new CutterBean(in);
        }

        @Override
        public CutterBean[] newArray(int size) {
            return new CutterBean[size];
        }
    };

    // 创建当前对象的副本
    public CutterBean copy() {
        // Goes through the copy constructor; MergeBean overrides this so its extra fields are
        // kept.
        return new CutterBean(this);
    }

    // 获取文件名（不带路径）
    public final String getDisplayName() {
        // The name is taken from filePath, not from sourcePath or outputPath.
        return FileUtils.getFileName(filePath);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout that CutterBean(Parcel) reads back; MergeBean
        // writes its own fields after the last value here.
        dest.writeLong(trackId);
        dest.writeInt(startIndex);
        dest.writeInt(endIndex);
        dest.writeString(sourcePath);
        dest.writeString(filePath);
        dest.writeString(tempPath);
        dest.writeString(outputPath);
        dest.writeString(coverPath);
        dest.writeLong(startMs);
        dest.writeLong(endMs);
        dest.writeInt(sampleRate);
        dest.writeString(bitrate);
        dest.writeString(title);
        dest.writeString(codec);
        dest.writeInt(channels);
        dest.writeByte((byte) (fadeIn ? 1 : 0));
        dest.writeByte((byte) (fadeOut ? 1 : 0));
        dest.writeLongArray(markers);
        dest.writeString(album);
        dest.writeFloat(volume);
        dest.writeString(artist);
    }
}
