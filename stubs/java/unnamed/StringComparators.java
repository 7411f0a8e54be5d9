// Stand-in for the Google Mobile Ads SDK's string comparator with nulls first.
package unnamed;

import java.util.Comparator;

public final class StringComparators {
    private StringComparators() {
    }

    public static final Comparator<String> nullSafe = Comparator.nullsFirst(Comparator.naturalOrder());
}
