package sdk.pendo.io.guide

import java.util.SortedSet

/**
 * Joins sorted names into one token, in their sorted order.
 */
object SortedTokenJoiner {

    fun join(separator: String, tokens: SortedSet<String>): String = tokens.joinToString(separator)
}
