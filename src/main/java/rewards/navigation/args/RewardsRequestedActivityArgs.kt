/*
 * Reads the required, non-null RedeemViewData argument for the rewards-requested screen from a
 * Bundle. fromBundle either returns the argument or throws, so callers never receive an absent
 * value.
 */
package rewards.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import java.io.Serializable

data class RewardsRequestedActivityArgs(
    val rewardRequestedNavKey: RedeemViewData,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardsRequestedActivityArgs {
            // Set before reading so the stored RedeemViewData can be rebuilt with the app's class
            // loader.
            bundle.classLoader = RewardsRequestedActivityArgs::class.java.classLoader
            val rewardRequestedNavKey: RedeemViewData = when {
                bundle.containsKey("rewardRequestedNavKey") -> {
                    // The check depends only on the RedeemViewData type, so it gives the same
                    // answer on every call; if the type is neither Parcelable nor Serializable,
                    // every call throws.
                    val value = if (Parcelable::class.java.isAssignableFrom(RedeemViewData::class.java) ||
                        Serializable::class.java.isAssignableFrom(RedeemViewData::class.java)
                    ) {
                        // The cast throws ClassCastException if the key holds a value of another
                        // type.
                        bundle.get("rewardRequestedNavKey") as RedeemViewData?
                    } else {
                        throw UnsupportedOperationException(
                            RedeemViewData::class.java.name +
                                " must implement Parcelable or Serializable or must be an" +
                                " Enum.",
                        )
                    }
                    // A key that is present but holds null is rejected like a missing key, with a
                    // different message.
                    value ?: throw IllegalArgumentException(
                        "Argument \"rewardRequestedNavKey\" is marked as non-null but was passed a " +
                            "null value.",
                    )
                }
                else -> throw IllegalArgumentException(
                    "Required argument \"rewardRequestedNavKey\" is missing and does " +
                        "not have an android:defaultValue",
                )
            }
            return RewardsRequestedActivityArgs(
                rewardRequestedNavKey = rewardRequestedNavKey,
            )
        }
    }
}
