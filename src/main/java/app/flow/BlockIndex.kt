package app.flow

open class BlockIndex(bs: ByteArray, @JvmField val blockSize: Int, compact: Boolean, bigEndian: Boolean) {
    @JvmField val start: Long
    @JvmField val end: Long
    @JvmField val count: Int

    init {
        val reader = ByteStreamReader(bs, compact, bigEndian)
        start = reader.readLong()
        end = reader.readLong()
        count = ((end - start) / blockSize).toInt()
    }

    companion object {
        @JvmStatic
        public  fun none(none : Sequence<*>, predicate: (Any?) -> Boolean ) : Boolean {
            for (element in none) if (predicate(element)) return false
            return true
        }
        @JvmStatic
        public  fun maxByte(maxByte: ByteArray) : Byte?{
            if (maxByte.isEmpty()) return null
            var max = maxByte[0]
            for (i in 1..maxByte.lastIndex){
                val e = maxByte[i]
                if (max < e ) max = e
            }
            return max
        }
        // Sorted copy of the values, read as unsigned shorts
        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        public  fun toShortList(toShortList: ShortArray): List<UShort> {
            val ushorts = toShortList.toUShortArray()
            ushorts.sort()
            return ushorts.asList()
        }

        @JvmStatic
        public  fun distinctBytesMinus(distinctBytesMinus: ByteArray, bytes: Iterable<*>): Set<Byte> {
            val distinctBytes = distinctBytesMinus.toMutableSet()
            distinctBytes.removeAll { it in bytes }
            return distinctBytes
        }

        @JvmStatic
        public fun intRangeOf(startVal: Byte, endVal: Short): IntRange  =
            startVal.toInt() until endVal.toInt()

        @JvmStatic
        public fun minus(list: Iterable<*>, elements:Array<*>): List<Any?> {
            if (elements.isEmpty()) return list.toList()
            val other = elements.toSet()
            val destination = ArrayList<Any?>()
            for (element in list) {
                if (element !in other) destination.add(element)
            }
            return destination
        }
        @JvmStatic
        public  fun distinctBy(distinctBy: Array<*>, selector: (Any?) -> Any?): List<*> {
            val set = HashSet<Any?>()
            val destination = ArrayList<Any?>()
            for (element in distinctBy) {
                val key = selector(element)
                if (set.add(key)) destination.add(element)
            }
            return destination
        }
        @JvmStatic
        public fun findCommonAncestor(node: Any?, target: Any?): Any? {
            // Start from the current node
            var current = node

            // Walk up the chain until the target is found or a node without a parent link is reached
            while (current != null) {
                if (current === target) {
                    return current // Found the target node
                }
                // A node that cannot report its parent ends the walk
                if (current !is ParentJobHandle) {
                    return current
                }
                // Move up the chain to the parent node
                current = current.getParent()
            }

            // The chain ended without reaching the target
            return null
        }

    }


}
