package unnamed;

import com.sylaren.soundrecord.mediaselect.MediaInfoItem;

import java.util.List;

/** One group of the media picker: "recent" (everything) or one folder, with its files. */
public final class MediaGroup {
    public final String title;
    public final List<MediaInfoItem> items;

    public MediaGroup(String title, List<MediaInfoItem> items) {
        this.title = title;
        this.items = items;
    }
}
