/*
 * Starts recording, first asking the user for media-projection consent when the chosen audio
 * source needs it. Launcher.start picks the audio source from the configured channel count and
 * either dispatches the start action to RecordService or opens this activity. The activity shows
 * the system capture prompt and stores the granted intent in
 * RecordService.params.projectionIntent. It then dispatches the same start action and always
 * finishes, so it never stays on screen.
 */
package com.sylaren.soundrecord

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle

import com.sylaren.soundrecord.recorder.RecordConfig
import com.sylaren.soundrecord.recorder.RecordService
import com.sylaren.soundrecord.recorder.RecordSettings
import com.sylaren.soundrecord.voiceedit.R

import unnamed.AudioSourceMapper
import unnamed.AudioSourceTypes
import unnamed.BaseActivity
import unnamed.BaseTrack
import unnamed.ShareUtils
import unnamed.ToastUtils

class RequireRecordActivity : BaseActivity<BaseTrack>() {
    
    override fun getLayoutId(): Int {
        return R.layout.ag
    }

    override fun loadData() {}
    override fun initViews() {}

    /**
     * Asks at once for screen-capture consent with request code 1.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val mediaProjectionManager = getSystemService(
            MEDIA_PROJECTION_SERVICE
        ) as MediaProjectionManager

        // On Android 14 and later the request is limited to the default display.
        val captureIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) mediaProjectionManager.createScreenCaptureIntent(
                MediaProjectionConfig.createConfigForDefaultDisplay()
            )
            else mediaProjectionManager.createScreenCaptureIntent()

        // If nothing on the device can handle the capture intent, shows a toast and closes
        // instead.
        if (packageManager.resolveActivity(captureIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) startActivityForResult(
            captureIntent,
            1
        )
        else {
            ToastUtils.show(this,getString(R.string.iv))
            finish()
        }
    }

    /**
     * Does not check requestCode; any result is treated as the capture consent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        RecordSettings.getInstance()
        RecordService.params.apply {
            // Clearing the stored intent on refusal means the next Launcher.start asks again.
            if (resultCode != Activity.RESULT_OK) {
                projectionIntent = null
                ToastUtils.show(this@RequireRecordActivity, getString(R.string.iv))
            } else {
                projectionIntent = data

                RecordService.dispatchAction(
                    this@RequireRecordActivity,
                    "com.sylaren.soundrecord.RecordService.StartRecord"
                )
            }
        }

        // Closes in both branches, after the start action has been dispatched or the toast shown.
        finish()
    }

    /**
     * Entry point for starting a recording from any context.
     */
    object Launcher {
        @JvmStatic
        fun start(context: Context) {
            val params = RecordSettings.getInstance()
            val config: RecordConfig = RecordService.params
            val channels = params.channelCount
            val audioSources = AudioSourceTypes.values(6)
            // Takes the first of AudioSourceTypes.values(6) whose channel count equals the
            // configured one, falling back to 1 if none match.
            val audioSource = audioSources.firstOrNull { AudioSourceMapper.channelCountOf(it) == channels } ?: 1
            val isInternal = audioSource == 5 || audioSource == 6

            // Opens this activity only for source 5 or 6 with no stored projection intent;
            // otherwise recording starts directly.
            if (isInternal && config.projectionIntent == null) {
                val intent = Intent(context, RequireRecordActivity::class.java)
                // A non-Activity context has no task to join, so the intent gets
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) ShareUtils.startActivity(
                    context,
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                else context.startActivity(intent)
            } else RecordService.dispatchAction(
                context,
                "com.sylaren.soundrecord.RecordService.StartRecord"
            )
        }
    }

    override fun bindEvents() {}

    companion object {
        const val INITIAL_FLAG = 0
    }
}
