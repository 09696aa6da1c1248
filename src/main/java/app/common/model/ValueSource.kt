/*
 * Abstraction for anything that yields an optional text and optional data.
 */
package app.common.model

interface ValueSource{
    fun getText(): String?
    fun getData(): Any?
}
