/*
 * Contract for obtaining a Size through a suspending call, which may wait before it returns.
 */
package view.size

public interface SizeResolver {
     suspend fun resolveSize(): Size
}
