/*
 * A single shared instance whose toString returns a fixed name.
 */
package app.interceptor

import androidx.fragment.app.t0_2

object DefaultInterceptor : t0_2() {
    override fun toString(): String = "DefaultInterceptor"
}
