/*
 * Reads a file's size, base name and playback duration and posts them, formatted, to
 * cutResultViewModel.fileInfo on the main dispatcher. The duration comes from
 * MediaMetadataRetriever, set first from the path. If that throws, it is set from a read-only
 * descriptor opened on the content URI of the media source matching the file's name and size. Any
 * failure leaves the duration at 0.
 */
package unnamed

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.sylaren.soundrecord.base.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun retrieveFileResult(path: String, cutResultViewModel: CutResultViewModel) {
    val file = File(path)
    val fileSize = file.length()
    val fileName = FileUtils.getNameWithoutExtension(path)
    val retriever = MediaMetadataRetriever()
    val durationMs = runCatching {
        val durationText = retriever.apply {
            try {
                setDataSource(path)
            } catch (e: Exception) {
                e.printStackTrace()
                // fall back to the media source matching this file
                val selectedMediaSource =
                    cutResultViewModel.findMediaSource(path, fileName, fileSize)
                if (selectedMediaSource?.uri != null) {
                    val descriptor = App.application.contentResolver.openFileDescriptor(
                        selectedMediaSource.uri!!,
                        "r"
                    )
                    try {
                        setDataSource(descriptor?.fileDescriptor)
                    } finally {
                        FileUtils.closeQuietly(descriptor)
                    }
                }
            }
        }.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""
        // Missing or empty metadata gives 0; "1500" gives 1500 ms; text that is not a number
        // throws, and runCatching turns that into 0.
        if (!TextUtils.isEmpty(durationText)) durationText.toLong() else 0L
    }.onFailure { it.printStackTrace() }.getOrDefault(0L)
    // Released in its own runCatching so a failure here cannot stop the result from being posted.
    runCatching { retriever.release() }
    val duration = DurationFormatter.format(durationMs)
    val size = FileSizeFormatter.format(fileSize)
    withContext(Dispatchers.Main) {
        cutResultViewModel.fileInfo.value =
            FileInfo(fileName, size, duration)
    }
}
