/*
 * Values keyed by their class; EMPTY shares one instance without entries.
 */
package request.view

data class Tags(val tags: Map<Class<*>, Any>) {

    companion object {
        val EMPTY = Tags(emptyMap())
    }
}
