/*
 * Mutable key rendered as the dotted string prefix.count.timestamp, followed by the tag when it is
 * non-empty and then by extra when a config flag allows it. count and timestamp can change after
 * construction, so the string can differ between calls.
 */
package unnamed;

import android.text.TextUtils;

public final class VersionedKey
{
    public final String prefix;
    public int count;
    public long timestamp;
    public final String tag;
    public final Integer extra;

    @Override
    public final String toString() {
        final int count = this.count;
        final long timestamp = this.timestamp;
        // For example, prefix "p", count 2 and timestamp 1700 give "p.2.1700", and tag "t" makes
        // it "p.2.1700.t".
        String s = prefix + "." + count + "." + timestamp;
        final String tag = this.tag;
        if (!TextUtils.isEmpty((CharSequence)tag)) {
            s = s + "." + tag;
        }
        // extra is added only when the flag is on, extra is non-null and the tag is non-empty, so
        // it always follows the tag, as in "p.2.1700.t.5".
        if ((Boolean) ConfigManager.instance.flags.get(ConfigKeys.includeExtra) && this.extra != null && !TextUtils.isEmpty((CharSequence)tag)) {
            final StringBuilder value = new StringBuilder();
            value.append(s);
            value.append(".");
            value.append(this.extra);
            return value.toString();
        }
        return s;
    }

    public VersionedKey(final String prefix, final String tag, final int count, final long timestamp, final Integer extra) {
        this.prefix = prefix;
        this.tag = tag;
        this.count = count;
        this.timestamp = timestamp;
        this.extra = extra;
    }
}
