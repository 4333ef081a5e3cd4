package app.flow

import java.io.IOException

// The archive's file header (ELF layout): its 16-byte ident sets the reader's 32/64-bit form and byte order.
class ArchiveHeader @Throws(IOException::class) constructor(file: EndianFileReader) {
    val directoryOffset: Long
    val entryCount: Int
    val stringTableIndex: Int

    init {
        val ident = file.readBytes(16)
        file.longFormat = ident[4].toInt() == 2
        file.swapBytes = ident[5].toInt() == 2
        file.readShort() // type
        file.readShort() // machine
        file.readInt() // version
        file.readLongAuto() // entry point
        file.readLongAuto() // program header offset
        directoryOffset = file.readLongAuto()
        file.readInt() // flags
        file.readShort() // header size
        file.readShort() // program header entry size
        file.readShort() // program header count
        file.readShort() // directory entry size
        entryCount = file.readShort().toInt() and 0xFFFF
        stringTableIndex = file.readShort().toInt() and 0xFFFF
    }
}
