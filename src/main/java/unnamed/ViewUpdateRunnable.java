// Stand-in for a renamed Google Mobile Ads SDK internal (play-services-ads is not served): the runnable that
// puts BlurredCoverTask's cover drawable on the overlay. Kind 0 (the only kind used) sets it as the background
// of the overlay activity's window. It sits beside BlurredCoverTask rather than in stubs/ because it reads the
// task's holder.
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final BlurredCoverTask task;
    public final Drawable drawable;

    public ViewUpdateRunnable(int kind, BlurredCoverTask task, Drawable drawable) {
        this.kind = kind;
        this.task = task;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (kind == 0 && task.holder.context instanceof Activity) {
            ((Activity) task.holder.context).getWindow().setBackgroundDrawable(drawable);
        }
    }
}
