/*
 * Null-aware string helpers: a null-or-blank test, and equality where two nulls count as equal.
 */
package sdk.pendo.io.guide

fun String?.isNullOrBlank(): Boolean {
    return this == null || this.isBlank()
}

fun String?.equalsNullable(other: String?) : Boolean {
    return if (this == null && other == null) true else if (this != null) this == other else false
}
