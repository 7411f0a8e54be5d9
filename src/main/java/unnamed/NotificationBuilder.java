package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Builds CutterService's notifications: callers set the small icon on notification.icon and the
 * flags with setFlag, then the title, text, progress (progressMax, progress, isIndeterminate) and
 * the content intent; build() turns them into a Notification on the given channel.
 */
public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    /** Holds the icon and flags the caller sets; build() copies them into the result. */
    public final Notification notification = new Notification();
    public int progressMax;
    public int progress;
    public boolean isIndeterminate;
    public PendingIntent contentIntent;
    public CharSequence contentTitle;
    public CharSequence contentText;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public NotificationBuilder setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = title;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        contentText = text;
        return this;
    }

    /** A progress bar shows only when progressMax is above 0 or the progress is indeterminate. */
    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOnlyAlertOnce(true);
        if (progressMax > 0 || isIndeterminate) {
            builder.setProgress(progressMax, progress, isIndeterminate);
        }
        Notification result = builder.build();
        result.flags |= notification.flags;
        return result;
    }
}
