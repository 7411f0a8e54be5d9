/*
 * A null title sorts as empty text, so it comes first; "apple" and "Banana" order as apple, then
 * Banana.
 */
package unnamed;

import java.util.Comparator;

/** Folder groups by title, ignoring case. */
public final class MediaGroupComparator implements Comparator<MediaGroup> {
    @Override
    public int compare(MediaGroup a, MediaGroup b) {
        return String.CASE_INSENSITIVE_ORDER.compare(a.title == null ? "" : a.title, b.title == null ? "" : b.title);
    }
}
