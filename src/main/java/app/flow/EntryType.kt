package app.flow

// The directory entry types ArchiveReader reads: the two record indexes and the string table.
enum class EntryType(val code: Int) {
    PRIMARY(2),
    KEY_TABLE(3),
    SECONDARY(11);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): EntryType? = values().firstOrNull { it.code == code }
    }
}
