package unnamed;

/**
 * Outcome of a permission request, posted on the main view model's permissionResult and
 * permissionEvent and on App.eventViewModel.permissionResults. granted: the permission asked for
 * is held; allGranted: every permission a recording needs is held; autoStart: a recording should
 * start right away; showDialog: the screen should run its follow-up again.
 */
public final class PermissionResult {
    public boolean granted;
    public boolean allGranted;
    public boolean autoStart;
    public boolean showDialog;

    public PermissionResult(boolean granted, boolean allGranted) {
        this.granted = granted;
        this.allGranted = allGranted;
    }
}
