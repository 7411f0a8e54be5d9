/*
 * Orders AudioFile items by size, smallest first, by negating a swapped comparison.
 */
package unnamed;

import java.util.Comparator;

public final class SizeAscComparator implements Comparator
{
    @Override
    public final int compare(final Object o, final Object o2) {
        return -1 * Long.compare(((AudioFile)o2).size, ((AudioFile)o).size);
    }
}
