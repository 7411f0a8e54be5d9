/*
 * Routes an action string to the recording service, binding to it first when needed. When already
 * bound, start hands the action straight to the shared ServiceActionDispatcher. Otherwise it parks
 * the action in pendingAction and binds, and RecordServiceConnection forwards it once
 * onServiceConnected delivers the binder. start, stop and both connection callbacks share the
 * static fields bound, boundService and pendingAction, and a bind failure in start resets them so
 * the next call tries to bind again.
 */
package com.sylaren.soundrecord.recorder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sylaren.soundrecord.base.App;

import unnamed.Analytics;
import unnamed.FileUtils;
import unnamed.Pending;
import unnamed.RecordDeathRecipient;
import unnamed.ServiceActionDispatcher;
import kotlin.text.StringsKt;

public final class RecordServiceLauncher {
    public static final LauncherHolder holder = new LauncherHolder();
    /**
     * Action saved by start until the bind completes; set before bindService and cleared once
     * forwarded, on bind failure, or by stop.
     */
    public static Pending<String, String, String> pendingAction;
    public static RecordService boundService;
    /**
     * Set only after onServiceConnected received a non-null service; together with boundService it
     * decides whether start can skip binding.
     */
    public static boolean bound;
    public static final RecordServiceConnection connection = new RecordServiceConnection();
    public static final RecordDeathRecipient deathRecipient = new RecordDeathRecipient();
    /**
     * Volatile so the unlocked check in LauncherHolder.getInstance sees a fully built object.
     */
    public static volatile RecordServiceLauncher instance;

    public static final class RecordServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast expects the binder returned by RecordService; any other IBinder throws
            // ClassCastException here.
            RecordService.RecordBinder binder = (RecordService.RecordBinder) service;
            boundService = binder.outer;
            RecordService recordService = boundService;
            if (recordService != null) {
                // Registers deathRecipient on the binder so it is notified if the service's
                // process dies.
                binder.linkToDeath(deathRecipient, 0);
                bound = true;
                if (pendingAction != null) {
                    // Lazily creates the shared dispatcher with a double-checked lock, the same
                    // way start does.
                    ServiceActionDispatcher dispatcher = ServiceActionDispatcher.instance;
                    if (dispatcher == null) {
                        synchronized (ServiceActionDispatcher.class) {
                            dispatcher = ServiceActionDispatcher.instance;
                            if (dispatcher == null) {
                                dispatcher = new ServiceActionDispatcher();
                                ServiceActionDispatcher.instance = dispatcher;
                            }
                        }
                    }
                    Pending<String, String, String> pending = pendingAction;
                    // Forwards the parked action once and then clears it, so a later reconnect
                    // does not resend it.
                    dispatcher.sendServiceAction(pending != null ? pending.value : null);
                    pendingAction = null;
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both makes the next start bind again instead of dispatching to a service
            // that is gone; pendingAction is left as it is.
            bound = false;
            boundService = null;
        }
    }

    public static final class LauncherHolder {
        public final RecordServiceLauncher getInstance() {
            RecordServiceLauncher launcher = instance;
            if (launcher == null) {
                synchronized (this) {
                    launcher = instance;
                    if (launcher == null) {
                        launcher = new RecordServiceLauncher();
                        instance = launcher;
                    }
                }
            }
            return launcher;
        }
    }

    public static void start(Context context, String onClick) {
        // Fast path: a live binding lets the action go straight to the dispatcher without a new
        // bind.
        if (bound && boundService != null) {
            ServiceActionDispatcher dispatcher = ServiceActionDispatcher.instance;
            if (dispatcher == null) {
                synchronized (ServiceActionDispatcher.class) {
                    dispatcher = ServiceActionDispatcher.instance;
                    if (dispatcher == null) {
                        dispatcher = new ServiceActionDispatcher();
                        ServiceActionDispatcher.instance = dispatcher;
                    }
                }
            }
            dispatcher.sendServiceAction(onClick);
            return;
        }

        // Stored before binding because onServiceConnected, which reads it, runs later.
        pendingAction = new Pending<>(onClick);
        Intent connectionIntent = new Intent();
        connectionIntent.setClass(context, RecordService.class);
        connectionIntent.setAction(onClick);
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running; on a
        // false return the connection is still unbound to release it.
        if (!App.ServiceLocator.getApplication().bindService(connectionIntent, connection, 1)) {
            App.ServiceLocator.getApplication().unbindService(connection);
            // The event name is a fixed string without the prefix, so the trimming step leaves it
            // unchanged and the failure is reported as RecreateServiceFailed with
            // BindServiceFailed.
            String bindFailEvent = "BindServiceFailed";
            if (bindFailEvent.length() != 0) {
                if (StringsKt.contains(bindFailEvent, "com.sylaren.soundrecord.RecordService.", false)) {
                    bindFailEvent = bindFailEvent.substring(bindFailEvent.lastIndexOf('.') + 1);
                }
                if (bindFailEvent != null && bindFailEvent.length() != 0) {
                    Analytics.reportEvent("RecreateServiceFailed", bindFailEvent);
                }
            }
            // Resetting both lets a later start try to bind from scratch.
            bound = false;
            pendingAction = null;
        }
    }

    /**
     * Unbinds while bound or while a bind is still pending, and clears both first, so repeated
     * calls do nothing.
     */
    public static void stop(Context context) {
        if (bound || pendingAction != null) {
            bound = false;
            pendingAction = null;
            App.ServiceLocator.getApplication().unbindService(connection);
        }
    }
}
