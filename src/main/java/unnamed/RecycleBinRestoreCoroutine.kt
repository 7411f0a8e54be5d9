/*
 * Moves recordings out of the recycle bin one path at a time and updates each matching database
 * row. run walks the list in order and calls moveFileFromRecycle for each path. That method picks
 * a target folder, avoids name clashes, moves the file, rescans media and stores source and target
 * paths on the shared manager. A failed move starts the failure callback and stops the loop.
 * Skipped paths do not stop it. Success is reported on the main dispatcher only for a non-empty
 * list with no failed move.
 */
package unnamed

import com.sylaren.soundrecord.base.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecycleBinRestoreCoroutine(private val manager: RecycleBinManager, private val filePaths: List<String>, private val listener: RecycleBinManager.TaskCallback?) {
    suspend fun run() {
        // flag stays false for an empty list, so no success callback fires.
        var flag = false
        if (filePaths.isNotEmpty()) {
            Analytics.logEvent("RecycleBinOption", "StartRestoreFromRecycle")
            var flag2 = true
            val iterator = filePaths.iterator()
            while (iterator.hasNext()) {
                val recycleFilePath = iterator.next()
                if (recycleFilePath.isNotEmpty()) {
                    val result: RecycleBinManager.MoveResult = moveFileFromRecycle(recycleFilePath)
                    // Status 2 ends the whole restore. Files moved earlier keep their new location
                    // and updated rows.
                    if (result.status == 2) {
                        flag2 = false
                        break
                    }
                    if (result.status == 0) {
                        val dao = App.injector.getRepository()
                        // A file that has moved but has no row for its old path leaves the
                        // database unchanged.
                        val record: AudioFile = dao.findByPath(recycleFilePath) ?: continue
                        val path: String = result.targetPath
                        val targetFile: File = File(path)
                        if (targetFile.exists()) {
                            record.modifiedAt = targetFile.lastModified()
                        }

                        record.path = path
                        record.recycledAt = -1L
                        dao.update(record)
                    }
                }
            }
            flag = flag2
        }

        if (flag) {
            withContext(Dispatchers.Main) {
                RecycleBinRestoreSuccessCoroutine(listener, manager).run()
            }
        }
    }

    // Status 0: moved, 1: skipped, 2: move failed (stops the restore)
    private fun moveFileFromRecycle(recycleFilePath: String): RecycleBinManager.MoveResult {
        if (recycleFilePath.isEmpty()) {
            return RecycleBinManager.MoveResult(1, "", "")
        }
        val sourceFile = File(recycleFilePath)
        manager.sourcePath = recycleFilePath
        if (!sourceFile.exists()) {
            // When the source file is missing, its row is removed and the path counts as skipped.
            App.injector.getRepository().deleteByPath(recycleFilePath)
            return RecycleBinManager.MoveResult(1, "", "")
        }
        val fileName = FileUtils.getFileName(recycleFilePath) ?: return RecycleBinManager.MoveResult(1, "", "")
        // Paths under recycleBin/others/ go to RecordStorage's path if it exists or can be
        // created. Otherwise, or on any exception, they go to the default record directory.
        val isOthers = recycleFilePath.contains("/recycleBin/others/", false)
        var targetDir = File(FileUtils.getDefaultRecordDir())
        if (isOthers) {
            try {
                val mediaPath: String = RecordStorage.getStoragePath()
                if (mediaPath.isNotEmpty()) {
                    val mediaDir = File(mediaPath)
                    if (mediaDir.exists() || mediaDir.mkdirs()) {
                        targetDir = mediaDir
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            return RecycleBinManager.MoveResult(1, "", "")
        }
        var targetFile = File(targetDir, fileName)
        // Append "(n)" before the extension until the name is free
        if (targetFile.exists() && sourceFile.length() != targetFile.length()) {
            val dotIndex = fileName.lastIndexOf('.')
            val parts = if (dotIndex >= 0) listOf(fileName.substring(0, dotIndex), fileName.substring(dotIndex)) else listOf(fileName, "")
            var index = 1
            do {
                targetFile = File(targetDir, parts[0] + "(" + index + ")" + parts[1])
                index++
            } while (targetFile.exists())
        }
        manager.targetPath = targetFile.absolutePath
        var moved = FileUtils.moveFile(App.application, sourceFile, targetFile)
        if (!moved) {
            // When the plain move fails and the target folder is the new storage path, the move is
            // retried through the document tree. An exception there counts as a failure.
            if (RecordStorage.isNewStoragePath(File(manager.targetPath!!).parent)) {
                try {
                    moved = DocumentTree.moveToDocumentTree(
                        App.application,
                        sourceFile,
                        DocumentTree(App.application).getTreeUri(),
                        targetFile.name
                    ) != null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (!moved) {
            // The failure callback is launched on the manager's scope and is not awaited here.
            manager.scope.launch {
                RecycleBinRestoreFailureCoroutine(listener, manager).run()
            }
            return RecycleBinManager.MoveResult(2, "", "")
        }
        // Both the old and the new path are rescanned after a successful move.
        MediaFileUtils.scanMediaFile(App.application, sourceFile.absolutePath)
        MediaFileUtils.scanMediaFile(App.application, targetFile.absolutePath)
        RecycleBinManager.updateRecordPath(sourceFile.absolutePath, targetFile.absolutePath)
        return RecycleBinManager.MoveResult(0, sourceFile.absolutePath, targetFile.absolutePath)
    }
}
