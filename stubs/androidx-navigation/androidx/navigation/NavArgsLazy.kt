// Stand-in for AndroidX Navigation's NavArgsLazy and Activity.navArgs(): builds a NavArgs class through its static fromBundle.
package androidx.navigation

import android.app.Activity
import android.os.Bundle
import kotlin.reflect.KClass

/**
 * Builds the args once through the class's static fromBundle, reading the producer's bundle only
 * then, and caches them, as AndroidX does.
 */
class NavArgsLazy<Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() {
            cached?.let { return it }
            val fromBundle = navArgsClass.java.getMethod("fromBundle", Bundle::class.java)
            @Suppress("UNCHECKED_CAST")
            return (fromBundle.invoke(null, argumentProducer()) as Args).also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}

inline fun <reified Args : NavArgs> Activity.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
    intent?.extras ?: throw IllegalStateException("Activity $this has null extras in $intent")
}
