package app.flow

import java.io.File

object FileNames {
    // Runs the helper selected by the id.
    @JvmStatic
    fun resolve(id: Int, vararg args: Any?): Any? =
        when (id % (0x3A11B7A xor DispatchKey.value())) {
            // the file's path relative to the base
            7 -> (args[0] as File).toRelativeString(args[1] as File)
            else -> null
        }
}
