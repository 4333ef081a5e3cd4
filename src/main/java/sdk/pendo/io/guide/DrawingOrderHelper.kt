/*
 * Orders a ViewGroup's children by the order in which the group draws them and tests whether a
 * child sits at its own drawing position. sortedChildViews pairs each child with its layout index
 * and, on API 29 and later, sorts the pairs with ChildOrderComparator. The comparator and
 * isChildInDrawingPosition take drawing positions either from getChildDrawingOrder or, when
 * PlatformStateManager's React Native flag is set, from reflectDrawingOrder. shouldSortChildren
 * separately reports whether the group is a drawer layout with either drawer open.
 */
package sdk.pendo.io.guide

import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ChecksSdkIntAtLeast
import androidx.drawerlayout.widget.DrawerLayout

import app.flow.CharCodec
import app.flow.ClassNameDecoder
import app.flow.CharReader
import app.flow.LogMessageKey
import app.flow.MethodNameKey
import app.flow.ReflectedClassKey
import app.flow.SimpleNameDecoder
import app.flow.ViewClassKey

import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.sdk.react.PlatformStateManager

internal object DrawingOrderHelper {
    /**
     * The loop adds one entry per index from 0 up to and including childrenCount, so a
     * childrenCount of 2 yields entries for indices 0, 1 and 2.
     */
    fun sortedChildViews(viewGroup: ViewGroup, childrenCount: Int): ArrayList<View> {
        val layout = ArrayList<ChildEntry>()
        if (childrenCount >= 0) {
            var index = 0
            while (true) {
                layout.add(ChildEntry(viewGroup.getChildAt(index), index = index))
                if (index == childrenCount) break
                index++
            }
        }
        // The single-argument getChildDrawingOrder used by the comparator is only called on API 29
        // and later; a list of zero or one entries has nothing to reorder.
        if (Build.VERSION.SDK_INT >= 29 && layout.size > 1) {
            layout.sortWith(ChildOrderComparator<ChildEntry>(parent = viewGroup))
        }
        // Only the views are copied out, in sorted order; the saved indices are dropped.
        return ArrayList(layout.map { it.view })
    }

    /**
     * True only when the React Native flag is off and ClickableViews recognises the group as a
     * drawer layout; the drawers' open state is checked in shouldSortChildren.
     */
    fun isDrawerOpen(viewGroup: ViewGroup): Boolean =
        !PlatformStateManager.isReactNativeAnalyticsEnabled() && ClickableViews.isDrawerLayout(viewGroup)

    fun shouldSortChildren(viewGroup: ViewGroup): Boolean {
        if (isDrawerOpen(viewGroup)) {
            // The cast relies on isDrawerOpen having already recognised the group as a drawer
            // layout.
            val layout = viewGroup as DrawerLayout
            return layout.isDrawerOpen(Gravity.START) || layout.isDrawerOpen(Gravity.END)
        }
        return false
    }

    /**
     * Returns true below API 29 and whenever the lookup throws. Otherwise it compares the child's
     * drawing position with its layout index, so child 3 drawn at position 3 gives true.
     */
    fun isChildInDrawingPosition(viewGroup: ViewGroup, childIndex: Int): Boolean {
        if (isApi29OrLater()) {
            try {
                return if (PlatformStateManager.isReactNativeAnalyticsEnabled() && isReactNativeView(viewGroup = viewGroup))
                    reflectDrawingOrder(viewGroup = viewGroup, childIndex = childIndex) == childIndex
                else
                    viewGroup.getChildDrawingOrder(childIndex) == childIndex
            } catch (e: Exception) {
                // Decodes the log message prefix
                val encodedMessage = ""
                // The key mixes LogMessageKey.key() with a constant and is narrowed to Short
                // before use.
                val messageKey = (LogMessageKey.key() xor 0x85e).toShort()
                val messageChars = IntArray(encodedMessage.length)
                val messageReader = CharReader(encodedMessage)
                var messageLength = 0
                while (messageReader.hasNext()) {
                    val codePoint = messageReader.next()
                    val codec = CharCodec.forCodePoint(codePoint)
                    // Each code point is decoded, lowered by the key xor its position in the
                    // string, and re-encoded with the same codec.
                    messageChars[messageLength] = codec.encode(codec.decode(codePoint) - (messageKey.toInt() xor messageLength))
                    messageLength++
                }
                // After the decoded prefix and the exception are logged, control falls through to
                // return true.
                PendoLogger.i(String(messageChars, 0, messageLength) + e)
            }
        }
        return true
    }

    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
    private fun isApi29OrLater(): Boolean = Build.VERSION.SDK_INT >= 29

    /**
     * Loads a class by decoded name, constructs it around the ViewGroup, and reflectively calls a
     * method taking two ints with (childCount, childIndex). Any exception propagates to the
     * caller.
     */
    private fun reflectDrawingOrder(viewGroup: ViewGroup, childIndex: Int): Int {
        val classKey = (ReflectedClassKey.key() xor 0xffff9a73.toInt()).toShort()
        val classKey2 = (ReflectedClassKey.key() xor -19814).toShort()
        val c: Class<*> = Class.forName(ClassNameDecoder.decode("", classKey, classKey2))
        val any: Any = c.getConstructor(ViewGroup::class.java).newInstance(viewGroup)

        // Decodes the name of the method that is invoked on the reflected instance
        val methodKey = (MethodNameKey.key() xor 29319).toShort().toInt()
        val encodedName = ""
        val nameChars = IntArray(encodedName.length)
        val nameReader = CharReader(encodedName)
        var nameLength = 0
        while (nameReader.hasNext()) {
            val codePoint = nameReader.next()
            val codec = CharCodec.forCodePoint(codePoint)
            nameChars[nameLength] = codec.encode(codec.decode(codePoint) - (methodKey * 3 + nameLength))
            nameLength++
        }
        val result = c.getMethod(String(nameChars, 0, nameLength), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            .invoke(any, viewGroup.childCount, childIndex)
        // The cast throws if the reflected method returns something other than an Int.
        return result as Int
    }

    /**
     * True if the group's simple class name equals one decoded name, or if its class is assignable
     * to a class loaded by a second decoded name.
     */
    private fun isReactNativeView(viewGroup: ViewGroup): Boolean {
        val simpleName = viewGroup.javaClass.simpleName
        val nameKey = (ViewClassKey.key() xor -13522).toShort()
        val nameKey2 = (ViewClassKey.key() xor -10920).toShort()
        if (simpleName == SimpleNameDecoder.decode("", nameKey, nameKey2)) {
            return true
        }

        // Decodes the name of the class the view group may extend
        val classKey = (ViewClassKey.key() xor -4298).toShort().toInt()
        val classKey2 = (ViewClassKey.key() xor -23899).toShort().toInt()
        val encodedName = ""
        val nameChars = IntArray(encodedName.length)
        val nameReader = CharReader(encodedName)
        var nameLength = 0
        while (nameReader.hasNext()) {
            val codePoint = nameReader.next()
            val codec = CharCodec.forCodePoint(codePoint)
            // Infix xor binds looser than *, so the shift is (nameLength * classKey2) xor
            // classKey.
            nameChars[nameLength] = codec.encode(codec.decode(codePoint) - (nameLength * classKey2 xor classKey))
            nameLength++
        }
        return Class.forName(String(nameChars, 0, nameLength)).isAssignableFrom(viewGroup.javaClass)
    }

    /**
     * The original child index is kept because sorting moves entries, and the drawing-order lookup
     * needs the layout index.
     */
    data class ChildEntry(
        val view: View,
        val index: Int
    )

    /**
     * The React Native flag is re-read on every comparison, and each comparison performs one
     * drawing-order lookup per entry.
     */
    class ChildOrderComparator<T>(val parent: ViewGroup) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val firstEntry = o1 as ChildEntry
            val firstOrder = if (PlatformStateManager.isReactNativeAnalyticsEnabled())
                reflectDrawingOrder(viewGroup = parent, childIndex = firstEntry.index)
            else
                parent.getChildDrawingOrder(firstEntry.index)
            val secondEntry = o2 as ChildEntry
            return compareValues(
                firstOrder,
                if (PlatformStateManager.isReactNativeAnalyticsEnabled())
                    reflectDrawingOrder(viewGroup = parent, childIndex = secondEntry.index)
                else
                    parent.getChildDrawingOrder(secondEntry.index)
            )
        }
    }
}
