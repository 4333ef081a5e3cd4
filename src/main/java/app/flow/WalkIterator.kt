/*
 * Walks one directory a single level deep: successive step calls hand out the directory itself and
 * then each direct child. It also bundles unrelated collection, array and flow helpers behind a
 * numbered dispatcher. step passes through dispatch and advanceFile, which choose the operation
 * from the case number taken modulo a key, before reaching nextFile. The walk state (rootVisited,
 * children, fileIndex) lives in the instance, so calls must come in order on one object. The
 * onEnter, onLeave and onFail hooks of walker.tree fire as the walk starts, ends or fails to list.
 */
package app.flow

import java.io.File
import java.util.NoSuchElementException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow

class WalkIterator(private val walker: FileTreeWalk2, file: File) : FileBaseResource(file) {
    private val root: File get() = file
    // Index in the list of children of the top-level directory
    private var fileIndex = 0

    // Top-level directory was visited
    private var rootVisited = false

    // List of files in the current top-level directory
    private var children: Array<File>? = null

    /**
     * Returns null both when the walk is over and when onEnter declines the root.
     */
    override fun step(): File? = dispatch(1) as File?

    fun dispatch(i: Int, vararg v: Any?): Any? {
        return advanceFile(i, *v)
    }

    /**
     * Only a case number whose remainder is 1 reaches nextFile; any other yields null, and args
     * are ignored.
     */
    private fun advanceFile(
        pc: Int,
        vararg args: Any?
    ) = when(pc % (0x3a11b7a xor DispatchKey.value())){1-> nextFile(); else-> null}

    private fun nextFile(): File? {
        var file: File? = null
        if (!rootVisited) {
            // A missing onEnter hook gives null, which is not false, so the root is entered; if
            // the hook returns false, nothing changes and the next call asks again.
            if (walker.tree.onEnter?.invoke(root) != false) {
                rootVisited = true
                file = root
            }
        } else {
            val files = children
            // Once every child has been returned, each further call reports leaving the root and
            // returns null.
            if (files != null && fileIndex >= files.size) {
                walker.tree.onLeave?.invoke(root)
                return file
            }

            // visit the rest of the files of the dir
            while (true) {
                if (children == null) {
                    // Children are listed lazily on the first call after the root, so their order
                    // is whatever listFiles gives.
                    children = root.listFiles()
                    // A null listing is reported to onFail and then handled like an empty
                    // directory.
                    if (children == null) {
                        walker.tree.onFail?.invoke(root, AccessDeniedException(root, reason = ""))
                    }
                    if (children.isNullOrEmpty()) {
                        walker.tree.onLeave?.invoke(root)
                        return file
                    }
                }
                // Example: with children [a, b], the calls after the root return a, then b, then
                // null.
                val child = children!![fileIndex]
                ++fileIndex
                return child
            }
        }
        return file
    }

    companion object {
        // Runs the operation selected by the case number
        @JvmStatic
        fun dispatch3(
            pc: Int,
            vararg args: Any?
        ): Any? = when (pc % (0x3a11b7a xor DispatchKey.value())) {
            3 -> {
                val keys = args[0] as Array<*>
                val valueSelector = args[1] as Function1<Any?, Any?>

                keys.associateWith(valueSelector)
            }

            4 -> {
                val progression = args[0] as LongProgression

                when {
                    // An empty progression such as 5..1 throws; for 1..10 step 4 the result is 9.
                    progression.isEmpty() -> throw NoSuchElementException("" + progression + "")
                    else -> progression.last
                }
            }

            5 -> {
                val list = args[0] as List<*>
                val function1 = args[1] as Function1<Any?, Boolean>
                // Walking backwards from the end makes the first match found the last one, and
                // nextIndex right after previous() is that element's index; [1, 4, 2, 4] with it
                // == 4 gives 3, and no match leaves -1.
                val iterator = list.listIterator(list.size)
                var index = -1
                while (iterator.hasPrevious()) {
                    if (function1(iterator.previous())) {
                        index = iterator.nextIndex()
                        break
                    }
                }
                index
            }

            6 -> {
                val flow = args[0] as Flow<Any?>
                val continuation = args[1] as Continuation<Any?>
                // Returns the result, or the suspension marker while the flow is still collecting
                suspend { collectRef(flow) }.startCoroutineUninterceptedOrReturn(continuation)
            }

            7 -> {
                val destination = args[0] as IntArray
                val transform = args[1] as (Int, Int) -> Any?

                destination.mapIndexedTo(ArrayList<Any?>(destination.size), transform)
            }

            8 -> {
                val array = args[0] as ShortArray
                when (array.size) {
                    // An empty array is returned as is; otherwise dispatch4 receives only a copy,
                    // and that copy is the result.
                    0 -> array
                    else -> array.copyOf().also {
                        ArrayDispatch.dispatch4(47704, it)
                    }
                }
            }
            9-> {
                val array = args[0] as ByteArray
                val random = Random.Default
                var i = array.lastIndex
                // Shuffles in place from the last index down, swapping each slot with a random one
                // at or below it; sizes 0 and 1 stay unchanged, and the result is null.
                while (i > 0) {
                    val j = random.nextInt(i + 1)
                    val temp = array[i]
                    array[i] = (array[j])
                    array[j] = temp
                    --i
                }
                null
            }
            11 -> {
                val sequence = args[0] as Sequence<Any?>
                val destination = args[1] as MutableMap<Any?, MutableList<Any?>>
                val keySelector = args[2] as Function1<Any?, Any?>
                val valueTransform = args[3] as Function1<Any?, Any?>
                for (element in sequence) {
                    val key = keySelector(element)
                    // Elements with equal keys share one list, in sequence order, and lists
                    // already in destination are appended to.
                    val list = destination.getOrPut(key) { ArrayList() }
                    list.add(valueTransform(element))
                }
                destination
            }

            else -> null
        }

        internal suspend fun collectRef(flow: Flow<Any?>): Any? {
            // PendingMarker is compared by identity, so a flow that emits null still returns null
            // and only an empty flow throws; each emission overwrites result, so the last value
            // wins.
            var result: Any? = PendingMarker
            flow.collect { value -> result = value }
            if (result !== PendingMarker) {
                return result
            } else {
                throw NoSuchElementException("")
            }
        }
    }
}
