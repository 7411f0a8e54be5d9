package unnamed

import android.view.View
import com.sylaren.soundrecord.CutterActivity
import com.sylaren.soundrecord.voiceedit.R

/**
 * The cutter's discard dialog (layout ba): R.id.fk discards the edit and closes the cutter,
 * R.id.dg keeps editing. The dialog itself is dismissed by the DialogClickListener around this.
 */
class DiscardConfirmCallback(private val activity: CutterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.fk) {
            Analytics.logEvent("CutterDiscardDialog", "Discard")
            activity.finish()
        } else {
            Analytics.logEvent("CutterDiscardDialog", "Cancel")
        }
    }
}
