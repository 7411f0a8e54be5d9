package unnamed;

import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.event.SelectWaveProcessingBean;

/**
 * Posted by MainActivity.parseIntentInfo: hands the page and action of the launch intent to
 * MainFragment through selectWaveProcessing, once the pager is set up.
 */
public final class ShowSelectedPageRunnable implements Runnable {
    public final MainActivity activity;
    public final SelectWaveProcessingBean bean;

    public ShowSelectedPageRunnable(MainActivity activity, SelectWaveProcessingBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.getViewModel().selectWaveProcessing.setValue(bean);
    }
}
