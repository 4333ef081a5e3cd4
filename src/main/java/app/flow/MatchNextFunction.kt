/*
 * Wraps MatchResult.next as a one-argument function, yielding the following match or null.
 */
package app.flow

import kotlin.text.MatchResult

object MatchNextFunction : kotlin.jvm.internal.FunctionReferenceImpl(1, MatchResult::class.java, "", "", 0), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return (p1 as MatchResult).next()
    }
}
