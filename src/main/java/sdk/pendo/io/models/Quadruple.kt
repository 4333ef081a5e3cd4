package sdk.pendo.io.models

/**
 * Type safe four elements group
 */
data class Quadruple<T1, T2, T3, T4>(var first: T1, val second: T2, val third: T3, val fourth: T4)
