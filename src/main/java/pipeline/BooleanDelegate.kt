/*
 * Property delegate that keeps a Boolean in an untyped slot. Reads cast it back, and writes
 * replace it, starting from initialValue.
 */
package pipeline

import kotlin.reflect.KProperty

@PublishedApi
internal class BooleanDelegate(private val initialValue: Boolean) {
    private var value: Any? = initialValue

    operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return value as Boolean
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        this.value = value
    }
}
