/*
 * Signals a file-system failure tied to a single file.
 */
package app.flow

import java.io.File
import kotlin.io.FileSystemException

class FileAccessException(file: File) : FileSystemException(file) {
}
