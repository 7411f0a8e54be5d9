/*
 * Looks up the two private FragmentManager fields once, when the class loads, and makes them
 * accessible. With either field missing, every getter returns false and every setter is skipped,
 * which a caller cannot tell apart from a real false; isSupported tells them apart.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;

/**
 * The saved-state and stopped flags of a FragmentManager (mStateSaved, mStopped, private in
 * fragment 1.3.6), read and written by reflection for PdfViewUtils.runWithoutStateLoss. When the
 * fields can't be found, isSupported is false and the setters do nothing.
 */
public final class FragmentStateFlags {
    /**
     * Both lookups run in the static initializer; find catches the failure, so loading this class
     * does not throw.
     */
    private static final Field STATE_SAVED = find("mStateSaved");
    private static final Field STOPPED = find("mStopped");

    private FragmentStateFlags() {
    }

    private static Field find(String name) {
        try {
            Field field = FragmentManager.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException | RuntimeException e) {
            // RuntimeException also covers a failing setAccessible, which likewise leaves the
            // field null.
            return null;
        }
    }

    public static boolean isSupported(FragmentManager manager) {
        return manager != null && STATE_SAVED != null && STOPPED != null;
    }

    public static boolean isStateSaved(FragmentManager manager) {
        return get(STATE_SAVED, manager);
    }

    public static void setStateSaved(FragmentManager manager, boolean value) {
        set(STATE_SAVED, manager, value);
    }

    public static boolean isStopped(FragmentManager manager) {
        return get(STOPPED, manager);
    }

    public static void setStopped(FragmentManager manager, boolean value) {
        set(STOPPED, manager, value);
    }

    private static boolean get(Field field, FragmentManager manager) {
        try {
            // A null manager makes getBoolean throw NullPointerException, which is not caught
            // here; isSupported returns false for null.
            return field != null && field.getBoolean(manager);
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    private static void set(Field field, FragmentManager manager, boolean value) {
        try {
            if (field != null) {
                field.setBoolean(manager, value);
            }
        } catch (IllegalAccessException ignored) {
        }
    }
}
