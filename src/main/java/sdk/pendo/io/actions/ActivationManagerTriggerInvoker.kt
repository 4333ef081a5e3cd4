/*
 * Sink adapter passing each accepted value and the wrapped function to ActivationManager's trigger
 * handler.
 */
package sdk.pendo.io.actions

import sdk.pendo.io.functional.Sink

class ActivationManagerTriggerInvoker(@JvmField val function: (Any?) -> Unit) : Sink<Any?> {

    override fun accept(o: Any?) {
        ActivationManager.`trigger$lambda0`(function, o)
    }
}
