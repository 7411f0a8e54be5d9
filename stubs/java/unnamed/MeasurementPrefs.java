// Stand-in for the Firebase Analytics (measurement) stored preferences: the session flag and the
// session timeout, each kept in memory.
package unnamed;

public final class MeasurementPrefs {

    /** A stored boolean. */
    public static final class BooleanPref {
        private boolean value;

        public BooleanPref(boolean initial) {
            this.value = initial;
        }

        public boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }

    /** A stored long. */
    public static final class LongPref {
        private long value;

        public LongPref(long initial) {
            this.value = initial;
        }

        public long get() {
            return value;
        }

        public void set(long value) {
            this.value = value;
        }
    }

    public final BooleanPref sessionFlag = new BooleanPref(false);

    public final LongPref timeout = new LongPref(0L);
}
