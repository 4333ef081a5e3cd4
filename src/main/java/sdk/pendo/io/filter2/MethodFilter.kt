/*
 * Answers yes-or-no questions about a method name by sending each public check through a numbered
 * dispatcher. The public functions pass a fixed slot and the name to dispatchStatic or instance,
 * which reduce the slot modulo the constant xor-ed with SeedState's seed and pick a branch. Each
 * branch rebuilds its reference names at call time through decoder helpers, using keys drawn from
 * runtime sources, and compares the argument against them. The object keeps no state of its own,
 * so each result depends on what the seed and source objects return during that call.
 */
package sdk.pendo.io.filter2

import app.flow.ArrayIterable
import app.flow.CharCodec
import app.flow.CharReader
import app.flow.ConstantProvider485
import app.flow.ConstantSource
import app.flow.PairKeyDecoder
import app.flow.RandomSource
import app.flow.SeedSourceFive
import app.flow.SeedState
import app.flow.SingleKeyDecoder
import app.flow.StateTableRandom
import app.flow.StringDecoderA

object MethodFilter {

    @JvmStatic
    fun isFilteredMethod(method: String): Boolean {
        // The cast needs the reduced slot to land on a branch returning Boolean; the else branch's
        // null cannot be cast.
        return dispatchStatic(210627, method) as Boolean
    }

    @JvmStatic
    fun isAllowedMethod(method: String): Boolean {
        return dispatchStatic(202680, method) as Boolean
    }

    // The slot is reduced by a runtime key before the check is selected.
    private fun instance(slot: Int, vararg args: Any?): Any? = when (slot % (0x3A11B7A xor SeedState.getSeed())) {
        // The expression (rho or K) and (rho.inv() or K.inv()) equals rho xor K; for example, rho
        // 0x0001 with K 0x5601 gives 0x5600.
        1 -> {
            val method = args[0] as String
            val rho = ConstantSource.getValue()
            val rho1 = ConstantSource.getValue()
            // This is true when the name differs from the single decoded reference.
            method != PairKeyDecoder.decode(
                    "",
                    ((rho or 0x5601) and (rho.inv() or 0x5601.inv())).toShort(),
                    ((rho1 or 0x12F) and (rho1.inv() or 0x12F.inv())).toShort()
            )
        }
        2 -> {
            val method = args[0] as String
            val rho = SeedSourceFive.value()
            // This is true only on an exact match with one decoded name; its key is the
            // SeedSourceFive value xor -0x550F.
            method == ArrayIterable.decodeText(
                    "",
                    ((rho or -0x550F) and (rho.inv() or (-0x550F).inv())).toShort()
            )
        }
        else -> null
    }

    // The slot is reduced by a runtime key before the check is selected.
    @JvmStatic
    fun dispatchStatic(slot: Int, vararg args: Any?): Any? {
        return when (slot % (0x3A11B7A xor SeedState.getSeed())) {
            5 -> {
                val method = args[0] as String
                val rho = RandomSource.nextInt()
                val rho1 = RandomSource.nextInt()
                // The form (K and rho) or (rho.inv() and K.inv()) is the complement of rho xor K;
                // with rho 0 and K 0x6903 it gives 0x96FC as a Short.
                val filteredMethods = arrayOf(
                        ArrayIterable.decryptString(
                                "",
                                ((0x6903 and rho) or (rho.inv() and 0x6903.inv())).toShort(),
                                ((0x2E9E and rho1) or (rho1.inv() and 0x2E9E.inv())).toShort()
                        ),
                        StringDecoderA.decodeString(
                                "",
                                (ConstantProvider485.value() xor 0x618B).toShort()
                        )
                )
                // This is true when the name matches neither of the two decoded entries.
                method !in filteredMethods
            }
            6 -> {
                val method = args[0] as String
                // The || chain stops at the first match, so later decoders never run and later
                // StateTableRandom or SeedState draws are not taken once an earlier name matches.
                method == run {
                    // Each character is shifted back by three times the key plus its position.
                    val rho = StateTableRandom.nextInt()
                    // The key is rho xor 0x732C, narrowed to Short.
                    val key = ((0x732C.inv() and rho) or (rho.inv() and 0x732C)).toShort()
                    // The array is sized from the encoded text, and index counts the characters
                    // written, so String(codes, 0, index) reads only the filled slots.
                    val codes = IntArray("".length)
                    val reader = CharReader("")
                    var index = 0
                    while (reader.hasNext()) {
                        val c = reader.next()
                        val charClass = CharCodec.forChar(c)
                        // With key 1, the character at index 2 has 1+1+1+2 = 5 subtracted from its
                        // code.
                        codes[index] = charClass.fromCode(charClass.toCode(c) - (key + key + key + index))
                        index++
                    }
                    String(codes, 0, index)
                }
                ||
                method == SingleKeyDecoder.decode(
                        "",
                        ConstantProvider485.value().let { rho ->
                            ((0x1CE0.inv() and rho) or (rho.inv() and 0x1CE0)).toShort()
                        }
                )
                ||
                method == run {
                    // Each character is shifted forward by the key, its position and a second key.
                    val rho = StateTableRandom.nextInt()
                    // The key comes from the first draw and the shift from the second, so swapping
                    // these lines changes both values.
                    val key = ((0x54FF.inv() and rho) or (rho.inv() and 0x54FF)).toShort()
                    val shift = (StateTableRandom.nextInt() xor 0xAB9).toShort()
                    val codes = IntArray("".length)
                    val reader = CharReader("")
                    var index = 0
                    while (reader.hasNext()) {
                        val c = reader.next()
                        val charClass = CharCodec.forChar(c)
                        // With key 2, shift 1 and index 3, the code grows by 6.
                        codes[index] = charClass.fromCode(key + index + charClass.toCode(c) + shift)
                        index++
                    }
                    String(codes, 0, index)
                }
                ||
                method == run {
                    // Each character is shifted back by its position times a step, xor-ed with the key.
                    val rho = SeedState.getSeed()
                    // The key and the step each come from their own getSeed call, so they match
                    // only if the seed returns the same value twice.
                    val key = ((0x3226.inv() and rho) or (rho.inv() and 0x3226)).toShort()
                    val rho1 = SeedState.getSeed()
                    val step = ((0x4CEB.inv() and rho1) or (rho1.inv() and 0x4CEB)).toShort()
                    val codes = IntArray("".length)
                    val reader = CharReader("")
                    var index = 0
                    while (reader.hasNext()) {
                        val c = reader.next()
                        val charClass = CharCodec.forChar(c)
                        // At index 0 the product is 0, so the first character only has the key
                        // subtracted; at index 2 with step 1, (2 xor key) is subtracted.
                        codes[index] = charClass.fromCode(charClass.toCode(c) - ((index * step) xor key.toInt()))
                        index++
                    }
                    String(codes, 0, index)
                }
                ||
                method == run {
                    // Each character is shifted forward by the key plus its position.
                    val key = (RandomSource.nextInt() xor 0xFFFFD658.toInt()).toShort()
                    // The key above is the RandomSource value xor 0xFFFFD658, narrowed to Short.
                    val codes = IntArray("".length)
                    val reader = CharReader("")
                    var index = 0
                    while (reader.hasNext()) {
                        val c = reader.next()
                        val charClass = CharCodec.forChar(c)
                        codes[index] = charClass.fromCode(key + index + charClass.toCode(c))
                        index++
                    }
                    String(codes, 0, index)
                }
            }
            else -> null
        }
    }

    fun isNotHiddenMethod(method: String): Boolean {
        // The slot here and in isHiddenMethod differ by one, so under any modulus they reduce to
        // neighbouring branch values.
        return instance(178831, method) as Boolean
    }

    fun isHiddenMethod(method: String): Boolean {
        return instance(178832, method) as Boolean
    }

    /**
     * The spread operator passes the caller's arguments to instance as separate vararg entries,
     * not as one array.
     */
    fun invokeDispatch(slot: Int, vararg args: Any?): Any? = instance(slot, *args)
}
