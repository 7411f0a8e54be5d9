// Stand-in for ExoPlayer's set of int flags (FlagSet) behind MediaPlayback.CommandSet: equal when
// the same flags are set, built with a Builder.
package unnamed;

import android.util.SparseBooleanArray;

/**
 * Int flag set, equal when the same flags are set.
 */
public final class BitFlags {

    public static final class Builder {
        private final SparseBooleanArray flags = new SparseBooleanArray();

        public Builder add(int flag) {
            flags.append(flag, true);
            return this;
        }

        /**
         * Builder stays usable after build here; ExoPlayer's FlagSet.Builder throws on later
         * calls.
         */
        public BitFlags build() {
            return new BitFlags(flags.clone());
        }
    }

    private final SparseBooleanArray flags;

    public BitFlags(SparseBooleanArray flags) {
        this.flags = flags;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BitFlags)) {
            return false;
        }
        SparseBooleanArray them = ((BitFlags) other).flags;
        if (flags.size() != them.size()) {
            return false;
        }
        for (int i = 0; i < flags.size(); i++) {
            if (flags.keyAt(i) != them.keyAt(i) || flags.valueAt(i) != them.valueAt(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = flags.size();
        for (int i = 0; i < flags.size(); i++) {
            hash = 31 * hash + flags.keyAt(i);
        }
        return hash;
    }
}
