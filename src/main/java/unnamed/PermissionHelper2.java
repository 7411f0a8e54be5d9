/*
 * Extends ContextCompat with a zero DEFAULT_FLAGS constant and two callback interfaces, one for a
 * single action and one for permission request results.
 */
package unnamed;

public final class PermissionHelper2 extends androidx.core.content.ContextCompat {
    public static final int DEFAULT_FLAGS;

    public interface ActionCallback {
        void onAction();
    }

    public interface PermissionCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
