/*
 * Holds one volatile reference field, a, alongside its owner, with a shared field updater so
 * callers can compare-and-set a without an AtomicReference object.
 */
package app.interceptor

import fs.v_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicValueHolder<T>(owner: InterceptorBase.PassthroughInterceptor) {
    @JvmField
    val owner: InterceptorBase = owner

    @Suppress("UNCHECKED_CAST")
    @Volatile
    @JvmField
    var a: T = v_2.w as T

    override fun toString(): String = a.toString()

    companion object {
        // The updater finds field a by name, so a must stay volatile, visible and so named.
        @Deprecated(message = "")
        @JvmField
        val VALUE_UPDATER: AtomicReferenceFieldUpdater<AtomicValueHolder<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicValueHolder::class.java, Any::class.java, "a")
    }
}
