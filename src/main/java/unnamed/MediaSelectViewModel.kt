package unnamed

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sylaren.soundrecord.mediaselect.MediaInfoItem
import kotlinx.coroutines.Dispatchers

/**
 * State of the media picker (MediaSelectActivity): the groups LoadMediaDataCoroutine found, which
 * one is shown, the loading flag (also set while a picked file is looked up, see CutFileCoroutine)
 * and how many files are selected for a merge.
 */
class MediaSelectViewModel : BaseTrack() {

    @JvmField
    val loading = MutableLiveData<Boolean>()

    @JvmField
    val mediaGroups = MutableLiveData<List<MediaGroup>>()

    @JvmField
    val groupSelection = MutableLiveData<Int>()

    @JvmField
    val selectedCount = MutableLiveData<Int>()

    /** Newest first (file modification time), then by name. */
    @JvmField
    val mediaComparator: Comparator<MediaInfoItem> =
        compareByDescending<MediaInfoItem> { it.dateModified }.thenBy { it.fileName ?: "" }

    /** Scans the device for audio (mediaType 0) or video (1) in the background. */
    fun loadMediaData(context: Context, mediaType: Int) {
        loading.value = true
        Coroutines.launch(viewModelScope, Dispatchers.IO, LoadMediaDataCoroutine(this, context.applicationContext, mediaType, null), 2)
    }

    companion object {
        /** Column 0 the file path, column 1 the duration in ms. */
        @JvmField
        val AUDIO_PROJECTION = arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION)

        /** Column 0 the file path, then width, height and duration in ms. */
        @JvmField
        val VIDEO_PROJECTION = arrayOf(
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DURATION
        )

        /** A file the picker lists: it has a name, which is not hidden (starting with "."). */
        @JvmStatic
        fun isValidMediaName(name: String?): Boolean = !name.isNullOrEmpty() && !name.startsWith(".")
    }
}
