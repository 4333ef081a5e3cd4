/*
 * Supplies a new iterator over the same LongArray on each invocation.
 */
package app.flow

/**
 * 提供遍历给定 LongArray 的迭代器。
 */
class LongArrayIteratorFactory(val values: LongArray) : () -> Iterator<Long> {
    override fun invoke(): Iterator<Long> = values.iterator()
}
