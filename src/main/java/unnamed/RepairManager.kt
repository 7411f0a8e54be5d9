/*
 * Saves enough about each recording to repair it later, and repairs files whose recording lacks a
 * valid duration. saveRepairConfig creates the writer held in recorder and stores its settings as
 * JSON under "Repair_" plus the writer's file path. repairFiles reads that entry back through
 * readRepairConfig on an IO coroutine and hands each file to a repairer chosen by extension.
 * startWriter and stopWriter run the writer, and stopWriter(false) deletes its file and stored
 * entries. repairingPaths keeps one path from being repaired twice or deleted mid-repair.
 */
package unnamed

import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sylaren.soundrecord.base.App
import com.sylaren.soundrecord.recorder.RecordConfig
import com.sylaren.soundrecord.recorder.RecordService
import com.sylaren.soundrecord.recorder.RecordSettings
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class RepairManager {

  private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Checks2.createJob())
  /**
   * Set while a scan repairs a file, and cleared by startRepair and at the end of repairFiles;
   * volatile because the scan writes it from an IO thread.
   */
  @Volatile @JvmField var repairing = false
  @JvmField var recorder: AudioSink? = null
  /**
   * Paths in the repair directory now being repaired; every access is wrapped in synchronized on
   * the set.
   */
  val repairingPaths = hashSetOf<String>()

  /**
   * Acts only for an AudioLogWriter with a header and a MIME type starting with "audio"; stores
   * the MIME under "a", the sample rate under "b" and any codec-specific data under "e".
   */
  fun onFormatChanged(format: MediaFormat) {
    val recorder = this.recorder
    if (recorder !is AudioLogWriter) return
    val header = recorder.header ?: return
    format.getString(MediaFormat.KEY_MIME)?.let { audioType ->
      if (audioType.startsWith("audio")) {
        val sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        var ss: String? = null
        format.getByteBuffer("csd-0")?.let { data ->
          if (data.remaining() > 0) {
            val len = data.remaining()
            val output = ByteArray(len)
            data.get(output)
            // Joins the bytes as signed decimals, so bytes 18 and 16 give "18,16" and 0x90 gives
            // -112.
            val sb = StringBuilder()
            for (i in 0 until len) {
              if (i > 0) sb.append(',')
              sb.append(output[i])
            }
            ss = sb.toString()
          }
        }
        try {
          header.put("a", audioType)
          header.put("b", sampleRate)
          if (ss != null) {
            header.put("e", ss)
          }
        } catch (e: JSONException) {
          e.printStackTrace()
        }
      }
    }
  }

  /**
   * Does nothing if a writer already exists; otherwise builds a RecordConfig from
   * RecordService.params, taking fileName from the cached entry's URI when there is one.
   */
  fun saveRepairConfig(recordFile: File) {
    if (recorder == null) {
      RecordSettings.getInstance()
      val params = RecordService.params
      val config = RecordConfig(params.format, params.channelCount, params.bitDepth, params.sampleRate)
      config.bitRate = params.bitRate
      config.filePath = recordFile.absolutePath
      val recording = AppFileCache.getInstance().entries.get(recordFile.absolutePath)
      recording?.uri?.let { uri ->
        config.fileName = uri.toString()
      }
      // Only M4A gets an AudioLogWriter; every other format, WAV and MP3 included, is written by
      // PcmFileWriterThread.
      recorder = if (config.format == RecordConfig.AudioFormat2.M4A) {
        AudioLogWriter(recordFile, config)
      } else if (config.format == RecordConfig.AudioFormat2.WAV) {
        PcmFileWriterThread(recordFile, config)
      } else if (config.format == RecordConfig.AudioFormat2.MP3) {
        PcmFileWriterThread(recordFile, config)
      } else PcmFileWriterThread(recordFile, config)
      val content = recorder?.file?.absolutePath ?: ""
      if (content.isNotEmpty()) {
        var notes: JSONObject = JSONObject()
        try {
          notes.put("format", config.format.extension)
          notes.put("channelConfig", config.channelCount)
          // MP3 stores 2 here in place of the bit depth, and readRepairConfig passes it back as
          // the bit depth.
          notes.put("encodingConfig", if (config.format == RecordConfig.AudioFormat2.MP3) 2 else config.bitDepth)
          notes.put("sampleRate", config.getSampleRate())
          notes.put("bitrate", config.bitRate)
          notes.put("defaultSaveRecordPath", config.filePath)
          notes.put("uriString", config.fileName)
        } catch (e: Exception) {
          e.printStackTrace()
        }
        // The key is passed second; readRepairConfig looks up the same "Repair_" plus absolute
        // path.
        Checks2.putString(notes.toString(), "Repair_" + content)
      }
    }
  }

  /**
   * Without force it returns while a recording runs; when the repair directory cannot be made, the
   * two queued dialogs are removed instead of scanning.
   */
  fun startRepair(force: Boolean) {
    repairing = false
    if (!force && RecordSettings.isRecording()) return
    getRepairDir()?.let { dir ->
      scope.launch(Dispatchers.IO) {
        repairFiles(dir)
      }
    } ?: DialogQueue.Companion.getInstance().apply {
      remove("RepairDialog")
      remove("BackgroundRecordGuideDialog")
    }
  }

  private suspend fun repairFiles(dir: File) {
    var showGuide = true
    val files = dir.listFiles()
    if (files == null || files.isEmpty()) {
      DialogQueue.Companion.getInstance().apply {
        remove("RepairDialog")
        remove("BackgroundRecordGuideDialog")
      }
      return
    }
    // Stays true only if no file reached the duration check, which lengthens the final delay.
    var durationError = true
    var exists: Boolean
    var durationExists: Boolean
    for (file in files) {
      if (!file.exists() || file.isDirectory) {
        continue
      }
      val record = readRepairConfig(file)
      exists = record != null && FileUtils.existsAndNotEmpty(record.filePath)
      durationExists = false
      if (record != null && exists) {
        // mp3 and amr recordings are always repaired
        if (record.filePath?.endsWith(".mp3", true) != true &&
          record.filePath?.endsWith(".amr", true) != true
        ) {
          durationExists = hasValidDuration(record)
          durationError = false
        }
      }
      if (exists && !durationExists) {
        repairing = true
        // add returns false when another scan already holds this path, so the file is skipped.
        if(!synchronized(repairingPaths) { repairingPaths.add(file.absolutePath) }) {
          continue
        }
        if (showGuide) {
          showGuide = false
          scope.launch(Dispatchers.Main) {
            App.eventViewModel.repairEvent.set(true)
          }
        }
        try {
          // Runs the repairer synchronously on this IO thread; the path leaves repairingPaths
          // afterwards even if it throws.
          repairFile(this, record?.filePath ?: "", file.absolutePath)
        } catch (t: Throwable) {
          t.printStackTrace()
        }
        synchronized(repairingPaths) { repairingPaths.remove(file.absolutePath) }
      } else {
        // Reached when the config is missing, the recording is missing or empty, or the duration
        // is valid; the repair file and its keys are deleted unless another scan is repairing it.
        if(!synchronized(repairingPaths) { repairingPaths.contains(file.absolutePath) }) {
          FileUtils.delete(file)
          deleteRepairFiles(file.absolutePath)
        }
        if (durationExists) {
          continue
        }
      }
      // Posted after each repair and for files with no usable config or recording, so record may
      // be null.
      App.eventViewModel.recordConfig.postValue(record)
    }
    // Waits 600 ms when no file was duration-checked and 100 ms otherwise, then clears repairing
    // and dismisses the dialog.
    delay(if (durationError) 600 else 100)
    repairing = false
    DialogQueue.Companion.getInstance().remove("RepairDialog")
  }

  /**
   * If start throws, stopWriter(false) discards the file and its keys, and the exception goes to
   * Crashlytics; a missing component raises an exception that is only printed.
   */
  fun startWriter() {
    try {
      recorder?.apply {
        running = true
        start()
      }
    } catch (e: Exception) {
      e.printStackTrace()
      stopWriter(false)
      try {
        val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
        crashlytics?.recordException(e)
          ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
      } catch (e2: Exception) {
        e2.printStackTrace()
      }
    }
  }

  /**
   * abort true keeps the writer's file and stored keys for a later scan; false deletes both.
   * recorder is always cleared so the next saveRepairConfig builds a fresh writer.
   */
  fun stopWriter(abort: Boolean) {
    recorder?.stopRecording()
    if (!abort) {
      if (recorder != null) {
        FileUtils.delete(recorder?.file)
      }
      deleteRepairFiles(recorder?.file?.absolutePath ?: "")
    }
    recorder = null
  }

  companion object {

    @Volatile private var instance: RepairManager? = null
    @JvmStatic
    fun getInstance(): RepairManager {
      // Double-checked locking on the companion object; the volatile field makes the built
      // instance visible to other threads.
      if (instance == null) {
        synchronized(RepairManager) {
          if (instance == null) {
            instance = RepairManager()
          }
        }
      }
      return instance!!
    }

    @JvmStatic
    fun hasValidDuration(recordConfig: RecordConfig): Boolean {
      var mmr: MediaMetadataRetriever? = null
      try {
        mmr = MediaMetadataRetriever()
        var success = false
        if (!TextUtils.isEmpty(recordConfig.fileName)) {
          try {
            val pfd = App.application.contentResolver
              .openFileDescriptor(Uri.parse(recordConfig.fileName), "r")
            try {
              mmr.setDataSource(pfd!!.fileDescriptor)
            } finally {
              // The descriptor is closed once setting the data source succeeds or fails.
              pfd?.let { FileUtils.closeQuietly(it) }
            }
            success = true
          } catch (ignored: Exception) {}
        }
        if (!success) {
          mmr.setDataSource(recordConfig.filePath)
        }
        var durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""
        var duration = if (TextUtils.isEmpty(durationStr)) 0L else durationStr.toLong()
        // A positive duration still counts as invalid when the date is missing, zero or at the
        // epoch start; a date such as "19700101T000000.000Z" is not a number, so the raw string is
        // checked.
        if (duration > 0) {
          durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE) ?: ""
          val date = if (durationStr.isEmpty()) 0L else durationStr.toLongOrNull()
          val dateStr = if (date != null) formatTime(date) else durationStr
          if (date == 0L || dateStr.startsWith("1970-01-01") || dateStr.startsWith("19700101")) {
            duration = 0L
          }
        }
        return duration > 0
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        mmr?.let {
          try {
            it.release()
          } catch (ignored: Exception) {}
        }
      }
      return false
    }

    /**
     * Uses the default locale and time zone; 0 in UTC gives "1970-01-01_00:00:00", and any failure
     * returns an empty string.
     */
    fun formatTime(time: Long): String {
      return try {
        val df = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")
        val date = Date(time)
        df.format(date)
      } catch (e2: Exception) {
        e2.printStackTrace()
        ""
      }
    }

    // Logs a repair event named after the output file type
    private fun repairStep(outputPath: String, step: String) {
      val event = if (outputPath.endsWith(".wav", ignoreCase = true)) {
        "RepairWav"
      } else if (outputPath.endsWith(".m4a", ignoreCase = true)) {
        "RepairM4A"
      } else if (outputPath.endsWith(".amr", ignoreCase = true)) {
        "RepairAMR"
      } else if (outputPath.endsWith(".mp3", ignoreCase = true)) {
        "RepairMP3"
      } else ""
      if (event.isNotEmpty()) {
        Analytics.logEvent(event, step)
      }
    }

    /**
     * Chooses the repairer by the recording's extension and names events by the output path's. An
     * unsupported extension logs Start and End without repairing. A thrown exception logs Unknown
     * and goes to Crashlytics.
     */
    private fun repairFile(cl: RepairManager, track: String, outputPath: String) {
      val dl = RepairResultListener(cl)
      try {
        repairStep(outputPath, "Start")
        if (track.endsWith(".m4a", true)) {
          M4aRepairer(track, outputPath, dl).repair()
        } else if (track.endsWith(".wav", true)) {
          RepairTask(track, outputPath, dl).repairRecording()
        } else if (track.endsWith(".mp3", true)) {
          Mp3Repairer(track, outputPath, dl).repairRecording()
        } else if (track.endsWith(".amr", true)) {
          AmrRepairer(track, outputPath, dl).repairRecording()
        }
        repairStep(outputPath, "End")
      } catch (ex: Exception) {
        ex.printStackTrace()
        repairStep(outputPath, "Unknown")
        try {
          val crashlytics = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
          crashlytics?.recordException(ex)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        } catch (e2: Exception) {
          e2.printStackTrace()
        }
      }
    }

    @JvmStatic
    fun deleteRepairFiles(path: String?) {
      if (!path.isNullOrEmpty()) {
        Checks2.remove("Repair_" + path)
      }
      if (!path.isNullOrEmpty()) {
        Checks2.remove("RepairMarks_" + path)
      }
      if (!path.isNullOrEmpty()) {
        Checks2.remove("RepairTag_" + path)
      }
    }

    @JvmStatic
    fun readRepairConfig(file: File): RecordConfig? {
      val outfilePath = file.absolutePath
      if (outfilePath.isEmpty()) return null
      val contentValue = Checks2.getString("Repair_" + outfilePath) ?: ""
      if (contentValue.isNotEmpty()) {
        try {
          val json = JSONObject(contentValue)
          val audioFormatExtension = json.getString("format")
          val channelCount = json.getInt("channelConfig")
          val bitDepth = json.getInt("encodingConfig")
          val sampleRate = json.optInt("sampleRate", 44100)
          val bitRate = json.optInt("bitrate", 12800)
          val defaultSaveRecordPath = json.optString("defaultSaveRecordPath", "")
          val uriString = json.optString("uriString", "")
          var audioFormat = RecordConfig.AudioFormat2.values().firstOrNull { it.extension == audioFormatExtension }
            ?: RecordConfig.AudioFormat2.M4A
          val recordConfig = RecordConfig(audioFormat, channelCount, bitDepth, sampleRate)
          recordConfig.bitRate = bitRate
          recordConfig.filePath = defaultSaveRecordPath
          recordConfig.fileName = uriString
          return recordConfig
        } catch (e: JSONException) {
          e.printStackTrace()
        }
      }
      return null
    }

    @JvmStatic
    fun getRepairDir(): File? {
      // Returns null only when the directory is absent and mkdirs fails.
      val outDir = File(App.application.getExternalFilesDir(""), "repair")
      if (!outDir.exists()) {
        if (!outDir.mkdirs()) return null
      }
      return outDir
    }
  }

}
