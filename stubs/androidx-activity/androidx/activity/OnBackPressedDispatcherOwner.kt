// Stand-in for AndroidX Activity: an object that owns an OnBackPressedDispatcher.
package androidx.activity

import androidx.lifecycle.LifecycleOwner

interface OnBackPressedDispatcherOwner : LifecycleOwner {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
