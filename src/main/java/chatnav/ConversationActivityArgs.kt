/*
 * Holds the arguments for opening a conversation screen. fromBundle rebuilds them from a Bundle,
 * and equality compares both fields by value. The conversation is required and non-null, while
 * staffCategory is optional and stays null when its key is absent.
 */
package chatnav

import android.os.Bundle
import android.os.Parcelable

import com.zalnerix.common.entities.uimodel.chat.ConversationActive

import java.io.Serializable

import androidx.navigation.NavArgs

class ConversationActivityArgs(
    val conversation: ConversationActive,
    val staffCategory: String?
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationActivityArgs) return false
        if (conversation != other.conversation) return false
        if (staffCategory != other.staffCategory) return false
        return true
    }

    override fun hashCode(): Int {
        var result = conversation.hashCode()
        // staffCategory is nullable, so Kotlin's Any?.hashCode() gives 0 for null, and the result
        // is then just 31 times the conversation's hash.
        result = 31 * result + staffCategory.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConversationActivityArgs(conversation=$conversation, staffcategory=$staffCategory)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConversationActivityArgs {
            // The bundle's class loader is set first so the stored conversation can be
            // unmarshalled with this app's classes when it is read below.
            if (!bundle.apply { classLoader = ConversationActivityArgs::class.java.classLoader }.containsKey("conversation")) {
                throw IllegalArgumentException("Required argument \"conversation\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ConversationActive::class.java)
                && !Serializable::class.java.isAssignableFrom(ConversationActive::class.java)
            ) {
                throw UnsupportedOperationException(
                    ConversationActive::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but mapped to null still fails here, separately from the
            // missing-key check above.
            val conversation = bundle.get("conversation") as ConversationActive?
                ?: throw IllegalArgumentException("Argument \"conversation\" is marked as non-null but was passed a null value.")
            var staffCategory: String? = null
            if (bundle.containsKey("staffcategory")) {
                staffCategory = bundle.getString("staffcategory")
            }

            return ConversationActivityArgs(conversation, staffCategory)
        }
    }
}
