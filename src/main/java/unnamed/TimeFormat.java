/*
 * Classifies the active network by its capabilities first and reads the telephony radio type only
 * for cellular links. It returns 0 when there is no connectivity service, no capabilities or no
 * internet capability.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

/**
 * The kind of network the device is on: 0 none, 1 slow mobile (2G), 2 3G, 3 Wi-Fi, Ethernet or
 * another network that isn't mobile, 4 fast mobile (4G/5G). NetWorkReceiver and BackupManager read
 * 3 as the network a Wi-Fi-only backup may use.
 */
public final class TimeFormat {

    private TimeFormat() {
    }

    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return 0;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // A link without the internet capability, such as a local-only one, counts as no network.
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return 0;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return 3;
        }
        // A link that is neither Wi-Fi, Ethernet nor cellular, for example Bluetooth, is treated
        // like Wi-Fi.
        if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return 3;
        }
        int type;
        // Without the permission, a 6000 kbps downlink gives 4 and a 3000 kbps one gives 2.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // With no TelephonyManager the type is UNKNOWN, which falls to the default case and
            // gives 4.
            type = tm != null ? tm.getDataNetworkType() : TelephonyManager.NETWORK_TYPE_UNKNOWN;
        } catch (SecurityException e) {
            // reading the radio type needs READ_PHONE_STATE; judge by bandwidth instead
            return caps.getLinkDownstreamBandwidthKbps() >= 5000 ? 4 : 2;
        }
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 1;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 2;
            // LTE, NR, UNKNOWN and any type not listed all land here, so an unrecognised radio
            // counts as fast.
            default:
                return 4;
        }
    }
}
