package app.flow

/**
 * Zero-argument function that always returns `null`.
 */
internal object ConstantLambda2 : Function0<Any?> {
  override fun invoke(): Any? = null
}
