package app.rewards.home

/** Mapper que acepta el índice y delega la transformación. */
internal class ListItemMapper(private val items: List<Any?>, private val mapper: (Any?) -> Any?) : (Int) -> Any? {
  /**
   * The index must be below items.size, or the list lookup throws IndexOutOfBoundsException.
   */
  override fun invoke(index: Int): Any? = mapper(items[index])
}
