package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.sylaren.soundrecord.voiceedit.R;

/**
 * Reaches the NavController of MainActivity's nav host (R.id.ls) and navigates on it.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    /** The controller of the activity's nav host; throws when the host is not there. */
    public static NavController findNavController(Activity activity) {
        if (activity instanceof FragmentActivity) {
            Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.ls);
            if (host instanceof NavHostFragment) {
                return ((NavHostFragment) host).getNavController();
            }
        }
        return Navigation.findNavController(activity, R.id.ls);
    }

    /** The controller of the nav host the fragment lives in; throws when there is none. */
    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /**
     * Navigates by action or destination id with the given arguments. defaultsMask is the Kotlin
     * default-argument mask of the callers (arguments left at their defaults). A second tap that
     * arrives after the first navigation, when the id is no longer reachable from the current
     * destination, is ignored instead of throwing.
     */
    public static void navigate(NavController controller, int resId, Bundle args, int defaultsMask) {
        NavDestination current = controller.getCurrentDestination();
        if (current != null && current.getAction(resId) == null && controller.getGraph().findNode(resId) == null) {
            return;
        }
        controller.navigate(resId, args);
    }
}
