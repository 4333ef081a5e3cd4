package app.flow

import java.io.File

// Written from its caller (FirstValueCollector2's relative path): the components of a path with its
// "this directory" and "parent directory" steps resolved, through the served File.normalize().
object PathNormalizer {
    @JvmStatic
    fun dispatch(code: Int, vararg args: Any?): Any? = when (code % (0x3a11b7a xor SeedState.getSeed())) {
        4 -> {
            val path = args[0] as FilePath
            FileIndex.dispatch(3978, path.root.resolve(path.segments.joinToString(File.separator)).normalize())
        }
        else -> null
    }
}
