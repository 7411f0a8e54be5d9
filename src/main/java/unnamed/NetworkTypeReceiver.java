package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.android.exoplayer2.util.Util;

public final class NetworkTypeReceiver extends BroadcastReceiver
{
    public final NetworkMonitor owner;

    public NetworkTypeReceiver(final NetworkMonitor owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        int c = 0;
    Label_0529:
        {
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo;
                try {
                    activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                }
                catch (SecurityException ex) {
                    break Label_0529;
                }
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.isConnected()) {
                        final int type = activeNetworkInfo.getType();
                        if (type != 0 && type != 4 && type != 5) {
                            if (type == 1) {
                                c = 2;
                            }
                            else if (type != 6) {
                                if (type != 9) {
                                    c = '\b';
                                }
                                else {
                                    c = '\u0007';
                                }
                            }
                            else {
                                c = '\u0005';
                            }
                        }
                        else {
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    c = '\u0003';
                                    break Label_0529;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    c = '\u0004';
                                    break Label_0529;
                                case 18:
                                    c = '\u0002';
                                    break Label_0529;
                                case 16:
                                case 19:
                                default:
                                    c = '\u0006';
                                    break Label_0529;
                                case 13:
                                    c = '\u0005';
                                    break Label_0529;
                                case 20:
                                    if (Util.SDK_INT >= 29) {
                                        c = '\t';
                                        break Label_0529;
                                    }
                                    break;
                            }
                            break Label_0529;
                        }
                    }
                    else {
                        c = '\u0001';
                    }
                }
                else {
                    c = '\u0001';
                }
                break Label_0529;
            }
            c = '\0';
        }
        if (Util.SDK_INT >= 31 && c == 5) {
            final TelephonyManager telephonyManager;
            try {
                telephonyManager = (TelephonyManager)context.getSystemService("phone");
            }
            catch (RuntimeException ex) {
                NetworkMonitor.updateNetworkType(this.owner, 5);
                return;
            }
            telephonyManager.getClass();
            try {
                final DisplayInfoCallback callback = new DisplayInfoCallback(this.owner);
                telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                telephonyManager.unregisterTelephonyCallback(callback);
                return;
            }
            catch (RuntimeException ex2) {}
            NetworkMonitor.updateNetworkType(this.owner, 5);
            return;
        }
        NetworkMonitor.updateNetworkType(this.owner, c);
    }
}
