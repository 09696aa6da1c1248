// Stand-in for AndroidX Activity: starts a registered contract with an input.
package androidx.activity.result

import androidx.activity.result.contract.ActivityResultContract

abstract class ActivityResultLauncher<I> {
    abstract val contract: ActivityResultContract<I, *>

    fun launch(input: I) = launch(input, null)

    abstract fun launch(input: I, options: android.os.Bundle?)

    abstract fun unregister()
}
