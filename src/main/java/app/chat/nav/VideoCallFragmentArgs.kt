/*
 * Rebuilds the video call screen's arguments, a room token and a room id, from a Bundle. Both are
 * required non-null strings. They are checked in order, roomToken first, so the thrown error names
 * the first one that is missing or null.
 */
package app.chat.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoCallFragmentArgs(
    val roomToken: String,
    val roomId: String
) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoCallFragmentArgs {
            bundle.setClassLoader(VideoCallFragmentArgs::class.java.classLoader)
            val __roomToken : String?
            if (bundle.containsKey("roomToken")) {
                // getString returns null both for a stored null and for a non-String value under
                // the key, and both cases throw below.
                __roomToken = bundle.getString("roomToken")
                if (__roomToken == null) {
                    throw IllegalArgumentException(
                        "Argument \"roomToken\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"roomToken\" is missing and does not have an android:defaultValue")
            }
            val __roomId : String?
            if (bundle.containsKey("roomId")) {
                // roomId follows the same rule as roomToken: empty strings pass and only null is
                // refused.
                __roomId = bundle.getString("roomId")
                if (__roomId == null) {
                    throw IllegalArgumentException(
                        "Argument \"roomId\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue")
            }
            return VideoCallFragmentArgs(__roomToken, __roomId)
        }
    }
}
