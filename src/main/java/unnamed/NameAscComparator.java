/*
 * Orders AudioFile items by name, case-insensitively, from A to Z.
 */
package unnamed;

import java.util.Comparator;

public final class NameAscComparator implements Comparator
{
    @Override
    public final int compare(final Object o, final Object o2) {
        final AudioFile to = (AudioFile)o;
        final AudioFile to2 = (AudioFile)o2;
        // Returns -1 whenever either item is null. A null first name returns -1; a null second
        // name returns 1. Example: names "b" and "A" compare positive, so "A" sorts first.
        int compareToIgnoreCase = -1;
        if (to != null && to2 != null) {
            final String b = to.name;
            if (b == null) {
                return -1;
            }
            final String b2 = to2.name;
            if (b2 == null) {
                return 1;
            }
            compareToIgnoreCase = b.compareToIgnoreCase(b2);
        }
        return compareToIgnoreCase;
    }
}
