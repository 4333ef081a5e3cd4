/*
 * Sink adapter passing each accepted value and the wrapped function to ActivationManager's
 * refresh-content handler.
 */
package sdk.pendo.io.actions

import sdk.pendo.io.functional.Sink

class ActivationManagerRefreshContentInvoker(@JvmField val function: (Any?) -> Unit) : Sink<Any?> {

    override fun accept(o: Any?) {
        ActivationManager.`refreshContent$lambda2`(function, o)
    }
}
