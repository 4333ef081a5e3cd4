/*
 * Wraps a DoubleArray as an Iterable whose iterator comes from a keyed id dispatch, and bundles
 * several helpers behind one id-selected static entry point: windowed character sequences mapped
 * through a function, pattern-checked BigDecimal parsing, grouping a BooleanArray into lists,
 * folding a Grouping into a map, and resolving one File against another. Each branch unpacks its
 * positional arguments by cast, so callers must pass them in the listed order and types; an
 * unmatched id yields null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import java.io.File
import java.math.BigDecimal
import kotlin.collections.Grouping

class DoubleArrayIterable(@JvmField val values: DoubleArray) : Iterable<Double> {
  override fun iterator(): Iterator<Double> = createIterator(65681) as Iterator<Double>

  private fun createIterator(id: Int, vararg args: Any?): Any? {
    when (id % (0x3A11B7A xor DispatchKey.value())){
        2097 -> return values.iterator()
    }

    return null
  }

  fun dispatch(id: Int, vararg args: Any?): Any? = createIterator(id, *args)

  companion object {
    // Runs one of several merged helper functions, chosen by id.
    @JvmStatic
    fun getPart(id: Int, vararg args: Any?): Any? {
        when (id % (0x3A11B7A xor DispatchKey.value())){
            2 -> {
                var chars: CharSequence = (args[0] as CharSequence)
                var size: Int = (args[1] as Int)
                var step: Int = (args[2] as Int)
                var partial: Boolean = (args[3] as Boolean)
                var mapper: Function1<*,*> = (args[4] as Function1<*,*>)
                // Standard library check that window size and step are positive
                checkWindowSizeStep(size, step)
                // With partial windows, every index in the range may start a window; otherwise
                // only starts that leave room for a full window are used, e.g. length 5 and size 3
                // give starts 0, 1, 2, and step 2 keeps 0 and 2.
                val firstIndexes = (if (partial) CharArrayOps.findRange(143067, chars) as IntRange
                    else 0.until(chars.length - size + 1)).step(step)
                val patterns = firstIndexes.asSequence()
                // The windows are built lazily, only when the returned sequence is consumed.
                return patterns.map(DecodeMapper(size, chars, mapper))
            }
            3 -> {
                var value: String = (args[0] as String)
                val precomposed = (try {
                    // Only strings that match the pattern are parsed, and a NumberFormatException
                    // from BigDecimal still yields null.
                    if (PatternConstants.pattern.matches(value)) BigDecimal(value) else null
                }
                catch (nfe: NumberFormatException){
                    null
                }
                )
                return precomposed
            }
            4 -> {
                var array: BooleanArray = (args[0] as BooleanArray)
                var destination: MutableMap<Any?, Any?> = (args[1] as MutableMap<Any?, Any?>)
                var keySelector: Function1<Any?, Any?> = (args[2] as Function1<Any?, Any?>)
                var valueMapper: Function1<Any?, Any?> = (args[3] as Function1<Any?, Any?>)
                for (item in array){
                    val key = (keySelector.invoke(item))
                    // A key gets one list the first time it appears and later items append to it,
                    // so lists already in destination are extended, not replaced.
                    val list = (destination.getOrPut(key) { mutableListOf<Any?>() }) as MutableList<Any?>
                    list.add(valueMapper.invoke(item))

                }
                return destination
            }
            5 -> {
                var grouping: Grouping<Any?, Any?> = (args[0] as Grouping<Any?, Any?>)
                var destination: MutableMap<Any?, Any?> = (args[1] as MutableMap<Any?, Any?>)
                var operation: Function4<Any?, Any?, Any?, Boolean, Any?> = (args[2] as Function4<Any?, Any?, Any?, Boolean, Any?>)
                for (item in grouping.sourceIterator()){
                    val key = (grouping.keyOf(item))
                    val value = (destination.get(key))
                    // The last flag is true only for a key's first element, because a null value
                    // alone could mean the key already maps to null.
                    destination.put(key, operation.invoke(key, value, item, value == null && !destination.containsKey(key)))

                }
                return destination
            }
            6 -> {
                var file: File = (args[0] as File)
                var other: File = (args[1] as File)
                val path = (FileNames.resolve(162941, file, other) as String)
                return File(path)
            }
        }

        return null
    }
  }
}
