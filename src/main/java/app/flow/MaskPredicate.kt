/*
 * Matches a value when the flag bits under its mask equal its value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.flow

class MaskPredicate(val flags: Int) : (Any) -> Boolean {
  override fun invoke(value: Any): Boolean = (flags and (value as kotlin.text.FlagEnum).mask) == value.value
}
