package unnamed;

/**
 * Buttons of the permission dialog of the shared-file entry page, shown after storage access was
 * refused for good: "allow" opens the app's settings and has onResume check again on return
 * (busy stays true, so a still missing permission closes the page); cancel closes the page,
 * which can do nothing without storage access.
 */
public final class PermissionDialogListener implements PermissionDialog.Listener {
    public final SharedUriCopier viewModel;
    public final SharedEntryActivity activity;

    public PermissionDialogListener(SharedUriCopier viewModel, SharedEntryActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public void onConfirm(PermissionDialog dialog) {
        if (activity.isFinishing()) {
            return;
        }
        viewModel.busy.setValue(true);
        activity.resumePending = true;
        PermissionHelper.openAppDetailsSettings(activity);
    }

    @Override
    public void onCancel(PermissionDialog dialog) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
