// Stand-in for AndroidX MultiDex: on API 21 and later (and on a JVM) all classes load natively, so install has nothing to do.
package androidx.multidex

import android.content.Context

object MultiDex {
    @JvmStatic
    fun install(context: Context) = Unit
}
