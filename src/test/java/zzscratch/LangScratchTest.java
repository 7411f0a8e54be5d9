package zzscratch;

import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.fragments.MainFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import unnamed.Checks2;
import unnamed.ShellHarness;

@RunWith(RobolectricTestRunner.class)
public class LangScratchTest {
    @Test
    public void german() {
        Checks2.put(1, "x86xos0js26");
        com.sylaren.soundrecord.recorder.RecordSettings.getInstance().autoStopMode = 1;
        com.sylaren.soundrecord.base.App.instance.setLocale(java.util.Locale.GERMAN);
        MainActivity main = ShellHarness.startMain(null).get();
        MainFragment mf = ShellHarness.mainFragment(main);
        System.out.println("SCRATCH mf=" + mf + " view=" + (mf == null ? null : mf.getView()));
        TabLayout tabs = ShellHarness.find(mf.requireView(), TabLayout.class);
        System.out.println("SCRATCH tabs=" + tabs.getTabCount() + " sel=" + tabs.getSelectedTabPosition());
        tabs.getTabAt(3).select();
        for (int k = 0; k < 20; k++) ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        System.out.println("SCRATCH sel=" + tabs.getSelectedTabPosition() + " pager=" + mf.binding.viewPager.getCurrentItem());
        for (Fragment f : mf.getChildFragmentManager().getFragments()) System.out.println("SCRATCH child " + f + " view=" + (f.getView() != null) + " state=" + f.getLifecycle().getCurrentState());
        System.out.println("SCRATCH main destroyed=" + main.isDestroyed() + " finishing=" + main.isFinishing());
    }
}
