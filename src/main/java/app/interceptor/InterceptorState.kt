/*
 * Holds one volatile Int, a, starting at 8, next to its owner; the shared STATE updater changes a
 * atomically in place.
 */
package app.interceptor

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class InterceptorState(owner: InterceptorBase.PassthroughInterceptor) {
    @JvmField
    val owner: InterceptorBase = owner

    @Volatile
    @JvmField
    var a: Int = 8

    override fun toString(): String = a.toString()

    /**
     * STATE looks up a by name, so renaming it or dropping volatile makes creating the updater
     * fail.
     */
    companion object {
        @JvmStatic
        val STATE: AtomicIntegerFieldUpdater<InterceptorState> =
            AtomicIntegerFieldUpdater.newUpdater(InterceptorState::class.java, "a")
    }
}
