package unnamed;

/**
 * OK of the pause-on-call permission dialog (ConfirmDialog): while the system still shows the
 * request, asks for the phone permission again (answered in SettingsFragment's
 * onRequestPermissionsResult, request 106); once the user chose "don't ask again", opens the app's
 * details page in the system settings instead.
 */
public final class PermissionConfirmListener implements ConfirmDialog.Listener {

    /** The request code SettingsFragment answers the phone permission under. */
    public static final int REQUEST_CODE_GRANT = 106;

    public final boolean shouldShowRationale;
    public final SettingsFragment fragment;

    public PermissionConfirmListener(boolean shouldShowRationale, SettingsFragment fragment) {
        this.shouldShowRationale = shouldShowRationale;
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        if (!fragment.isAdded()) {
            return;
        }
        if (shouldShowRationale) {
            fragment.requestPermissions(PermissionHelper.phoneStatePermissions, REQUEST_CODE_GRANT);
        } else {
            PermissionHelper.openAppDetailsSettings(fragment.requireContext());
        }
    }
}
