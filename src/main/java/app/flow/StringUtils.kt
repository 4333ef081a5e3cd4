/*
 * A coroutine exception handler element that hands each exception to a stored callback, together
 * with static text and array helpers. Both instance and static calls go through an integer
 * dispatch key, reduced modulo a value mixed from ConstantsA.getSeed(), and a when picks the
 * branch. Instance keys with no branch go on to the parent νǗ, and static keys with no branch
 * return null.
 */
package app.flow

import flow.ArrayChecks

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Sits in a coroutine context under the given key, and handler receives the failing context and
 * throwable.
 */
class StringUtils(
    @JvmField val handler: (CoroutineContext, Throwable) -> Unit,
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler, DispatchBase {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
// Goes through instance dispatch with a fixed key instead of calling handler directly.
dispatchInstance(299907,context,exception); }

    override fun νǗ(dispatchKey: Int, vararg args: Any?): Any? {
        return dispatchInstance(dispatchKey, *args)
    }

	private fun dispatchInstance(dispatchKey: Int, vararg args: Any?): Any? {
    // Kotlin's remainder keeps the sign of dispatchKey, so a negative key gives a negative
    // selector.
    val selector = dispatchKey % (0x3a11b7a xor ConstantsA.getSeed())
    return when (selector) {
        // Forwards the exception to the wrapped handler
        1857 -> { val context = args[0] as CoroutineContext
val exception = args[1] as Throwable
handler(context,exception); return null; }
        
        else -> (super.νǗ(selector,*args))
    }
}

    companion object {
    @JvmStatic
    fun dispatchStatic(dispatchKey: Int, vararg args: Any?): Any? {
    return when (dispatchKey % (0x3a11b7a xor ConstantsA.getSeed())) {
        // The only character matching the predicate
        2 -> { val text = args[0] as CharSequence
val predicate = args[1] as (Char) -> Boolean
// The first match is stored. A second match throws IllegalArgumentException, and no match throws
// NoSuchElementException. For example, "abc" with it == 'b' returns 'b'.
var single: Char? = null
var found = false
for (element in text) {
if ((predicate(element))) {
if (found) {
val salt = (SaltProvider.getSalt() xor 0x947).toShort()
val encoded = ""
val codes = IntArray(encoded.length)
val cursor = CharReader(encoded)
var index = 0
while (cursor.hasMore()) {
val codePoint = cursor.nextCodePoint()
val codec = CharCodec.forCodePoint(codePoint)
val keys = KeyTable.keys
val mixed = keys[index % keys.size].toInt() xor (salt + salt + index)
codes[index] = codec.fromOffset(mixed + codec.toOffset(codePoint))
index++ }
throw IllegalArgumentException(String(codes, 0, index)) }
single = element
found = true }; }
if (!found) {
throw NoSuchElementException(TextDecoder.decode("", (MaskProvider.getMask() xor -8521).toShort())) }
return single as Char; }
        
        // Deep string form of an array, or a fixed text for null
3 -> { val strings = args[0] as Array<*>?
if (strings != null) {
// Size is capped at 429496729, so times 5 plus 2 is at most Int.MAX_VALUE. For example, 3 elements
// reserve 17 chars.
val capacity = (strings.size.coerceAtMost(429496729)) * 5 + 2
val sb = StringBuilder(capacity)
sb.append(strings.contentDeepToString()); return sb.toString(); }; return ArrayChecks.decodeText("", ((ConstantsG.getValue()) xor 0xfffff586.toInt()).toShort()); }
        
        // Groups transformed values by key
4 -> { val array = args[0] as LongArray
val keySelector = args[1] as (Long) -> Any?
val valueTransform = args[2] as (Long) -> Any?
val mutableMap = LinkedHashMap<Any?, MutableList<Any?>>()
for (ptr in 0 until array.size) {
val lookup = array[ptr]
val key = keySelector(lookup)
val list = mutableMap.getOrPut(key) { ArrayList<Any?>() }
list.add(valueTransform(lookup)); }
return mutableMap; }
        
        // Reversed copy of an int array; an empty array is returned as is
5 -> { val array = args[0] as IntArray
// An empty input comes back as the same instance, while any other input gets a new array, so
// [1,2,3] becomes [3,2,1].
if (array.isEmpty()) {
return array; }
val result = IntArray(array.size)
val lastIndex = array.lastIndex
for (index in 0..lastIndex) {
result[lastIndex - index] = array[index]}
return result; }
        
        // Replaces every occurrence of oldValue with newValue
6 -> { val text = args[0] as String
val oldValue = args[1] as String
val newValue = args[2] as String
val ignoreCase = args[3] as Boolean

// With no match, the original string is returned unchanged.
var occurrenceIndex = text.indexOf(oldValue, 0, ignoreCase)
if (occurrenceIndex < 0) {
return text; }
val oldValueLength = oldValue.length
// With an empty oldValue, the step of 1 puts newValue around every char, so "ab" becomes "-a-b-".
val searchStep = oldValueLength.coerceAtLeast(1)
val newLengthHint = text.length - oldValueLength + newValue.length
// A negative hint means the Int sum overflowed.
if (newLengthHint < 0) {
throw OutOfMemoryError() }
val buffer = StringBuilder(newLengthHint)
var scanStartIndex = 0

do {
buffer.append(text, scanStartIndex, occurrenceIndex).append(newValue)
scanStartIndex = occurrenceIndex + oldValueLength
// Stops once a match sits at the very end, which ends the empty-oldValue case.
if (occurrenceIndex >= text.length) break
occurrenceIndex = text.indexOf(oldValue, occurrenceIndex + searchStep, ignoreCase)
    
} while (occurrenceIndex > 0)

// Copies the text after the last match.
buffer.append(text, scanStartIndex, text.length)

return buffer.toString(); }
        
        else -> (null)
    }
}

  }


}
