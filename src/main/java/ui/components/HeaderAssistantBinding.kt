/*
 * Inflates a view-based header layout inside Compose and configures it from a
 * HeaderAssistantConfig. It loads the profile photo with Glide, shows optional left and right
 * icons with their click handlers, and toggles the photo-edit frame. It also sets the wallet
 * button's visibility and the wallet tint. All setup runs in the AndroidViewBinding update block,
 * which runs after inflation and again on recomposition against the same inflated views.
 */
package ui.components

import android.content.res.ColorStateList
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.zapopanalcubo.R
import ui.binding.ItemHeaderAssistantBinding
import utils.isTablet
import utils.profileImageUrl

@Composable
fun HeaderAssistant(
    headerAssistantConfig: HeaderAssistantConfig
) {

    AndroidViewBinding(ItemHeaderAssistantBinding::inflate){
        val photo = profileImage.context.profileImageUrl()
        // The thumbnail request shows the nofoto drawable until the real photo arrives, and
        // DiskCacheStrategy.ALL caches both the original and the decoded result on disk.
        Glide
            .with(profileImage)
            .load(photo)
            .thumbnail(Glide.with(profileImage).load(R.drawable.nofoto))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(profileImage)
        when{
            // With a null iconLeft, the left image keeps its layout defaults and no click listener
            // is attached.
            headerAssistantConfig.iconLeft!=null -> {
                leftImage.setImageDrawable(ContextCompat.getDrawable(leftImage.context, headerAssistantConfig.iconLeft))
                leftImage.setOnClickListener{
                    headerAssistantConfig.onClickLeftIcon()
                }
            }
        }
        when{
            headerAssistantConfig.iconRight!=null -> {
                rightImage.setImageDrawable(ContextCompat.getDrawable(rightImage.context, headerAssistantConfig.iconRight))
                rightImage.setOnClickListener{
                    headerAssistantConfig.onClickRightIcon()
                }
            }
        }
        when{
            headerAssistantConfig.isEditPhotoEnabled -> {
                editFrame.visibility = View.VISIBLE
                editProfileImage.setOnClickListener {
                    headerAssistantConfig.onClickEditPhoto()
                }
            }
            else -> {editFrame.visibility = View.GONE}
        }
        // Both conditions are required, so walletActive on a non-tablet device still hides the
        // button.
        walletButton.visibility = when {
            headerAssistantConfig.walletActive && walletButton.context.isTablet() -> View.VISIBLE
            else -> View.GONE
        }
        when {
            // There is no else branch, so when isWallet is false the icon tint and label color are
            // not changed here.
            headerAssistantConfig.isWallet ->{
                walletImage.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        walletImage.context, R.color.corporate_color
                    )
                )
                walletLabel.setTextColor(
                    ColorStateList.valueOf(
                    ContextCompat.getColor(
                        walletImage.context, R.color.corporate_color
                    )
                ))
            }
        }
    }
}
