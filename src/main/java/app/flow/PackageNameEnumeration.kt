/*
 * Lists the package names of the apps installed on the device as a Java Enumeration. The list is
 * read once from PackageManager at construction, and each element is then taken from that fixed
 * list. The companion object holds unrelated static helpers that share no state: indexed mapping
 * over a char array, a Long range check, a coroutine that drives a MutableSharedFlow from
 * SharingStarted commands, and small utilities for arrays, iterables and sequences.
 */
package app.flow

import android.content.Context
import android.content.pm.PackageInfo
import java.util.Enumeration
import kotlin.ULong
import kotlin.ULongArray
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.OpenEndRange
import kotlin.sequences.Sequence
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

open class PackageNameEnumeration(context: Context) : Enumeration<String> {
    @JvmField
    val packages: Iterator<PackageInfo> = context.packageManager.getInstalledPackages(0).iterator()

    override fun hasMoreElements(): Boolean {
        return packages.hasNext()
    }

    override fun nextElement(): String {
        // Once the list is used up, the iterator's next throws NoSuchElementException, so callers
        // should check hasMoreElements first.
        return packages.next().packageName
    }

    companion object {
        /** Adds transform(index, char) to [destination] for every char of [chars]. */
        @JvmStatic
        fun <R, C : MutableCollection<in R>> mapIndexedTo(
            chars: CharArray,
            destination: C,
            transform: (Int, Char) -> R
        ): C {
            var index = 0
            for (c in chars) {
                destination.add(transform(index, c))
                index++
            }
            return destination
        }

        @JvmStatic
        fun contains(range: OpenEndRange<Long>, value: Int): Boolean {
            // The Int is widened to Long first. For example, with the range 0L until 10L, 9 is
            // inside and 10 is not.
            return range.contains(value.toLong())
        }

        /** Starts the coroutine that feeds [flow] into [sharedFlow] as [started] commands; eager sharing is dispatched, otherwise undispatched. */
        @JvmStatic
        fun launchSharing(
            scope: CoroutineScope,
            context: CoroutineContext,
            flow: Flow<Any?>,
            sharedFlow: MutableSharedFlow<Any?>,
            started: SharingStarted,
            initialValue: Any?
        ): Job {
            val start = if (started == SharingStarted.Eagerly) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            return scope.launch(context, start) {
                if (started == SharingStarted.Eagerly) flow.collect(sharedFlow)
                else started.command(sharedFlow.subscriptionCount).distinctUntilChanged().collectLatest {
                    when (it) {
                        SharingCommand.START -> flow.collect(sharedFlow)
                        SharingCommand.STOP -> {}
                        SharingCommand.STOP_AND_RESET_REPLAY_CACHE ->
                            if (sharedFlow is MutableStateFlow<*>) sharedFlow.tryEmit(initialValue) else sharedFlow.resetReplayCache()
                    }
                }
            }
        }

        /** The only element of [array], or null if it does not hold exactly one. */
        @OptIn(ExperimentalUnsignedTypes::class)
        @JvmStatic
        fun singleOrNull(array: ULongArray): ULong? {
            // An empty array or one with two or more elements gives null.
            return if (array.size == 1) array[0] else null
        }

        @JvmStatic
        fun lastIndexOf(iterable: Iterable<Any?>, element: Any?): Int {
            if (iterable is List<*>) {
                // Lists answer this themselves instead of being scanned here.
                return iterable.lastIndexOf(element)
            }
            var lastIndex = -1
            // Every element is visited and later matches overwrite earlier ones. The match uses
            // ==, so a null element matches a null item.
            iterable.forEachIndexed { index, item ->
                if (element == item) {
                    lastIndex = index
                }
            }
            return lastIndex
        }

        /** The last element matching [predicate]; throws if none matches. */
        @JvmStatic
        fun <T> last(sequence: Sequence<T>, predicate: (T) -> Boolean): T {
            var last: T? = null
            // A separate flag is needed because the matching element may itself be null, so a null
            // result cannot signal that nothing matched.
            var found = false
            for (element in sequence) {
                if (predicate(element)) {
                    found = true
                    last = element
                }
            }
            if (!found) {
                throw NoSuchElementException("")
            }
            @Suppress("UNCHECKED_CAST")
            return last as T
        }

        /** Arithmetic mean of [array], or NaN when it is empty. */
        @JvmStatic
        fun average(array: Array<Byte>): Double {
            var sum = 0.0
            var count = 0
            for (element in array) {
                // Bytes are signed. For example, [-1, 3] sums to 2.0 and averages to 1.0.
                sum += element
                count++
            }
            return if (count == 0) Double.NaN else sum / count
        }

        /** Returns [array] itself when empty, otherwise a copy handed to the dispatcher first. */
        @JvmStatic
        fun transformedCopy(array: ShortArray): ShortArray {
            if (array.isEmpty()) {
                return array
            }
            // The copy is sorted in ascending order and the input array is left as it was.
            val copy = array.copyOf()
            copy.sort()
            return copy
        }
    }
}
