/*
 * Maps a throwable to user-facing text from the application's string resources.
 */
package unnamed

import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.voiceedit.R
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Turns an error into the text shown to the user.
 */
class ErrorMessages {
    companion object {
        @JvmStatic
        fun messageOf(e: Throwable): String {
            val app = App.application
            // FileNotFoundException is tested before IOException because it is a subclass; any
            // other error shows its own message, or the unknown-error string when that message is
            // null or empty.
            return when (e) {
                is FileNotFoundException -> app.getString(R.string.main_error_file_missing)
                is IOException -> app.getString(R.string.main_error_storage)
                is SecurityException -> app.getString(R.string.main_error_permission)
                else -> e.message?.takeIf { it.isNotEmpty() } ?: app.getString(R.string.main_error_unknown)
            }
        }
    }
}
