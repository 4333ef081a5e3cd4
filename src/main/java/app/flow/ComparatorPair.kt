package app.flow

import java.io.File

/** Resolves a relative file against a base, as File.resolve does. */
object ComparatorPair {
    @JvmStatic
    fun resolveFile(i: Int, vararg os: Any?): Any? {
        when (i % (0x3a11b7a xor SeedState.getSeed())) {
            5 -> return (os[0] as File).resolve(os[1] as File)
        }
        return null
    }
}
