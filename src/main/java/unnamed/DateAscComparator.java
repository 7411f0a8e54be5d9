/*
 * Orders AudioFile items by createdAt, oldest first, by negating a swapped comparison.
 */
package unnamed;

import java.util.Comparator;

public final class DateAscComparator implements Comparator
{
    @Override
    public final int compare(final Object o, final Object o2) {
        return -1 * Long.compare(((AudioFile)o2).createdAt, ((AudioFile)o).createdAt);
    }
}
