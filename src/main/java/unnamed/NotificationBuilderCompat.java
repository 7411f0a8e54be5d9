package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Builds a Notification below API 26, where channels do not exist: callers fill the notification
 * (icon, views) directly and set its flags here; build() adds the title and content intent.
 */
public final class NotificationBuilderCompat {
    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public CharSequence contentTitle;

    public NotificationBuilderCompat(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    public NotificationBuilderCompat setContentTitle(CharSequence title) {
        contentTitle = title;
        return this;
    }

    public NotificationBuilderCompat setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        notification.contentIntent = contentIntent;
        if (contentTitle != null) {
            notification.tickerText = contentTitle;
        }
        return notification;
    }
}
