/*
 * Function object taking an Int that never returns: each call ignores its argument and throws
 * IndexOutOfBoundsException whose message comes from ue18u908.Ū followed by the stored index.
 */
package app.flow

import app.flow._u5d9_6
import app.flow.ue18u908
import kotlin.jvm.internal.Lambda

class IndexErrorFn(@JvmField val index: Int) : Lambda<Nothing>(1), (Int) -> Nothing {
    override fun invoke(item: Int): Nothing {
        val key1 = _u5d9_6.ρ()
        val key2 = _u5d9_6.ρ()
        throw IndexOutOfBoundsException(
            ue18u908.Ū(
                "",
                ((12385.inv() and key1) or (key1.inv() and 0x3061)).toShort(),
                ((key2 or 0x847) and (key2.inv() or 2119.inv())).toShort()
            ) + index + ""
        )
    }
}
