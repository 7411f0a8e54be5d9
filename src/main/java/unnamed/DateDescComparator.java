/*
 * Orders AudioFile items by createdAt, newest first, by comparing with the arguments swapped.
 */
package unnamed;

import java.util.Comparator;

public final class DateDescComparator implements Comparator
{
    @Override
    public final int compare(final Object o, final Object o2) {
        return Long.compare(((AudioFile)o2).createdAt, ((AudioFile)o).createdAt);
    }
}
