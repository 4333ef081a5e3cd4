/*
 * Value holder for a command event type and a reason, where both fields must match for equality.
 */
package sdk.pendo.io.actions

class CommandDispatchParams(val eventType: PendoCommandEventType?, val reason: String?) {

    override fun equals(other: Any?): Boolean {
        if (other is CommandDispatchParams) {
            if (other.eventType == this.eventType && other.reason == this.reason) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val pendoCommandEventType = this.eventType
        val hashCode = pendoCommandEventType?.hashCode() ?: 0
        val reason = this.reason
        // Null fields hash as 0, so two instances with both fields null hash to 0; equal instances
        // always share a hash.
        return hashCode xor (reason?.hashCode() ?: 0)
    }
}
