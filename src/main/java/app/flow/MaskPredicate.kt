package app.flow

class MaskPredicate(val flags: Int) : (Any) -> Boolean {
  override fun invoke(value: Any): Boolean = (flags and (value as MaskedEnum).mask) == value.value
}
