/*
 * Rebuilds the BraveVan list screen's navigation arguments from a Bundle. fromBundle requires the
 * "onBoardingTaskList" key and copies its Parcelable array into a typed OnBoardingTask array.
 * hashCode and toString use the array's contents, since arrays otherwise hash and print by
 * identity.
 */
package app.callbacks4

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask

data class BraveVanListFragmentArgs(
    val onBoardingTaskList: Array<OnBoardingTask>?
) : NavArgs {
    override fun hashCode(): Int {
        return onBoardingTaskList?.contentHashCode() ?: 0
    }

    override fun toString() = "BraveVanListFragmentArgs(onBoardingTaskList=${onBoardingTaskList.contentToString()})"

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): BraveVanListFragmentArgs {
            // Setting the class loader lets the bundle unparcel the app's OnBoardingTask class.
            bundle.classLoader = BraveVanListFragmentArgs::class.java.classLoader
            val __result_onBoardingTaskList : Array<OnBoardingTask>?
            if (bundle.containsKey("onBoardingTaskList")) {
                // A present key with a null value is accepted and gives a null list. Only a
                // missing key throws.
                val __array = bundle.getParcelableArray("onBoardingTaskList")
                __result_onBoardingTaskList = if (__array != null) {
                    // Elements are cast one at a time, because getParcelableArray returns
                    // Array<Parcelable>, which cannot be cast to Array<OnBoardingTask> as a whole.
                    Array<OnBoardingTask>(__array.size) {__index ->
                        __array[__index] as OnBoardingTask
                    }
                } else {
                    null
                }
            } else {
                throw IllegalArgumentException("Required argument \"onBoardingTaskList\" is missing and does not have an android:defaultValue")
            }
            return BraveVanListFragmentArgs(onBoardingTaskList = __result_onBoardingTaskList)
        }
    }
}
