/*
 * Holds one media file's path, name, type, size, dimensions, dates, album and artist, and moves it
 * through an Android Parcel. The default constructor starts the strings empty so setFilePath can
 * tell that no name has been set. The Parcel constructor reads the fields in the exact order
 * writeToParcel writes them.
 */
package com.sylaren.soundrecord.mediaselect;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.FileUtils;

public class MediaInfoItem implements Parcelable {
    public long dateAdded;
    public long dateModified;
    public long sizeBytes;
    public String album;
    public String artist;
    public String fileName;
    public String filePath;
    public int height;
    public int mediaType;
    public int width;

    public MediaInfoItem() {
        filePath = "";
        fileName = "";
        mediaType = 0;
        album = "";
        artist = "";
    }

    /**
     * The order is int, int, string, string, int, long, long, string, long, string, matching
     * writeToParcel; any mismatch would shift every later read.
     */
    public MediaInfoItem(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        filePath = in.readString();
        fileName = in.readString();
        mediaType = in.readInt();
        dateAdded = in.readLong();
        dateModified = in.readLong();
        album = in.readString();
        sizeBytes = in.readLong();
        artist = in.readString();
    }

    public static final Creator<MediaInfoItem> CREATOR = new Creator<MediaInfoItem>() {
        @Override
        public final MediaInfoItem createFromParcel(Parcel in) {
            return new MediaInfoItem(in);
        }

        @Override
        public final MediaInfoItem[] newArray(int size) {
            return new MediaInfoItem[size];
        }
    };

    /**
     * 设置路径，如果文件名为空，将根据路径获取文件名
     *
     * @param filePath 文件路径
     */
    public final void setFilePath(String filePath) {
        // A name that is already set is kept. To keep a custom name, set it before the path; a
        // name set afterwards overwrites the derived one.
        this.filePath = filePath;
        if (TextUtils.isEmpty(fileName)) {
            fileName = FileUtils.getFileName(this.filePath);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeInt(mediaType);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeString(album);
        dest.writeLong(sizeBytes);
        dest.writeString(artist);
    }
}
