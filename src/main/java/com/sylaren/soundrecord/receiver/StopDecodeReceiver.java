/*
 * Stops background decoding when its broadcast arrives. It stops DecodeService, resets
 * DecodeServiceManager and unbinds the application from the service if it is bound. It then tries
 * to close the notification shade with the CLOSE_SYSTEM_DIALOGS broadcast. Only if sending that
 * broadcast throws does it fall back to StatusBarManager.collapsePanels through reflection.
 */
package com.sylaren.soundrecord.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.services.DecodeService;

import java.lang.reflect.Method;

import unnamed.DecodeServiceManager;
import unnamed.ServiceHelper;

public final class StopDecodeReceiver extends BroadcastReceiver {

    public final ServiceHelper serviceHelper = new ServiceHelper();

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null) return;

        context.stopService(new Intent(context, DecodeService.class));

        DecodeServiceManager.singleton.getInstance().reset();

        // bound is cleared even when unbindService throws, so a later broadcast does not try to
        // unbind again.
        if (DecodeServiceManager.bound) {
            try {
                App.ServiceLocator.getApplication().unbindService(DecodeServiceManager.connection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DecodeServiceManager.bound = false;
        }
        try {

            context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));

        } catch (Exception e) {
            // fall back to collapsing the status bar through reflection
            Object statusBar = context.getSystemService("statusbar");

            if (statusBar != null) {
                try {
                    Class<?> managerClass = Class.forName("android.app.StatusBarManager");

                    // collapsePanels is looked up as a public method on the platform class and
                    // invoked on the statusbar service object; any failure is printed.
                    Method collapse = managerClass.getMethod("collapsePanels");
                    collapse.setAccessible(true);
                    collapse.invoke(statusBar);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
