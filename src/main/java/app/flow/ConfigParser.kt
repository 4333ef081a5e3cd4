package app.flow

// One line of a process memory map ("start-end perms offset dev inode path"): the start address, the
// read and execute flags and the mapped file's path.
class ConfigParser(line: String) {
    val firstValue: Long
    val flagOne: Boolean
    val flagThree: Boolean
    val body: String

    init {
        val parts = line.trim().split(Regex("\\s+"), 6)
        firstValue = parts[0].substringBefore('-').toLong(16)
        val perms = parts.getOrElse(1) { "" }
        flagOne = perms.getOrNull(0) == 'r'
        flagThree = perms.getOrNull(2) == 'x'
        body = parts.getOrElse(5) { "" }
    }
}
