package unnamed;

import com.sylaren.soundrecord.bean.ListItem;

import java.util.Comparator;

/**
 * Orders list rows by the sort channel of the sort menu (RecordSettings.getChannels()):
 * 1 newest first, 4 oldest first (the two date orders, which get day headers), 3 name A to Z,
 * 6 name Z to A, 2 largest first, 5 smallest first. Any other value orders newest first.
 */
public final class ItemComparator implements Comparator<ListItem> {
    public final int channel;

    public ItemComparator(int channel) {
        this.channel = channel;
    }

    @Override
    public int compare(ListItem a, ListItem b) {
        switch (channel) {
            case 4:
                return Long.compare(a.createdTime, b.createdTime);
            case 3:
                return compareNames(a, b);
            case 6:
                return compareNames(b, a);
            case 2:
                return Long.compare(b.size, a.size);
            case 5:
                return Long.compare(a.size, b.size);
            default:
                return Long.compare(b.createdTime, a.createdTime);
        }
    }

    private static int compareNames(ListItem a, ListItem b) {
        String first = a.getDisplayName();
        String second = b.getDisplayName();
        if (first == null) {
            return second == null ? 0 : -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareToIgnoreCase(second);
    }
}
