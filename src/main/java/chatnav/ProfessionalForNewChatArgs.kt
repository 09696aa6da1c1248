/*
 * Carries the optional professional category used when starting a new chat. fromBundle reads it
 * from a Bundle, and equality compares it by value. An absent key and a key mapped to null both
 * give a null category.
 */
package chatnav

import android.os.Bundle
import android.os.Parcelable

import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

import java.io.Serializable

import androidx.navigation.NavArgs

class ProfessionalForNewChatArgs(
    val category: ProfessionalCategory? = null
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfessionalForNewChatArgs) return false
        if (category != other.category) return false
        return true
    }

    override fun hashCode(): Int {
        // A null category hashes to 0, which agrees with equals, where two null categories are
        // equal.
        return category?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ProfessionalForNewChatActivityArgs(category=$category)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfessionalForNewChatArgs {
            val __category: ProfessionalCategory?
            if (bundle.apply { classLoader = ProfessionalForNewChatArgs::class.java.classLoader }.containsKey("category")) {
                // The Parcelable-or-Serializable check runs only when the key is present, so a
                // missing key never throws.
                if (Parcelable::class.java.isAssignableFrom(ProfessionalCategory::class.java)
                    || Serializable::class.java.isAssignableFrom(ProfessionalCategory::class.java)
                ) {
                    __category = bundle.get("category") as ProfessionalCategory?
                } else {
                    throw UnsupportedOperationException(
                        ProfessionalCategory::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __category = null
            }
            return ProfessionalForNewChatArgs(__category)
        }
    }
}
