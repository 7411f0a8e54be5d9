package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.lang.reflect.Field;
import java.util.ArrayDeque;

/**
 * Fragment navigator of the main screen's nav host that hides the page it leaves instead of
 * replacing it, so the main page keeps its state (tabs, list position, player) while favourites,
 * the recycle bin or the information page are shown on top. Going back pops the transaction: the
 * shown page is removed and the hidden one shown again.
 */
@Navigator.Name("fragment")
public final class HideShowNavigator extends FragmentNavigator {

    private final Context context;
    private final FragmentManager manager;
    private final int containerId;

    public HideShowNavigator(Context context, FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    @Override
    public NavDestination navigate(Destination destination, Bundle args, NavOptions navOptions,
                                   Navigator.Extras navigatorExtras) {
        if (manager.isStateSaved()) {
            return null;
        }
        String className = destination.getClassName();
        if (className.charAt(0) == '.') {
            className = context.getPackageName() + className;
        }
        ArrayDeque<Integer> backStack = backStack();
        int destId = destination.getId();
        boolean initialNavigation = backStack.isEmpty();
        boolean singleTop = navOptions != null && !initialNavigation && navOptions.shouldLaunchSingleTop()
                && backStack.peekLast() == destId;
        if (singleTop) {
            return null;
        }

        FragmentTransaction ft = manager.beginTransaction();
        if (navOptions != null) {
            int enter = Math.max(navOptions.getEnterAnim(), 0);
            int exit = Math.max(navOptions.getExitAnim(), 0);
            int popEnter = Math.max(navOptions.getPopEnterAnim(), 0);
            int popExit = Math.max(navOptions.getPopExitAnim(), 0);
            if (enter != 0 || exit != 0 || popEnter != 0 || popExit != 0) {
                ft.setCustomAnimations(enter, exit, popEnter, popExit);
            }
        }
        Fragment current = manager.getPrimaryNavigationFragment();
        if (current != null) {
            ft.hide(current);
        }
        Fragment fragment = instantiateFragment(context, manager, className, args);
        fragment.setArguments(args);
        ft.add(containerId, fragment, String.valueOf(destId));
        ft.setPrimaryNavigationFragment(fragment);
        if (!initialNavigation) {
            ft.addToBackStack((backStack.size() + 1) + "-" + destId);
        }
        ft.setReorderingAllowed(true);
        ft.commit();
        backStack.add(destId);
        return destination;
    }

    /** FragmentNavigator's own back stack of destination ids, which popBackStack pops. */
    @SuppressWarnings("unchecked")
    private ArrayDeque<Integer> backStack() {
        try {
            Field field = FragmentNavigator.class.getDeclaredField("mBackStack");
            field.setAccessible(true);
            return (ArrayDeque<Integer>) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
