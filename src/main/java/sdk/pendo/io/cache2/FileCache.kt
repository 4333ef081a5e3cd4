/*
 * Keeps one BufferedFileWriter per file, cached by directory plus file name, so repeated opens of
 * the same file reuse a single writer. open looks up the cache, can refuse with null when the file
 * already exists, lets an OpenMode reuse or create the writer, and stores the result. The init
 * block subscribes to app state so that clear flushes every cached writer when the app goes to the
 * background. Flushed writers stay in the map.
 */
package sdk.pendo.io.cache2

import java.io.File
import sdk.pendo.io.events.Hub
import sdk.pendo.io.logging.PendoLogger

class FileCache {

    /**
     * Keyed by directory path plus file name, so "/data/x" and "log.txt" give "/data/xlog.txt".
     * Entries are only added or replaced here, never removed.
     */
    private val openFiles = HashMap<String, BufferedFileWriter>()

    init {
        // Flush all open files whenever the app moves to the background
        Hub.getInstance().stateObservable.a { IsInBackground(it) }.a({ clear() }, { })
    }

    /**
     * This function will create a new object if not found in the cache
     */
    fun open(
        fileName: String,
        fileLocation: File,
        openMode: OpenMode = OpenMode.Create(),
        failIfExist: Boolean = false
    ): BufferedFileWriter? {
        return try {
            val currentVal = openFiles[fileLocation.path + "" + fileName]
            // With failIfExist set, an existing file (judged by the cached writer if there is one,
            // else by the disk) makes the throw below caught, so open returns null.
            if (failIfExist && isStale(currentVal, fileName, fileLocation)) {
                throw Exception("")
            }

            val fileWriter = openMode.open(currentVal, fileName, fileLocation)
            // File.toString returns its path, so this key matches the lookup key above.
            openFiles[fileLocation.toString() + "" + fileName] = fileWriter
            fileWriter
        } catch (e: Exception) {
            PendoLogger.d(e, "")
            null
        }
    }

    private fun isStale(file: BufferedFileWriter?, fileName: String, fileLocation: File): Boolean {
        // A cached writer's own exists check takes precedence over checking the path on disk.
        return file?.exists() ?: File(fileLocation, fileName).exists()
    }

    /**
     * This will flush all the files
     */
    fun clear() {
        openFiles.values.forEach { writer -> writer.flush() }
    }

    sealed class OpenMode {
        val mode: Int = -1
        lateinit var file: File
        abstract fun open(file: BufferedFileWriter?, fileName: String, fileLocation: File): BufferedFileWriter
        fun resolveFile(fileName: String, fileLocation: File): File {
            return File(fileLocation, fileName)
        }

        class Create : OpenMode() {
            override fun open(
                file: BufferedFileWriter?,
                fileName: String,
                fileLocation: File
            ): BufferedFileWriter {
                // A cached writer is reused as is. Otherwise any existing file is deleted first,
                // so the new writer starts on an empty file.
                return if (file != null) {
                    this.file = file.file
                    file
                } else {
                    this.file = resolveFile(fileName, fileLocation)
                    if (this.file.exists()) {
                        this.file.delete()
                    }
                    this.file.createNewFile()
                    BufferedFileWriter(this.file, 0)
                }
            }

            fun validateMode(mode: Int): Boolean {
                // Only 0 and 1 pass; any other value throws.
                if (mode != 0 && mode != 1)
                    throw Exception("")
                return true
            }
        }

        companion object
    }

    object IsInBackground : (Hub.AppState) -> Boolean {
        override fun invoke(state: Hub.AppState): Boolean {
            return state == Hub.AppState.IN_BACKGROUND
        }
    }

    companion object {
        fun getInstance(): FileCache {
            // Created lazily on the first call, with no locking.
            if (instance == null) {
                instance = FileCache()
            }
            return instance!!
        }

        private var instance: FileCache? = null
    }
}
