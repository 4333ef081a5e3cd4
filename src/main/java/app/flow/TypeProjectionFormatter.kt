/*
 * Formats a type projection as text with the held type reference's own formatter, and can be
 * passed wherever a one-argument function is expected.
 */
package app.flow

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

class TypeProjectionFormatter(
    @JvmField val reference: TypeReference
) : Lambda<String>(1), (KTypeProjection) -> String {
    // TypeReference's formatter is private; it is reached through its static accessor.
    override fun invoke(p1: KTypeProjection): String =
        TypeReference::class.java
            .getDeclaredMethod("access\$asString", TypeReference::class.java, KTypeProjection::class.java)
            .apply { isAccessible = true }
            .invoke(null, reference, p1) as String
}
