/*
 * Adapts a single Iterator into a Sequence and routes its operations through integer-indexed
 * dispatchers. The iterator() override asks the instance dispatcher for the stored iterator, and
 * the public dispatch method exposes that same dispatcher to callers. The companion's static
 * dispatcher holds collection helpers: it maps short arrays, int arrays, iterables and sequences
 * through caller-supplied lambdas, slices a short array by an index range, or draws a random
 * number from a range. Both dispatchers reduce the index modulo a value mixed with
 * SeedState.getSeed(), so the branch that runs depends on that seed as well as on the index.
 */
package app.flow

import flow.ArrayChecks

import kotlin.random.Random
import kotlin.random.nextInt
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

/**
 * When the dispatcher reaches the branch that returns source, iterator() hands back this same
 * object, so iterating the sequence twice continues from wherever the shared iterator stopped.
 */
class IteratorSequence<T>(@JvmField val source: Iterator<T>) : Sequence<T> {

    // Instance operations, selected by the index.
    private fun dispatchInstance(i: Int, vararg os: Any?): Any? {
        // The branch is picked from i modulo (0x3a11b7a xor seed); only a remainder of 2097 yields
        // source, and every other remainder yields null.
        return when (i % (0x3a11b7a xor SeedState.getSeed())) {
            2097 -> source
            else -> null
        }
    }
// Static operations, selected by the index; the loops rebuild the encoded parameter names.
companion object{@JvmStatic @Suppress("UNCHECKED_CAST") fun dispatchStatic(i:Int,vararg os:Any?):Any?{when(i%(0x3a11b7a xor SeedState.getSeed())){2->{val values:ShortArray=os[0] as ShortArray
val destination:MutableCollection<Any?> = os[1] as MutableCollection<Any?>
val transform:(Int, Short) -> Any? = os[2] as (Int, Short) -> Any?
ArrayChecks.decodeText("", (SeedState.getSeed() xor 0x7311).toShort())
val key = (ConstantsD.nextInt() xor 0x3fe7).toShort()
val encoded = IntArray("".length)
val codepoints = CharReader("")
var count = 0
while (codepoints.hasNext()) {
        val codepoint = codepoints.nextInt()
        val codec = CharCodec.forCode(codepoint)
        encoded[count] = codec.mapChar(codec.encodedLength(codepoint) - (key.toInt() xor count))
        count++
}
val destinationName = String(encoded, 0, count)
val seedA = ConstantsG.value()
val seedB = ConstantsG.value()
TwoKeyDecoder.unscramble("", (seedA xor -24770).toShort(), (seedB xor -30587).toShort())
var indexAccumulator = 0
// Each short is passed with a running index that starts at 0, so values [5, 7] append transform(0,
// 5) and then transform(1, 7); the same destination object is returned after being appended to.
for (first in values) {
        destination.add(transform(indexAccumulator++, first))
}
return destination
}
3->{val values:ShortArray=os[0] as ShortArray
val indices:IntRange = os[1] as IntRange
val mask = (ConstantsB.value() xor 0x7e7).toShort()
val encoded = IntArray("".length)
val codepoints = CharReader("")
var count = 0
while (codepoints.hasNext()) {
        val codepoint = codepoints.nextInt()
        val codec = CharCodec.forCode(codepoint)
        val key = mask.toInt() + mask.toInt()
        encoded[count] = codec.mapChar(codec.encodedLength(codepoint) - (key + count))
        count++
}
val valuesName = String(encoded, 0, count)
val seed = (ConstantsG.value() xor -20969).toShort()
val salt = (ConstantsG.value() xor -19461).toShort()
val encoded2 = IntArray("".length)
val codepoints2 = CharReader("")
var count2 = 0
while (codepoints2.hasNext()) {
        val codepoint = codepoints2.nextInt()
        val codec = CharCodec.forCode(codepoint)
        val length = codec.encodedLength(codepoint)
        val key = count2 * salt
        val mixed = seed.toInt().inv() and key or (key.inv() and seed.toInt())
        encoded2[count2] = codec.mapChar(mixed + length)
        count2++
}
val indicesName = String(encoded2, 0, count2)
// An empty range returns an empty list without reading values. Otherwise copyOfRange treats last +
// 1 as an exclusive end, so indices 1..3 copies elements 1, 2 and 3 before ListBuilder.dispatch(7,
// ...) builds the list. A range outside the array bounds makes copyOfRange throw.
return if (indices.isEmpty()) emptyList<Any?>() else ListBuilder.dispatch(7,values.copyOfRange(indices.first, indices.last + 1)) as List<*>
}
4->{val indices:IntRange = os[0] as IntRange
val random:Random = os[1] as Random
KeyedTextDecoder.decode("", (ConstantsA.value() xor -28935).toShort())
val salt = (ConstantsB.value() xor 0x45aa).toShort()
val seed = (ConstantsB.value() xor 0x327).toShort()
PairedKeyDecoder.decode("", salt, seed)
return if (indices.isEmpty()) null else random.nextInt(indices)
}
5->{val values:Iterable<Any?> = os[0] as Iterable<Any?>
val transform:(Any?) -> Any? = os[1] as (Any?) -> Any?
val base = (ConstantsA.value() xor -11603).toShort()
val mask = (ConstantsA.value() xor -22984).toShort()
val encoded = IntArray("".length)
val codepoints = CharReader("")
var count = 0
while (codepoints.hasNext()) {
        val codepoint = codepoints.nextInt()
        val codec = CharCodec.forCode(codepoint)
        val length = codec.encodedLength(codepoint)
        val key = base + count
        encoded[count] = codec.mapChar(key + length - mask)
        count++
}
val valuesName = String(encoded, 0, count)
 ArrayArgumentChecker.check("", (ConstantsF.initAndGetInt() xor -14998).toShort())
// The list is presized to the element count when values is a Collection and to 10 otherwise;
// results keep the iteration order of values.
val result = ArrayList<Any?>(if (values is Collection<*>) values.size else 10)
for (item in values) {
        result.add(transform(item))
}
return result
}
6->{val destination:IntArray = os[0] as IntArray
val transform:(Int) -> Any? = os[1] as (Int) -> Any?
val seed = (ConstantsE.nextInt() xor 0x5362).toShort()
val key = (ConstantsE.nextInt() xor 0x7b7a).toShort()
val encoded = IntArray("".length)
val codepoints = CharReader("")
var count = 0
while (codepoints.hasNext()) {
        val codepoint = codepoints.nextInt()
        val codec = CharCodec.forCode(codepoint)
        val length = codec.encodedLength(codepoint)
        val regionTable = KeyTable.table
        encoded[count] = codec.mapChar(length - (regionTable[count % regionTable.size].toInt() xor (count * key + seed)))
        count++
}
val destinationName = String(encoded, 0, count)
NameDecoder.decode("", (ConstantsA.value() xor -13240).toShort())
// Returns a new list with one transformed element per int; destination is only read here, not
// written.
return destination.map(transform)
}
7->{val source:Sequence<Any?> = os[0] as Sequence<Any?>
val transform:(Int, Any?) -> Any? = os[1] as  (Int, Any?) -> Any?
val seed = (ConstantsF.initAndGetInt() xor -21358).toShort()
val encoded = IntArray("".length)
val codepoints = CharReader("")
var count = 0
while (codepoints.hasNext()) {
        val codepoint = codepoints.nextInt()
        val codec = CharCodec.forCode(codepoint)
        val length = codec.encodedLength(codepoint)
        val mixed = seed.toInt() xor count
        encoded[count] = codec.mapChar(mixed + length)
        count++
}
val sourceName = String(encoded, 0, count)
val k1 = (ConstantsB.value() xor 0x2cd8).toShort()
val k2 = (ConstantsB.value() xor 0x5867).toShort()
val encoded2 = IntArray("".length)
val codepoints2 = CharReader("")
var count2 = 0
while (codepoints2.hasNext()) {
        val codepoint = codepoints2.nextInt()
        val codec = CharCodec.forCode(codepoint)
        val length = codec.encodedLength(codepoint)
        encoded2[count2] = codec.mapChar(k1 + count2 + length + k2)
        count2++
}
val transformName = String(encoded2, 0, count2)
// mapIndexedNotNull is lazy, so transform runs only when the returned sequence is iterated. Null
// results are dropped, but the index still counts them: for elements a, b, c with b mapped to
// null, the result holds transform(0, a) and transform(2, c).
return source.mapIndexedNotNull(transform)
}
}
// Any remainder that matches none of the cases 2 through 7 falls through to null.
return null}}

/**
 * The cast is unchecked, so whatever the instance dispatcher returns for 141187 is treated as the
 * iterator.
 */
@Suppress("UNCHECKED_CAST")
override fun iterator(): Iterator<T> = dispatchInstance(141187) as Iterator<T>

/**
 * Forwards the index and the spread arguments unchanged to the private instance dispatcher, so
 * outside callers reach the same branches that iterator() uses.
 */
fun dispatch(i: Int, vararg os: Any?): Any? = dispatchInstance(i, *os)

}
