/*
 * Wraps a BufferedReader as a Sequence of strings; each iterator() call builds a new LineIterator
 * given this sequence.
 */
package app.flow

import java.io.BufferedReader

class LineSequence(val reader: BufferedReader): Sequence<String> {
    override fun iterator(): Iterator<String> {
        return LineIterator(this)
    }
}
