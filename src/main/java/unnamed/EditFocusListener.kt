/*
 * Asks the record fragment's view model to validate the file name when the edit field loses focus.
 */
package unnamed

import android.view.View
import android.widget.EditText

class EditFocusListener(private val owner: RecordFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            owner.viewModel.validateFileName(v as EditText)
        }
    }
}
