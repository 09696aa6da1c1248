/*
 * Property delegate that holds an ArrayList in an untyped slot and casts it back on every read.
 * The same list instance is returned, not a copy.
 */
package pipeline

import kotlin.reflect.KProperty

@PublishedApi
internal class ListDelegate(private val initialValue: ArrayList<Any?>) {
    private var value: Any? = initialValue

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any, property: KProperty<*>): ArrayList<Any?> {
        return value as ArrayList<Any?>
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: ArrayList<Any?>) {
        this.value = value
    }
}
