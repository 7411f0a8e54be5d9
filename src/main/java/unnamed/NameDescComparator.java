/*
 * Orders AudioFile items by name, case-insensitively, from Z to A, by negating
 * compareToIgnoreCase.
 */
package unnamed;

import java.util.Comparator;

public final class NameDescComparator implements Comparator
{
    @Override
    public final int compare(final Object o, final Object o2) {
        final AudioFile to = (AudioFile)o;
        final AudioFile to2 = (AudioFile)o2;
        // Nulls are handled as in the ascending order and are not reversed. A null item or null
        // first name returns -1, and a null second name returns 1.
        int n = -1;
        if (to != null && to2 != null) {
            final String b = to.name;
            if (b == null) {
                return -1;
            }
            final String b2 = to2.name;
            if (b2 == null) {
                return 1;
            }
            n = -1 * b.compareToIgnoreCase(b2);
        }
        return n;
    }
}
