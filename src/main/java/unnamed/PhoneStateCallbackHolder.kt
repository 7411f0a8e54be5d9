/*
 * Pauses an audio recording that is in progress when a phone call goes off-hook. On older APIs,
 * call state arrives through this PhoneStateListener's onCallStateChanged. On API 31 and above,
 * CallStateCallback forwards its state to that same method, so both paths run one check.
 * stopListening detaches whichever mechanism matches the running SDK.
 */
package unnamed

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.recorder.AudioRecorder
import com.sylaren.soundrecord.recorder.RecordService

class PhoneStateCallbackHolder : PhoneStateListener() {

    @TargetApi(Build.VERSION_CODES.S)
    var telephonyCallback: CallStateCallback? = null

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        super.onCallStateChanged(state, phoneNumber)
        // Pause an ongoing recording once a call goes off-hook
        if (state == TelephonyManager.CALL_STATE_OFFHOOK && AudioRecorder.getInstance()
                .recordState === AudioRecorder.RecordState.RECORDING
        ) {
            RecordService.sendPause(App.application, false)
        }
    }

    fun stopListening(context: Context) {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // On SDK 31 and above, telephonyCallback is unregistered only when it is set and the
        // permission check passes; an exception from unregistering is printed and swallowed.
        if (Build.VERSION.SDK_INT >= 31) {
            if (telephonyCallback != null &&
                PermissionHelper.hasNotificationPermission(context)
            ) {
                try {
                    telephonyManager.unregisterTelephonyCallback(telephonyCallback!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Below SDK 31, listening with LISTEN_NONE stops this listener from receiving any
            // events.
            telephonyManager.listen(this, LISTEN_NONE)
        }
    }

    inner class CallStateCallback : TelephonyCallback(), TelephonyCallback.CallStateListener {

        override fun onCallStateChanged(state: Int) {
            // TelephonyCallback supplies no phone number, so an empty string is passed in its
            // place.
            this@PhoneStateCallbackHolder.onCallStateChanged(state, "")
        }
    }
}
