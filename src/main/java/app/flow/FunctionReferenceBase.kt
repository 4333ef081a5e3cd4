/*
 * Abstract base that passes function-reference metadata up to FunctionReference and also
 * implements the shared dispatcher.
 */
package app.flow

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReference

/** 各 FunctionReference 的公共基类。 */
abstract class FunctionReferenceBase : FunctionReference, DispatchBase {
    /**
     * The unbound form passes NO_RECEIVER as the receiver.
     */
    constructor(arity: Int, owner: Class<*>?, name: String, signature: String, flags: Int) :
            super(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags)

    constructor(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) :
            super(arity, receiver, owner, name, signature, flags)

    /**
     * Forwards unchanged to the inherited νǗ implementation.
     */
    override fun νǗ(i: Int, vararg os: Any?): Any? = super.νǗ(i, *os)
}
