/*
 * Runs a completion action after an upstream flow ends. collect sends every upstream value to the
 * downstream collector, then runs the transform once with null through a SafeCollector wrapping
 * that collector. If upstream throws, ExceptionRouter.dispatch gets the transform and the failure
 * before it is rethrown. collectImpl acts only for dispatch keys that pass a seed-dependent check,
 * and the companion's helperDispatch sends other keys to small array, map, comparator and string
 * helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.flow.internal.SafeCollector

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompletionFlow(
	@JvmField val upstream: Flow<Any?>,
	@JvmField val transform: suspend FlowCollector<Any?>.(Any?) -> Unit
) : Flow<Any?> {
	
	private suspend fun collectImpl(
		dispatchKey: Int,
		vararg args: Any?
	): Any? {
		// A key whose remainder is not 850 returns null without collecting, so callers can tell a
		// rejected key from a finished run, which returns Unit.
		if (dispatchKey % (0x3a11b7a xor SeedState.getSeed()) != 850) {
			return null
		}
		
		val downstream = args[0] as FlowCollector<Any?>
		
		try {
			upstream.collect(downstream)
		} catch (e: Throwable) {
			// Run the completion action with the failure, then rethrow it
			ExceptionRouter.dispatch(
				143068,
				ThrowingCollector(e),
				transform,
				e
			)
			throw e
		}
		
		val safeCollector =
			SafeCollector(downstream, currentCoroutineContext())
		
		try {
			safeCollector.transform(null)
		} finally {
			// Runs in finally so the SafeCollector's intercepted continuation is released even
			// when the transform throws.
			safeCollector.releaseIntercepted()
		}
		return Unit
	}
	
	override suspend fun collect(collector: FlowCollector<Any?>) {
		collectImpl(124044, collector)
	}
	
	suspend fun invokeDispatch(
		dispatchKey: Int,
		vararg params: Any?
	): Any? {
		return collectImpl(dispatchKey, *params)
	}
	
	companion object {
		@JvmStatic
		fun helperDispatch(
			dispatchKey: Int,
			vararg args: Any?
		): Any? {
			// Uses the same seed-dependent divisor as collectImpl, and any remainder with no
			// branch gives null.
			return when (dispatchKey % (0x3a11b7a xor SeedState.getSeed())) {
			
				2 -> {
					// Combines args[1] with args[2] first, then combines args[0] with that result,
					// using args[3] as the comparator both times.
					ComparatorOps.combine(
						266279,
						args[0],
						ComparatorOps.combine(266279, args[1], args[2], args[3] as Comparator<Any?>),
						args[3] as Comparator<Any?>
					)
				}
				
				3 -> {
					val arr = args[0] as ShortArray
					val pred = args[1] as (Short) -> Boolean
					var i = 0
					// The result is true only when no element matches the predicate, so an empty
					// array gives true.
					var res = true
					while (i < arr.size) {
						if (pred(arr[i])) {
							res = false
							break
						}
						i++
					}
					res
				}
				
				4 -> {
					val src = args[0] as ByteArray
					val out = ArrayList<Byte>(src.size)
					for (b in src) out.add(b)
					out
				}
				
				5 -> {
					val base = args[0] as Map<Any?, Any?>
					val more = args[1] as Map<Any?, Any?>
					// Starts from base's order, and entries from more replace any equal keys.
					val merged = LinkedHashMap(base)
					merged.putAll(more)
					merged
				}
				
				6 -> {
					val destination = args[1] as FloatArray
					// Copies the range [args[3], args[4]) of args[0] into args[1] from index
					// args[2]. For example, 2 and 5 copy three floats.
					System.arraycopy(
						(args[0] as FloatArray),
						args[3] as Int,
						destination,
						args[2] as Int,
						args[4] as Int - args[3] as Int
					)
					destination
				}
				
				7 -> {
					val a = args[0] as CharSequence?
					val b = args[1] as CharSequence?
					
					if (a is String && b is String) {
						a.equals(b, ignoreCase = true)
					} else if (a === b) {
						true
					} else if (a == null || b == null || a.length != b.length) {
						false
					} else {
						var res = true
						for (i in a.indices) {
							if (ArgDispatcher.charsEqual(
									111279,
									a[i],
									b[i],
									true
								) as Boolean
							) {
								continue
							} else {
								res = false
								break;
							}
						}
						res
					}
				}
				
				8 -> {
					// Returns the first element, and an empty array ends in a
					// NoSuchElementException.
					if ((args[0] as ShortArray).isNotEmpty()) {
						return (args[0] as ShortArray)[0]
					}
					
					val seed = RandomSource.nextInt()
					val key = seed
						.or(0xFFFF_FD81.toInt())
						.and(seed.inv().or((-639).inv()))
						.toShort()
					
					val result = IntArray("".length)
					var i = 0
					val reader = CharReader("")
					
					// Decode the exception message
					while (reader.hasNext()) {
						val ch = reader.nextChar()
						val cls = CharCodec.forCode(ch)
						var enc = cls.encodedLength(ch)
						
						val mask = CollectionOps.table[i % CollectionOps.table.size].toInt()
						val shifted = key.toInt()
							.or(i)
							.plus(key.toInt().and(i))
						
						enc -= mask.or(shifted)
							.and(mask.inv().or(shifted.inv()))
						
						result[i++] = cls.mapChar(enc)
					}
					throw NoSuchElementException(String(result, 0, i))
				}
				
				else -> null
			}
		}
	}
}
