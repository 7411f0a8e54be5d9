package unnamed;

import android.os.Build;

/**
 * View model of the edit tab (EditFragment). Asks for storage access before a cut, merge or volume
 * action; the host activity's permission result reaches the tab through the main view model's
 * permission result (navState), which runs the pending action again.
 */
public class EditPageViewModel extends BaseTrack {

    public final void requestStoragePermission(BaseActivity<?> activity, MainViewModel mainViewModel) {
        // Runtime permission requests exist only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionHelper.requestStoragePermission(activity);
        }
    }
}
