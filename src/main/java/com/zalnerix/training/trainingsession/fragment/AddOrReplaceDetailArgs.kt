/*
 * Reads the arguments of an activity detail screen from a navigation bundle: an action int plus
 * the basic data and the sport activity, both stored as Serializable.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/** Arguments of one centre activity's detail, as addreplace.ActivityDetailDirections puts them: action 0 adds, 1 replaces. */
data class AddOrReplaceDetailArgs(
    val action: Int,
    val basicData: AddOrReplaceBasicData,
    val sportActivity: Activity
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AddOrReplaceDetailArgs {
            // Sets the class loader so the bundle can rebuild these classes when it deserializes
            // them.
            bundle.classLoader = AddOrReplaceDetailArgs::class.java.classLoader
            // A missing value and a value of another type both fail with IllegalArgumentException.
            val basicData = bundle.getSerializable("basicData") as? AddOrReplaceBasicData
                ?: throw IllegalArgumentException("Required argument \"basicData\" is missing or null")
            val activity = bundle.getSerializable("sportActivity") as? Activity
                ?: throw IllegalArgumentException("Required argument \"sportActivity\" is missing or null")
            // The action has no presence check: getInt yields 0 when the key is absent.
            return AddOrReplaceDetailArgs(bundle.getInt("mode"), basicData, activity)
        }
    }
}
