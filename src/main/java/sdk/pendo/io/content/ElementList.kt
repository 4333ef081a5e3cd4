/*
 * Wraps a list of Element values so that it is itself an Element while also acting as a read-only
 * List. Every List call, along with hashCode and equals, is handed straight to the wrapped list,
 * so an ElementList sees any later changes made to the caller's list. toString joins the elements
 * using a separator, prefix and postfix that are built at runtime by helper calls.
 */
package sdk.pendo.io.content

import app.flow.u13a1u4eb0
import app.flow.u16au3c1
import app.flow.u41du5d9
import app.flow.u480u4eb0
import app.flow.u4e4cu5d9
import app.flow.u4e4du4e49

class ElementList(content: List<Element>) : Element(), List<Element> {

    // Direct reference to the caller's list; no defensive copy is made.
    @JvmField
    val elements: List<Element> = content

    override val size: Int
        get() = elements.size

    override fun contains(element: Element): Boolean {
        return elements.contains(element)
    }

    override fun containsAll(elements: Collection<Element>): Boolean {
        return this.elements.containsAll(elements)
    }

    override fun get(index: Int): Element {
        return elements[index]
    }

    override fun indexOf(element: Element): Int {
        return elements.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return elements.isEmpty()
    }

    override fun iterator(): Iterator<Element> {
        return elements.iterator()
    }

    override fun lastIndexOf(element: Element): Int {
        return elements.lastIndexOf(element)
    }

    override fun listIterator(): ListIterator<Element> {
        return elements.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<Element> {
        return elements.listIterator(index)
    }

    /**
     * Returns a view from the wrapped list, not a new ElementList, so the result is no longer an
     * Element.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<Element> {
        return elements.subList(fromIndex, toIndex)
    }

    /**
     * Matches the wrapped list's hash, which keeps it consistent with equals below.
     */
    override fun hashCode(): Int {
        return elements.hashCode()
    }

    override fun toString(): String {
        val separator = u480u4eb0.ח("", (u13a1u4eb0.ρ() xor 0xffff88eb.toInt()).toShort())
        val prefix = u16au3c1.亰("", (u41du5d9.ρ() xor 0xffffc3ef.toInt()).toShort())
        val rho = u41du5d9.ρ()
        val key = ((rho or 0xffffb257.toInt()) and (rho.inv() or (-19881).inv())).toShort().toInt()
        // The array is sized from the source string's length, one slot for each character read.
        val codePoints = IntArray("".length)
        val reader = u4e4du4e49("")
        var index = 0
        while (reader.亲י()) {
            val codePoint = reader.кי()
            val charClass = u4e4cu5d9.Щ(codePoint)
            // The key and index expression equals key xor index, so each code point is shifted by
            // a different amount at each position.
            codePoints[index] = charClass.Эי(charClass.乌י(codePoint) - ((key or index) and (key.inv() or index.inv())))
            // This equals index + 1, because (a and b) + (a or b) == a + b.
            index = (index and 1) + (index or 1)
        }
        val postfix = String(codePoints, 0, index)
        return elements.joinToString(separator, prefix, postfix)
    }

    override fun equals(other: Any?): Boolean {
        // Compares the wrapped list with other, so any List holding the same elements in the same
        // order is equal to it.
        return elements == other
    }

    companion object
}
