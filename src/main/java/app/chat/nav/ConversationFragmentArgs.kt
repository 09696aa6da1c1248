/*
 * Rebuilds the conversation screen's arguments from a Bundle, reversing what the conversation
 * navigation actions put into it. Each key is first checked for presence, then read and
 * null-checked as its field requires. Any gap throws rather than falling back to a default.
 */
package app.chat.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import java.io.Serializable

data class ConversationFragmentArgs(val conversation: ConversationActive, val staffcategory: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConversationFragmentArgs {
            // The class loader is set before any read so that a Parcelable or Serializable
            // ConversationActive can be unmarshalled.
            bundle.setClassLoader(ConversationFragmentArgs::class.java.classLoader)
            val __conversation : ConversationActive?
            if (bundle.containsKey("conversation")) {
                if (Parcelable::class.java.isAssignableFrom(ConversationActive::class.java) ||
                        Serializable::class.java.isAssignableFrom(ConversationActive::class.java)) {
                    // bundle.get returns the value in whichever form it was stored, and this one
                    // cast accepts both forms.
                    __conversation = bundle.get("conversation") as ConversationActive?
                } else {
                    throw UnsupportedOperationException(ConversationActive::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because conversation is
                // non-null in the data class.
                if (__conversation == null) {
                    throw IllegalArgumentException("Argument \"conversation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"conversation\" is missing and does not have an android:defaultValue")
            }
            val __staffcategory : String?
            if (bundle.containsKey("staffcategory")) {
                // staffcategory must exist as a key but may hold null. The action classes always
                // put this key, even when its value is null.
                __staffcategory = bundle.getString("staffcategory")
            } else {
                throw IllegalArgumentException("Required argument \"staffcategory\" is missing and does not have an android:defaultValue")
            }
            return ConversationFragmentArgs(__conversation, __staffcategory)
        }
    }
}
