/*
 * Runs on the UI side once the user confirms. Removing the mark from activity.marks decides
 * whether anything else happens. The remaining marks are then turned into times by the view model,
 * and those times go to both the seek bar and the waveform.
 */
package unnamed;

import com.sylaren.soundrecord.PlayerActivity;

/**
 * Deletes one time mark from PlayerActivity's list once the user confirms, and redraws the marks on
 * the seek bar and the waveform.
 */
public final class MarkDeleteAction implements Runnable {
    public final PlayerActivity activity;
    public final AudioSegment mark;

    public MarkDeleteAction(PlayerActivity activity, AudioSegment mark) {
        this.activity = activity;
        this.mark = mark;
    }

    @Override
    public void run() {
        // remove returns false when the mark is no longer in the list, for example on a second
        // run, so nothing is redrawn or logged twice.
        if (!activity.marks.remove(mark)) {
            return;
        }
        activity.onListChanged("Delete");
        // The times are computed after the removal, so the deleted mark is already gone from them.
        long[] markTimes = activity.getViewModel().getMarkTimes(activity.marks);
        ActivityPlayerBinding binding = activity.binding;
        // When binding is null, only the view refresh is skipped; the list change and the
        // analytics event still happen.
        if (binding != null) {
            // The seek bar takes a boxed list while the waveform takes the raw array, so the same
            // times are copied once.
            java.util.ArrayList<Long> times = new java.util.ArrayList<>();
            for (long time : markTimes) {
                times.add(time);
            }
            binding.seekBar.markers = times;
            binding.seekBar.postInvalidate();
            binding.waveformView.markTimes = markTimes;
            binding.waveformView.postInvalidate();
        }
        Analytics.logEvent("PlayerPage", "DeleteTimeMark");
    }
}
