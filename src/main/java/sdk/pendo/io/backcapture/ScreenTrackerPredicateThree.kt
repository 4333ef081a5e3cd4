/*
 * A Checker whose test returns the result of ScreenTracker.predicateThree. The call runs through
 * dispatcher m, which acts only when the opcode reduced by the SeedState.seed() modulus leaves
 * 3679.
 */
package sdk.pendo.io.backcapture

import app.flow.SeedState
import sdk.pendo.io.functional.Checker

class ScreenTrackerPredicateThree : Checker<Any> {
    /**
     * For any other remainder m returns null, and the cast to Boolean then throws.
     */
    override fun test(value: Any): Boolean = m(341469, value) as Boolean
    override fun invokeByCode(virtualOpcode: Int, vararg args: Any?): Any? =
        m(virtualOpcode, *args)

    private fun m(virtualOpcode: Int, vararg args: Any?): Any? {
        when (virtualOpcode % (0x3A11B7A xor SeedState.seed())) {
            3679 -> { return ScreenTracker.predicateThree(args[0]) }
        }
        return null
    }
}
