/*
 * Packs a conversation and an optional staff category into a navigation action for the destination
 * tied to action_to_conversation_activity. The arguments Bundle is built anew on each read of
 * arguments. ConversationFragmentArgs reads back the same "conversation" and "staffcategory" keys.
 */
package app.chat.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import java.io.Serializable

data class ActionToConversationActivity(
    val conversation: ConversationActive,
    val staffcategory: String? = null
) : NavDirections {
    override val actionId = R.id.action_to_conversation_activity

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch is chosen from ConversationActive's class, not from the instance.
            // Parcelable is tried first, so a type implementing both is stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(ConversationActive::class.java)) {
                result.putParcelable("conversation", this.conversation as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConversationActive::class.java)) {
                result.putSerializable("conversation", this.conversation as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ConversationActive::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A null staffcategory is still put under its key, so a reader that checks containsKey
            // finds it present.
            result.putString("staffcategory", this.staffcategory)
            return result
        }
}
