package app.rewards.home

/** Selector que retorna null. */
internal object NullSelector : (Any?) -> Any? {
  /**
   * Ignores its argument and returns null for every input, including null.
   */
  override fun invoke(value: Any?): Any? = null
}
