/*
 * Navigation arguments for a group video call screen, holding a room token and a room id that are
 * both required and non-null. fromBundle rebuilds them from a Bundle and throws
 * IllegalArgumentException when either key is absent or holds null. equals, hashCode and toString
 * are written out by hand over the same two fields.
 */
package app.chat.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoCallGroupFragmentArgs(
    val roomToken: String,
    val roomId : String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoCallGroupFragmentArgs {
            // The bundle's class loader is set before any read, so its values are unparcelled with
            // this class's loader.
            bundle.classLoader = VideoCallGroupFragmentArgs::class.java.classLoader
            val __roomToken: String?
            if (bundle.containsKey("roomToken")) {
                __roomToken = bundle.getString("roomToken")
                if (__roomToken == null) {
                    throw IllegalArgumentException("Argument \"roomToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"roomToken\" is missing and does not have an android:defaultValue")
            }
            val __roomId: String?
            if (bundle.containsKey("roomId")) {
                __roomId = bundle.getString("roomId")
                if (__roomId == null) {
                    throw IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue")
            }
            return VideoCallGroupFragmentArgs(__roomToken,__roomId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoCallGroupFragmentArgs) return false

        if (roomToken != other.roomToken) return false
        if (roomId != other.roomId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomToken.hashCode()
        result = 31 * result + roomId.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoCallGroupFragmentArgs(roomToken=$roomToken, roomId=$roomId)"
    }
}
