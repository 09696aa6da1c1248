/*
 * Navigation directions to the booking detail screen, carrying one BraveVanConfigData under the
 * key "inductionConfigData". The arguments getter decides at runtime how to store it in a fresh
 * Bundle. It uses Parcelable if the class implements it, otherwise Serializable, and otherwise it
 * throws.
 */
package app.diary.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import java.io.Serializable

data class BookingDetailAction(val inductionConfigData: BraveVanConfigData) : NavDirections {
    override val actionId: Int = R.id.action_to_booking_detail_fragment

    override val arguments: Bundle
        @Suppress("UNCHECKED_CAST")
        get() {
            val result = Bundle()
            // The check is on the declared class, not on the instance, so every call takes the
            // same branch. If the class implements neither interface, each read of arguments
            // throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(BraveVanConfigData::class.java)) {
                result.putParcelable("inductionConfigData", this.inductionConfigData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BraveVanConfigData::class.java)) {
                result.putSerializable("inductionConfigData", this.inductionConfigData as Serializable)
            } else {
                throw UnsupportedOperationException(BraveVanConfigData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ActionToBookingDetailFragment(inductionConfigData=$inductionConfigData)"
}
