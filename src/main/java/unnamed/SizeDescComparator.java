/*
 * Orders AudioFile items by size, largest first, by comparing with the arguments swapped.
 */
package unnamed;

import java.util.Comparator;

public final class SizeDescComparator implements Comparator
{
    @Override
    public final int compare(final Object o, final Object o2) {
        return Long.compare(((AudioFile)o2).size, ((AudioFile)o).size);
    }
}
