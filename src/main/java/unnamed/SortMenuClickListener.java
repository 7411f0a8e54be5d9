package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

/**
 * Sort menu (R.menu.g) of the list page's toolbar. The chosen order is stored as the sort
 * channel (RecordSettings.getChannels(), key "x86nos0js8"): 1 newest first, 2 largest first,
 * 3 name A to Z, 4 oldest first, 5 smallest first, 6 name Z to A. The list pages then reload in
 * that order.
 */
public final class SortMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final MainFragmentViewModel viewModel;

    public SortMenuClickListener(MainFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        int channel;
        String label;
        if (id == R.id.jv) {
            channel = 1;
            label = "DateDesc";
        } else if (id == R.id.k3) {
            channel = 2;
            label = "SizeDesc";
        } else if (id == R.id.jy) {
            channel = 3;
            label = "NameAsc";
        } else if (id == R.id.jw) {
            channel = 4;
            label = "DateAsc";
        } else if (id == R.id.k4) {
            channel = 5;
            label = "SizeAsc";
        } else if (id == R.id.jz) {
            channel = 6;
            label = "NameDesc";
        } else {
            return false;
        }
        Analytics.logEvent("SortRecordList", label);
        RecordSettings settings = RecordSettings.getInstance();
        if (settings.getChannels() != channel) {
            settings.channels = channel;
            Checks2.putInt(channel, "x86nos0js8");
            MainViewModel mainViewModel = viewModel.mainViewModel;
            if (mainViewModel != null) {
                mainViewModel.reloadEvent.set(true);
            }
        }
        return true;
    }
}
