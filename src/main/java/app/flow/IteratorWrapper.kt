package app.flow

class IteratorWrapper(@JvmField val iterator: Iterator<*>) : Iterator<Any?> {

    override fun hasNext() =
        dispatchIter(156862) as Boolean

    override fun next() =
        dispatchIter(6187)

    fun dispatch(seed: Int, vararg args: Any?): Any? =
        dispatchIter(seed, *args)

    // Picks the operation from the seed modulo a key read at run time.
    private fun dispatchIter(seed: Int, vararg args: Any?): Any? {
        when (seed % (DispatchSeed.seed() xor 0x3A11B7A)) {
            1876 ->      return iterator.hasNext()
            2213 ->      return (iterator.next() as Map.Entry<*, *>).value
            3179 ->      throw UnsupportedOperationException("")
            else ->       return null
        }
    }

    companion object {
        // Picks the operation from the seed modulo a key read at run time.
        @JvmStatic
        fun dispatchComp(seed: Int, vararg args: Any?): Any? {
            when (seed % (DispatchSeed.seed() xor 0x3A11B7A)) {
                2 ->      {val arrOut = args[0] as ShortArray
                if (arrOut.size > 1) run { arrOut.sort(); arrOut.reverse() } }
                3 ->      {val keyArr = args[0] as LongArray
                val map = args[1] as MutableMap<Any?, Any?>
                val mapper = args[2] as (Long) -> Any?
                for (key in keyArr) map.put(mapper.invoke(key), key)
                return map }
                4 ->      return (args[0] as Array<Any?>).lastOrNull { true }
                5 ->      {val s = args[0] as Sequence<*>
                val iter = s.iterator()
                if (iter.hasNext()) return iter.next()
                throw NoSuchElementException("")
                }
                6 ->      {val arrL = args[0] as LongArray
                val immList = args[1] as Collection<ULong>
                val count = immList.size
                var index = arrL.size
                val result = arrL.copyOf(arrL.size + count)
                for (uValue in immList) result[index++] = uValue.toLong()
                return result }
                7 ->      {val interm = args[0] as Iterable<*>
                var acc = args[1]
                val mapper = args[2] as (Any?, Any?) -> Any?
                for (elem in interm) acc = mapper.invoke(acc, elem)
                return acc }
                8 ->      return (args[0] as Long) downTo (args[1] as Short)
                else ->       return null
            }
            return null
        }
    }
}
