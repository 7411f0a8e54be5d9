/*
 * Renders the home-screen recording widget from the recorder's live state and wires each widget
 * button to a broadcast that RecordWidgetReceiver handles. Redraws come from the system
 * APPWIDGET_UPDATE broadcast or from the UpdateWidgetAction that WidgetUpdater sends to this
 * provider; both rebuild the full RemoteViews in updateWidgetViews. The static widgetDisabled flag
 * is set on disable and cleared on enable, update and option changes, so WidgetUpdater can skip
 * work when no widget is in use.
 */
package com.sylaren.soundrecord.receiver;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.RemoteViews;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import unnamed.DurationFormatter;
import androidx.lifecycle.MutableLiveData;
import unnamed.ShareUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RecordWidgetProvider extends AppWidgetProvider {

    /**
     * Static and held in process memory only; it starts false.
     */
    public static boolean widgetDisabled;
    public static long lastWidgetTime;

    /**
     * Calls super first so the base class still dispatches onUpdate, onEnabled and the other
     * callbacks. Only the two update actions then rebuild the layout.
     */
    @Override public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        if (context == null) {
            return;
        }

        // A fresh RemoteViews is built on each call, so updateWidgetViews must set every
        // visibility, icon and click binding again.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.ci);
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            action = "";
        }

        if (Intrinsics.areEqual(action, "android.appwidget.action.APPWIDGET_UPDATE") || Intrinsics.areEqual(action, "UpdateWidgetAction")) {
            updateWidgetViews(views, context);
        }
    }

    public static final class WidgetUpdater {

        /**
         * Sends UpdateWidgetAction only when at least one widget is placed; a null manager or an
         * empty id list returns early. If reading the ids throws, the exception is printed and the
         * broadcast is still sent.
         */
        public static void requestWidgetUpdate() {
            if (RecordWidgetProvider.widgetDisabled) return;

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(App.ServiceLocator.getApplication());
            int[] widgetIds = null;

            try {
                if (widgetManager != null) {
                    ComponentName componentName = new ComponentName(App.ServiceLocator.getApplication(), RecordWidgetProvider.class);
                    widgetIds = widgetManager.getAppWidgetIds(componentName);
                }

                if (widgetIds == null) return;
                if (widgetIds.length == 0) return;

            } catch (Exception e) {
                e.printStackTrace();
            }

            Application app = App.ServiceLocator.getApplication();

            Intent intent = new Intent(app, RecordWidgetProvider.class);
            intent.setAction("UpdateWidgetAction");

            try {
                App.ServiceLocator.getApplication().sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the elapsed time from the first element of the recorder's timing LiveData pair, using
     * 0 when the pair or its value is null. While recording, it shows the timer, the mark button,
     * pause/resume and stop, with the pause/resume icon chosen from the record state. Otherwise
     * the text reads 00:00 and only the start button shows. Any exception is printed rather than
     * thrown.
     */
    public static void updateWidgetViews(RemoteViews views, Context context) {
        try {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);

            if (manager == null) return;

            RecordSettings.getInstance();
            Pair durationPair = (Pair)
                    ((MutableLiveData) AudioRecorder.getInstance()
                            .eventDispatcher
                            .timing)
                            .getValue();

            long durationMs = 0L;
            if (durationPair != null) {
                Long v = (Long) durationPair.first;
                durationMs = v == null ? 0L : v;
            }

            String durationText = DurationFormatter.format(durationMs);

            // Default icons are set on every rebuild, before the state-dependent changes below.
            views.setImageViewResource(R.id.tb, R.drawable.f1);
            views.setImageViewResource(R.id.rk, R.drawable.d3);
            views.setImageViewResource(R.id.rq, R.drawable.gy);

            boolean inited = RecordSettings.getInstance().isRecording();
            if (inited) {
                views.setTextViewText(R.id.fr, durationText);
                views.setViewVisibility(R.id.tb, View.VISIBLE);
                views.setViewVisibility(R.id.rk, View.GONE);

                views.setViewVisibility(R.id.my, View.VISIBLE);
                views.setViewVisibility(R.id.rq, View.VISIBLE);

                boolean isPaused = RecordSettings.getRecordHelper().getValue() == AudioRecorder.RecordState.PAUSE;
                if (isPaused) {
                    views.setImageViewResource(R.id.my, R.drawable.g6);
                } else {
                    views.setImageViewResource(R.id.my, R.drawable.g3);
                }

            } else {
                views.setTextViewText(R.id.fr, "00:00");
                views.setViewVisibility(R.id.tb, View.GONE);
                views.setViewVisibility(R.id.rk, View.VISIBLE);

                views.setViewVisibility(R.id.my, View.GONE);
                views.setViewVisibility(R.id.rq, View.GONE);
            }


            // Launch is bound to both the container and the timer text, so tapping either opens
            // the app.
            bindWidgetAction(views, context, R.id.jl, "LaunchWidgetAction");
            bindWidgetAction(views, context, R.id.fr, "LaunchWidgetAction");

            bindWidgetAction(views, context, R.id.rk, "StartRecordWidgetAction");
            bindWidgetAction(views, context, R.id.my, "ResumePauseRecordWidgetAction");
            bindWidgetAction(views, context, R.id.rq, "StopRecordWidgetAction");
            bindWidgetAction(views, context, R.id.tb, "AddTimeMark");

            // Found ids are updated directly; if the lookup throws or finds none, the update goes
            // by component name instead.
            int[] ids = null;

            try {
                ComponentName componentName = new ComponentName(context, RecordWidgetProvider.class);
                ids = manager.getAppWidgetIds(componentName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ids != null && ids.length != 0) {
                manager.updateAppWidget(ids, views);

            } else {
                ComponentName componentName = new ComponentName(context, RecordWidgetProvider.class);
                manager.updateAppWidget(componentName, views);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each button targets RecordWidgetReceiver, not this provider. The request code is a random
     * int from 0 to 9998; for example, a random value of 0.5 gives 4999. The PendingIntent flags
     * come from ShareUtils.
     */
    public static void bindWidgetAction(RemoteViews views, Context context, int viewId, String action) {
        Intent intent = new Intent(context, RecordWidgetReceiver.class);
        intent.setAction(action);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                (int) (Math.random() * 9999),
                intent,
                ShareUtils.getPendingIntentFlags()
        );

        views.setOnClickPendingIntent(viewId, pendingIntent);
    }

    /**
     * Any sign that a widget is live clears widgetDisabled.
     */
    @Override public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        widgetDisabled = false;
    }

    @Override public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * Runs when the last widget is removed; after that requestWidgetUpdate does nothing until a
     * widget is enabled or updated again.
     */
    @Override public final void onDisabled(Context context) {
        super.onDisabled(context);
        widgetDisabled = true;
    }

    @Override public final void onEnabled(Context context) {
        super.onEnabled(context);
        widgetDisabled = false;
    }

    @Override public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        widgetDisabled = false;
    }
}
