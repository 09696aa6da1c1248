/*
 * Bundles the room token, room id and one-to-one flag needed to start a video call. fromBundle
 * restores them from a Bundle, and equality compares all three by value. Token and id are required
 * and non-null, while isOneToOne defaults to true.
 */
package chatnav

import android.os.Bundle


import androidx.navigation.NavArgs

class VideoCallArgs(
    val roomToken: String,
    val roomId: String,
    val isOneToOne: Boolean
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoCallArgs) return false
        if (roomToken != other.roomToken) return false
        if (roomId != other.roomId) return false
        if (isOneToOne != other.isOneToOne) return false
        return true
    }

    override fun hashCode(): Int {
        var result = roomToken.hashCode()
        result = 31 * result + roomId.hashCode()
        // The flag adds 1 or 0 after two multiply-by-31 steps, so two argument sets that differ
        // only in isOneToOne have hashes exactly one apart.
        result = 31 * result + (if (isOneToOne) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "VideoCallActivityArgs(" +
            "roomToken=" + roomToken + ", " +
            "roomId=" + roomId + ", " +
            "isOneToOne=" + isOneToOne +
            ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoCallArgs {
            // An absent isOneToOne key yields true; when the key is present, its stored boolean is
            // used as is.
            val isOneToOne = if (bundle.apply { classLoader = VideoCallArgs::class.java.classLoader }.containsKey("isOneToOne")) {
                bundle.getBoolean("isOneToOne")
            } else {
                true
            }
            // roomToken is checked before roomId, so when both are missing the exception names
            // roomToken.
            if (!bundle.containsKey("roomToken")) {
                throw IllegalArgumentException("Required argument \"roomToken\" is missing and does not have an android:defaultValue")
            }
            val roomToken = bundle.getString("roomToken")
                ?: throw IllegalArgumentException("Argument \"roomToken\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("roomId")) {
                throw IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue")
            }
            val roomId = bundle.getString("roomId")
                ?: throw IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.")
            return VideoCallArgs(roomToken, roomId, isOneToOne)
        }
    }
}
