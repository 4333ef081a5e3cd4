/*
 * Routes numbered requests to small array, string and collection operations. The instance resolve
 * path and the companion dispatch both reduce the slot modulo a constant XORed with
 * SeedState.getSeed() and pick a branch by the remainder. Arguments arrive untyped and are cast by
 * position, so a wrong type or count throws. Unmatched remainders return null.
 */
package app.flow

class Dispatcher2(@JvmField val code: Int) {

    fun call(slot: Int, vararg args: Any?): Any? {
        return resolve(slot, *args)
    }

    private fun resolve(slot: Int, vararg args: Any?): Any? {
        // A zero XOR result makes the modulo throw ArithmeticException, and a negative slot leaves
        // a negative remainder that matches no branch.
        return when (slot % (0x3a11b7a xor SeedState.getSeed())) {
            3946 -> null
            3963 -> code
            else -> null
        }
    }

    companion object {
        @JvmStatic
        fun setState(value: Int) {
            StateHolder.state = value
        }

        // The slot is reduced modulo a seed-derived key to pick the operation.
        @JvmStatic
        fun dispatch(slot: Int, vararg args: Any?): Any? = when (slot % (0x3a11b7a xor SeedState.getSeed())) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val data = args[0] as ShortArray
                @Suppress("UNCHECKED_CAST")
                val transform = args[1] as (Int, Short, Short) -> Short
                // reduceIndexed throws on an empty array; the first element seeds the accumulator,
                // so transform first sees index 1.
                data.reduceIndexed { index, acc, item -> transform(index, acc, item) }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val first = args[0] as Array<Any?>
                @Suppress("UNCHECKED_CAST")
                val rest = args[1] as Array<out Any?>
                // Builds a new array holding first's elements followed by rest's.
                first.plus(elements = rest)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val data = args[0] as String
                @Suppress("UNCHECKED_CAST")
                val key = args[1] as String
                @Suppress("UNCHECKED_CAST")
                val algorithm = args[2] as String
                @Suppress("UNCHECKED_CAST")
                val prefix = args[3] as String
                val index = data.lastIndexOf(key)
                // When key is absent, lastIndexOf gives -1 and prefix is returned; otherwise data,
                // 0, the last match index and algorithm go to SlotQueue.dispatch.
                if (index == -1) prefix else (SlotQueue.dispatch(170892, data, 0, index, algorithm) as CharSequence).toString()
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val data = args[0] as CharSequence
                @Suppress("UNCHECKED_CAST")
                val key = args[1] as Int
                SequenceOps.dispatch(154994, data, key, key, true, { chunk: CharSequence -> chunk.toString() }) as List<*>
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val data = args[0] as ByteArray
                @Suppress("UNCHECKED_CAST")
                val key = args[1] as Iterable<Any?>
                // Pairs stop at the shorter of the byte array and the iterable.
                data.zip(key)
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val data = args[0] as IntArray
                val key = args[1]
                // The untyped second argument seeds the fold, so an empty array returns it
                // unchanged.
                @Suppress("UNCHECKED_CAST")
                val algorithm = args[2] as (Any?, Int) -> Any?
                data.fold(key) { acc, item -> algorithm(acc, item) }
            }

            else -> null
        }
    }
}
