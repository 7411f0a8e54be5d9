/*
 * Checks typed file names for forbidden characters, starts a recording through a guarded
 * background coroutine, and works out the name to show for the recording. startRecord treats the
 * volatile startingRecord and the RecordSettings silenceTrim value as busy markers. It raises them
 * while it runs and lowers them on each exit after raising them, so a later call can start again.
 * The companion helpers turn byte counts into durations, turn a storage location or output path
 * into a display name, and build an info string from size, format and rate. Results reach
 * observers through the LiveData fields.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import com.sylaren.soundrecord.OutOfSpaceActivity
import com.sylaren.soundrecord.RequireRecordActivity
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.recorder.RecordConfig
import com.sylaren.soundrecord.recorder.RecordSettings
import com.sylaren.soundrecord.recorder.AudioRecorder
import com.sylaren.soundrecord.voiceedit.R
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordFileNamer : BaseTrack() {
    var writeSettingsDialog: WriteSettingsDialog? = null
    var outputUri: Uri? = null
    @Volatile
    @JvmField var startingRecord = false

    var recordStartTime: Long = 0
    @JvmField val fileNameLiveData = MutableLiveData<String>()
    val recordAnalytics = RecordAnalytics()
    @JvmField val lockHelper = ErrorEvent(0)
    @JvmField val errorMessage = MutableLiveData<String>()


    /**
     * A null EditText gives the text "null" through toString, which contains no forbidden
     * character and so passes. On a forbidden character, the message lists the forbidden set and
     * false is returned; otherwise the message is cleared.
     */
    fun validateFileName(editText: EditText?): Boolean {
        val text = editText?.text.toString()
        if (INVALID_FILENAME_PATTERN.matcher(text).find()) {
            errorMessage.setValue(App.instance.getString(R.string.jg, "*\\/\":?<>|"))
            return false
        }
        errorMessage.setValue("")
        return true
    }

    /**
     * Skips the call when there is no context or when either busy marker shows a start already
     * under way.
     */
    fun startRecord(context: Context?) {
        if (context == null || RecordSettings.getInstance().silenceTrim || startingRecord) return
        startingRecord = true

        Coroutines.launch(Coroutines.viewModelScope(this), Dispatchers.IO) {
            // With less than 20 * 1048576 = 20,971,520 available, the out-of-space screen opens
            // instead. startingRecord is cleared on this path, so a later attempt is not blocked.
            if (FileUtils.getAvailableSpace() < 20 * 1048576f) {
                OutOfSpaceActivity.Launcher.start(App.instance, false)

                val tag = RecordAnalytics.getRecordStateName()
                if (tag.isNotEmpty()) {
                    Analytics.logEvent(tag, "OutOfSpace")
                }
                startingRecord = false
                return@launch
            }

            RecordSettings.getInstance().silenceTrim = true
            // This start time is passed to reportCheckAudioTime on both branches below.
            recordStartTime = System.currentTimeMillis()
            startingRecord = true

            // Mode 2 (microphone busy) only posts startRecordEvent on the main dispatcher, for the tip.
            if (unnamed.AudioRecorder.INIT_CHECKER.checkInit() == 2) {
                withContext(Dispatchers.Main) {
                    App.eventViewModel.startRecordEvent.set(true)
                }
                startingRecord = false
                RecordSettings.getInstance().silenceTrim = false
                recordAnalytics.reportCheckAudioTime(recordStartTime)
                return@launch
            } else {
               // Sets looping to 1 and clears the current item, then waits on the main dispatcher
               // for PlayerTask to finish with the controller. Only after that does it clear the
               // tags, markers and timing and open the record screen with the caller's context.
               val itemTrim = PlayerManager.getInstance().getController()
                RecordSettings.getInstance().loopCount = 1
                RecordSettings.getInstance().currentItem = null
                @Suppress("UNCHECKED_CAST") withContext(Dispatchers.Main, PlayerTask(itemTrim, null) as suspend CoroutineScope.() -> Unit)
                RecordSettings.getInstance().tagItems.clear()
                startingRecord = false
                RecordSettings.getInstance().silenceTrim = false
                recordAnalytics.reportCheckAudioTime(recordStartTime)
                RequireRecordActivity.Launcher.start(context)

            }

        }
    }


    companion object {
        /**
         * Matches any one of * \ / " : ? < > |, so find() rejects a name that contains even one of
         * them.
         */
        @JvmField val INVALID_FILENAME_PATTERN: Pattern = Pattern.compile("[*\\\\/\":?<>|]")

        // Utility methods
        @JvmStatic fun bytesToMillis(
            mj: RecordFileNamer,
            l: Long,
            a: RecordConfig.AudioFormat2,
            i: Int,
            i2: Int,
            i3: Int
        ): Long {
            // Duration in milliseconds from a byte count, chosen by the format's position in its enum
            return when (a.ordinal) {
                // Integer division happens before the multiplication by 1000, so results are whole
                // seconds. With l 176400, i 44100 and i3 2, the result is 176400 / 176400 * 1000 =
                // 1000, and l 264600 also gives 1000.
                1 ->
                    l / (i.toLong() * i3 * 2) * 1000

                // i2 / 8 is integer division too: i2 128000 gives 16000, so l 40000 gives 2 * 1000
                // = 2000. An i2 below 8 makes the divisor zero and throws ArithmeticException.
                // Ordinal 3 and ordinals past 4 give 0.
                0, 2, 4 ->
                    l / (i2 / 8) * 1000

                else -> 0
            }
        }

        /**
         * While the recorder is idle or finished, the name comes from the storage location;
         * otherwise it comes from the current output path. Tree URI mode first asks ContentHelper
         * for a path. If that is empty, it builds sdcard plus volumeSuffix plus :// plus a
         * subpath. The extension is stripped at the end, and the save path's name is the fallback
         * when nothing is left.
         */
        @JvmStatic fun getRecordingName(): String {
            var fileName = ""
            val recordState = AudioRecorder.getInstance().recordState
            if (recordState == AudioRecorder.RecordState.IDLE ||
                recordState == AudioRecorder.RecordState.FINISH
            ) {
                val application = App.application
                if (RecordStorage.isTreeUriMode()) {
                    val uri1 = RecordStorage.getInstance().getTreeUri()
                    fileName = ContentHelper.resolvePath(
                        App.application,
                        uri1,
                        !MediaFileUtils.isContentUriString(uri1.toString())
                    ) ?: ""
                    if (fileName.length == 0) {
                        val uri = uri1!!
                        val application2 = application
                        var fileName2 = ""
                        if (uri.scheme == "content") {
                            if (DocumentsContract.isDocumentUri(application2, uri)) {
                                val treeDocumentId =
                                    DocumentsContract.getTreeDocumentId(uri)
                                val split =
                                    treeDocumentId.split(":".toRegex(), 2)
                                        .toTypedArray()
                                // The split on the first colon separates the volume from the path
                                // inside it. An id with no colon is used whole, followed by ://.
                                if (split.size > 1) {
                                    val treeDocumentId1 =
                                        DocumentsContract.getTreeDocumentId(uri)
                                    var split2 =
                                        treeDocumentId1
                                            .split(":".toRegex(), 2)
                                            .toTypedArray()
                                    val subpath: String =
                                        if (DocumentsContract.isDocumentUri(application2, uri)) {
                                            val documentId =
                                                DocumentsContract.getDocumentId(uri)
                                            // When the document is the tree root, the subpath is
                                            // the tree's own path, so tree id primary:Music gives
                                            // Music.
                                            if (treeDocumentId1 == documentId) {
                                                split2[1]
                                            } else {
                                                val split3 = documentId.split(":".toRegex(), 2)
                                                    .toTypedArray()
                                                // For a document on another volume, the name queried
                                                // for that volume's root document is appended to the
                                                // tree path, or used alone when that path is empty.
                                                if (split2[0] != split3[0]) {
                                                    val uri2 =
                                                        DocumentsContract.buildDocumentUriUsingTree(
                                                            uri,
                                                            split3[0] + ":"
                                                        )
                                                    val selection =
                                                        DocumentTree.queryName(
                                                            application2, uri2
                                                        )
                                                    split2[1] =
                                                        if (split2[1].isEmpty()) {
                                                            selection
                                                        } else {
                                                            File(split2[1], selection).path
                                                        }
                                                }
                                                // Joins the tree path and the document path, leaving
                                                // out whichever of them is empty.
                                                if (split3[1].isEmpty()) {
                                                    split2[1]
                                                } else if (split2[1].isEmpty()) {
                                                    split3[1]
                                                } else {
                                                    File(
                                                        split2[1],
                                                        split3[1]
                                                    ).path
                                                }
                                            }
                                        } else {
                                            split2[1]
                                        }
                                    fileName2 = "sdcard" + DocumentTree.volumeSuffix(
                                        split[0]
                                    ) + "://" + subpath
                                } else {
                                    fileName2 = "$treeDocumentId://"
                                }
                            } else {
                                val treeDocumentId3 =
                                    DocumentsContract.getTreeDocumentId(uri)
                                val split6 =
                                    treeDocumentId3.split(":".toRegex(), 2)
                                        .toTypedArray()
                                // With a colon, the part before it picks the volume suffix and the
                                // rest is the path. An id without a colon is taken as the volume
                                // alone.
                                fileName2 =
                                    if (split6.size > 1) {
                                        ("sdcard" + DocumentTree.volumeSuffix(split6[0]) + "://").toString() + split6[1]
                                    } else if (!treeDocumentId3.contains(":")) {
                                        ("sdcard" + DocumentTree.volumeSuffix(treeDocumentId3) + "://").toString()
                                    } else {
                                        "$treeDocumentId3://"
                                    }
                            }
                        } else if (uri.scheme == "file") {
                            fileName2 = DocumentTree.toFile(uri).path
                        }
                        fileName = fileName2
                    }
                } else {
                    fileName = RecordStorage.getInstance().getSavePath() ?: ""
                }
            } else {
                fileName = RecordSettings.getInstance().outputPath
            }
            val displayName = FileUtils.getNameWithoutExtension(fileName) ?: ""
            if (displayName.isEmpty()) {
                val recordName = RecordStorage.getInstance().getSavePath()
                return FileUtils.getNameWithoutExtension(recordName ?: "")
            }
            return displayName
        }

        /**
         * Joins size, format and rate with commas, ending with i as given followed by kHZ. For
         * names ending in amr, m4a, wav or mp3, the format text comes from AudioFormatText.label;
         * any other str is shown unchanged. With j 1048576 and i 44, the result starts with the
         * size text for 1.00 and ends with 44 kHZ.
         */
        @JvmStatic fun formatRecordInfo(i: Int, str: String, j: Long): String {
            var str2: String = str
            var sb: StringBuilder
            if (str.endsWith("amr")) {
                sb = StringBuilder()
                sb.append(formatSizeText(j))
                sb.append(", ")
                str2 = AudioFormatText.label(str)
            } else if (str.endsWith("m4a") || str.endsWith("wav") || str.endsWith("mp3")) {
                sb = StringBuilder()
                sb.append(formatSizeText(j))
                sb.append(", ")
                str2 = AudioFormatText.label(str)
            } else {
                sb = StringBuilder()
                sb.append(formatSizeText(j))
                sb.append(", ")
            }
            sb.append(str2)
            sb.append(", ")
            sb.append(i)
            sb.append(" kHZ")
            return sb.toString()
        }

        @JvmStatic fun formatSizeText(j: Long): String {
            // Divides the byte count by 1048576 and formats it with two decimals in the default
            // locale, so 1572864 gives 1.50, or 1,50 where a comma is the decimal mark. The number
            // is then placed into the string resource lg.
            val string = App.instance.getString(R.string.lg, String.format("%.2f",((j.toFloat() / 1048576).toDouble())))
            return string
        }

    }
}
