package app.flow

import kotlin.math.ln
import kotlin.math.sqrt

// Bounds of the series that the hyperbolic and logarithm functions use near their edges.
object MathConstants {
    @JvmField val epsilon: Double = Math.ulp(1.0)
    @JvmField val taylor2Bound: Double = sqrt(epsilon)
    @JvmField val taylorNBound: Double = sqrt(taylor2Bound)
    @JvmField val upperTaylor2Bound: Double = 1 / taylor2Bound
    @JvmField val upperTaylorNBound: Double = 1 / taylorNBound
    @JvmField val ln2: Double = ln(2.0)
    @JvmField val SMALL: Double = taylorNBound
    @JvmField val LARGE: Double = taylor2Bound
    @JvmField val THRESHOLD_HIGH: Double = upperTaylor2Bound
    @JvmField val LOG_OFFSET: Double = ln2
    @JvmField val SQRT_LIMIT: Double = taylorNBound
    @JvmField val SERIES_LIMIT: Double = taylor2Bound
    @JvmField val logDivisor: Double = ln2
}
