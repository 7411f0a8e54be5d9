/*
 * Gives MainFragment's pager a fixed count of four pages and builds a new page fragment whenever
 * the pager asks for a position.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The four pages of MainFragment's pager: 0 record, 1 record list, 2 edit, 3 settings.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new RecordFragment();
            case 1:
                return new RecordListFragment();
            case 2:
                return new EditFragment();
            // Any position other than 0 to 2 falls through to the settings page, and with a count
            // of four only position 3 reaches it.
            default:
                return new SettingsFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
