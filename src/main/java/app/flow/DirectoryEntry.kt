package app.flow

import java.io.IOException

// One entry of the archive's directory (an ELF section header), read at the reader's position.
class DirectoryEntry @Throws(IOException::class) constructor(file: EndianFileReader) {
    val nameOffset: Int = file.readInt()
    val type: Int = file.readInt()
    val flags: Long = file.readLongAuto()
    val address: Long = file.readLongAuto()
    val dataOffset: Long = file.readLongAuto()
    val size: Long = file.readLongAuto()
    val link: Int = file.readInt()
    val info: Int = file.readInt()
    val alignment: Long = file.readLongAuto()
    val recordSize: Long = file.readLongAuto()
}
