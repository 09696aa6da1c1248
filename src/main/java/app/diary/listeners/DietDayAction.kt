/*
 * Navigation directions from the main diary to the diet screen, carrying an optional DietViewData
 * under the key "dietDay".
 */
package app.diary.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.diet.DietViewData
import java.io.Serializable

data class DietDayAction(val dietDay: DietViewData? = null) : NavDirections {
    override val actionId: Int = R.id.action_main_diary_to_nav_to_diet

    override val arguments: Bundle
        @Suppress("UNCHECKED_CAST")
        get() {
            val result = Bundle()
            // There is no throwing branch here. If DietViewData is neither Parcelable nor
            // Serializable, the Bundle comes back empty. A null dietDay is stored as a null entry.
            if (Parcelable::class.java.isAssignableFrom(DietViewData::class.java)) {
                result.putParcelable("dietDay", this.dietDay as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(DietViewData::class.java)) {
                result.putSerializable("dietDay", this.dietDay as Serializable?)
            }
            return result
        }

    override fun toString(): String = "ActionMainDiaryToNavToDiet(dietDay=$dietDay)"
}
