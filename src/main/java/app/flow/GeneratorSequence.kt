/*
 * Two opcode switches, each taking the opcode modulo 0x3a11b7a xor SeedState.getSeed(): one builds
 * this sequence's iterator, the other in the companion runs array and collection operations on
 * untyped args. iterator() and dispatch() both go through createIterator, which ignores its args.
 * Each invokeOp case casts its args to fixed types, and any opcode with no case yields null.
 */
package app.flow

class GeneratorSequence(
    val seedSupplier: () -> Any,
    val nextFunction: (Any?) -> Any?
) : Sequence<Any?> {

    // Opcodes are reduced modulo a runtime key before they are matched.
    private fun createIterator(opcode: Int, vararg args: Any?): Any? = when (opcode % (0x3a11b7a xor SeedState.getSeed())) {
        // Gets this sequence as a constructor argument; any other reduced opcode gives null.
        2097 -> GeneratorIterator(this)
        else -> null
    }

    override fun iterator(): Iterator<Any?> {
        // The cast works only if 89525 reduces to the GeneratorIterator case under the current
        // seed.
        return createIterator(89525) as Iterator<Any?>
    }

    /**
     * The extra args are passed on but never read by createIterator.
     */
    fun dispatch(opcode: Int, vararg args: Any?): Any? = createIterator(opcode, *args)


    companion object {

        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        fun invokeOp(opcode: Int, vararg args: Any?): Any? {
            // The same modulus as createIterator, so a reduced value picks the same way in both
            // switches.
            return when (opcode % (0x3a11b7a xor SeedState.getSeed())) {
                3 -> {
                    val extra = args[0] as CharArray
                    val receiver = args[1] as Collection<*>
                    // Sized to the collection, so each element fills one slot: extra "abc" with
                    // indices [2, 0] gives "ca".
                    val buf = CharArray(receiver.size)
                    var i = 0
                    val it = receiver.iterator()
                    while (it.hasNext()) {
                        val idx = (it.next() as Number).toInt()
                        val ch = extra[idx]
                        buf[i] = ch
                        i++
                    }
                    buf
                }
                4 -> {
                    val receiver = (args[0] as ByteArray).asUByteArray()
                    if (receiver.isEmpty()) null else {
                        var m = receiver[0]
                        for (e in 1 .. receiver.lastIndex) {
                            val s = receiver[e]
                            // For m in 0..255, 0xff or m is 255, so b equals m (200 + 255 - 255 =
                            // 200); the loop keeps the largest unsigned byte.
                            val b = m.toInt() + 255 - (0xff or m.toInt())
                            val c = s.toInt() + 255 - (0xff or s.toInt())
                            if (b < c) m = s
                        }
                        m
                    }
                }
                5 -> {
                    val receiver = args[0] as Sequence<*>
                    val keyTransform = args[1] as (Any?) -> Any?
                    val valueTransform = args[2] as (Any?) -> Any?
                    val dest = LinkedHashMap<Any?, Any?>()
                    // LinkedHashMap keeps first-seen key order; a duplicate key takes the later
                    // value but keeps its first position.
                    for (element in receiver) {
                        val key = keyTransform(element)
                        val value = valueTransform(element)
                        dest.put(key, value)
                    }
                    dest
                }
                6 -> {
                    val receiver = args[0] as Iterable<*>
                    val size = args[1] as Int
                    // Passes size twice and true to ListWindows.runOp, then casts the result to
                    // List.
                    ListWindows.runOp(190760, receiver, size, size, true) as List<*>
                }
                2 -> {
                    val receiver = args[0] as FloatArray
                    val predicate = args[1] as (Any?) -> Any?
                    // Searches from the last element backwards.
                    for (index in receiver.lastIndex downTo 0) {
                        val element = receiver[index]
                        // The predicate must return a Boolean, or the cast throws.
                        if (predicate(element) as Boolean) return element
                    }
                    // Thrown when no element matches, including an empty array.
                    throw NoSuchElementException("")
                }
                7 -> {
                    // The transform must return a Pair; on duplicate keys the later pair wins.
                    val receiver = args[0] as LongArray
                    val transform = args[1] as (Any?) -> Any?
                    val destination = receiver.associate { element -> transform(element) as Pair<Any?, Any?> }
                    destination
                }
                else -> null
            }
        }
    }

}
