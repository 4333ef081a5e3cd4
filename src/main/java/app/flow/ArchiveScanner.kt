package app.flow

import java.io.File

/** Path segments with "." dropped and ".." folded into the segment before it, as File.normalize does. */
object ArchiveScanner {
    @JvmStatic
    fun dispatchStatic(i: Int, vararg os: Any?): Any? {
        when (i % (0x3a11b7a xor SeedState.getSeed())) {
            6 -> {
                val list = ArrayList<String>()
                for (segment in os[0] as List<*>) {
                    val name = File(segment.toString()).name
                    when {
                        name == "." -> {}
                        name == ".." && list.isNotEmpty() && list.last() != ".." -> list.removeAt(list.size - 1)
                        else -> list.add(segment.toString())
                    }
                }
                return list
            }
        }
        return null
    }
}
