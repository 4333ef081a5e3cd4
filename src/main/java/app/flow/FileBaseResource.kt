package app.flow

import java.io.File

// Written from its subclasses (FileBackedResource, DirectoryWalkIterator): a walk state over its
// file, stepping to the next file.
abstract class FileBaseResource(@JvmField val file: File) {
    abstract fun step(): File?
}
