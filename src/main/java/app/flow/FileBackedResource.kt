/*
 * Declares an abstract resource type that takes a file and hands it to the FileBaseResource
 * constructor.
 */
package app.flow

import java.io.File

abstract class FileBackedResource(file: File) : FileBaseResource(file)
