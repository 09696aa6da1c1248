/*
 * Builds the same conversation navigation action as ActionToConversationActivity, with the same
 * action id and the same keys. Either class can therefore drive navigation to that destination and
 * be read back by ConversationFragmentArgs.
 */
package app.chat.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import java.io.Serializable

data class ConversationActionDirections(
    val conversation: ConversationActive,
    val staffcategory: String? = null
) : NavDirections {

    override val actionId = R.id.action_to_conversation_activity

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable wins over Serializable when ConversationActive implements both. If it
            // implements neither, reading arguments throws instead of returning a partial Bundle.
            if (Parcelable::class.java.isAssignableFrom(ConversationActive::class.java)) {
                result.putParcelable("conversation", this.conversation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConversationActive::class.java)) {
                result.putSerializable("conversation", this.conversation as Serializable)
            } else throw UnsupportedOperationException(ConversationActive::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
            result.putString("staffcategory", this.staffcategory)
            return result
        }

    /**
     * This reports the class name as ActionToConversationActivity, so logs show that name for
     * instances of this class as well.
     */
    override fun toString(): String =
        "ActionToConversationActivity(conversation=$conversation, staffcategory=$staffcategory)"
}
