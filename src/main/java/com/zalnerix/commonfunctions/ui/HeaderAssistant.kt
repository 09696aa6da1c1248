/*
 * Builds a reusable header view by inflating its own layout and configuring it once, in the
 * constructor, from XML attributes: left and right icons, an edit overlay on the profile picture,
 * and a wallet button. The profile picture is loaded as a circle with Glide from the URL the
 * context provides. The binding must exist before anything reads headerAssistantBinding, so init
 * assigns it first, then applies attributes, attaches the inflated root and recycles the typed
 * array. After construction, callers only attach click listeners through the setter methods.
 */
package com.zalnerix.commonfunctions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.proyecto.zapopanalcubo.R
import ui.binding.ItemHeaderAssistantBinding
import utils.isTablet
import utils.profileImageUrl

class HeaderAssistant(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Assigned exactly once, in init, and never set back to null, so the non-null getter below
     * cannot fail once construction has finished.
     */
    private val binding: ItemHeaderAssistantBinding?

    val headerAssistantBinding: ItemHeaderAssistantBinding
        get() = binding!!

    init {
        binding = ItemHeaderAssistantBinding.inflate(LayoutInflater.from(context), this, false)

        // Indices refer to the attributes declared in header_assistant_attrs
        val typed = context.obtainStyledAttributes(attrs, R.styleable.header_assistant_attrs)

        // Index 1 holds the left icon; -1 marks the attribute as absent, in which case whatever
        // the layout defines is kept.
        val leftText = typed.getResourceId(1, -1)
        leftText.takeIf { it != -1 }?.let { headerAssistantBinding.leftImage.setImageDrawable(context.resources.getDrawable(leftText, null)) }

        val rightText = typed.getResourceId(2, -1)
        rightText.takeIf { it != -1 }?.let { headerAssistantBinding.rightImage.setImageDrawable(context.resources.getDrawable(rightText, null)) }

        // Index 0 is read twice: here to set the edit frame's visibility, and again below to
        // decide whether the edit drawable is applied.
        val showEditProfileImage = typed.getBoolean(0, false)

        if (typed.getBoolean(0, false))
            headerAssistantBinding.root.setEditImage()

        headerAssistantBinding.editFrame.visibility = if (showEditProfileImage) VISIBLE else GONE

        val showWalletButton = typed.getBoolean(4, false)
        val showCorporateColor = typed.getBoolean(3, false)

        // The wallet button is made visible only when the attribute is true and the device is a
        // tablet; the corporate tint at index 3 is applied only inside that case.
        if (showWalletButton && context.isTablet()) {
            headerAssistantBinding.walletButton.visibility = VISIBLE
            if (showCorporateColor) {
                DrawableCompat.setTint(headerAssistantBinding.walletImage.drawable, ContextCompat.getColor(context, R.color.corporate_color))
                headerAssistantBinding.walletLabel.setTextColor(ContextCompat.getColor(context, R.color.corporate_color))
            }
        }
        // The receiver view is not used by loadProfileImage; only the URL matters.
        headerAssistantBinding.rootLayout.loadProfileImage(context.profileImageUrl())

        // Inflation used attachToRoot = false, so the root has to be added here explicitly.
        addView(headerAssistantBinding.root)
        // Recycled after the last attribute read; reading typed after this point is not allowed.
        typed.recycle()
    }

    /**
     * The receiver is unused; the drawable always goes on editProfileImage.
     */
    private fun View.setEditImage() {
        headerAssistantBinding.editProfileImage.setImageDrawable(this@HeaderAssistant.resources.getDrawable(R.drawable.ic_edit, null))
    }

    /**
     * Glide's request is tied to this view's lifecycle, and circleCropTransform crops the image to
     * a circle before it is shown in profileImage.
     */
    fun ViewGroup.loadProfileImage(url: String?) {
        Glide.with(this@HeaderAssistant)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .into(headerAssistantBinding.profileImage)
    }

    fun setOnClickEditProfileImageListener(listener: View.OnClickListener) {
        headerAssistantBinding.editProfileImage.setOnClickListener(listener)
    }

    fun setOnClickLeftListener(listener: View.OnClickListener) {
        headerAssistantBinding.leftImage.setOnClickListener(listener)
    }

    fun setOnClickRightListener(listener: View.OnClickListener) {
        headerAssistantBinding.rightImage.setOnClickListener(listener)
    }

    fun setOnClickWalletListener(listener: View.OnClickListener) {
        headerAssistantBinding.walletButton.setOnClickListener(listener)
    }
}
