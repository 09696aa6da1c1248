/*
 * Header view that shows a title and a subtitle from XML attributes, with text colors chosen by a
 * theme attribute. The init block inflates the item layout, wraps it in a generated binding, fills
 * and colors the texts from the typed array, then adds the binding's root view to this frame and
 * recycles the array. headerDoubleTextBinding gives callers the binding without a null check, and
 * setSubtitile replaces the subtitle afterwards.
 */
package com.zalnerix.common.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.HeaderDoubleTextBinding
import com.proyecto.zapopanalcubo.R

@SuppressLint("CustomViewStyleable")
class HeaderDoubleText(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    val binding: HeaderDoubleTextBinding?

    val headerDoubleTextBinding: HeaderDoubleTextBinding
        get() = binding!!

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeaderDoubleText)
        val inflater = LayoutInflater.from(context)
        // Inflated with a null parent, so the root's layout_* attributes are not applied; the
        // addView below attaches it.
        binding = HeaderDoubleTextBinding.bind(inflater.inflate(R.layout.item_header_double_text, null, false))
        typedArray.run {
            // index 1: title, index 0: subtitle, index 2: theme (0 = gray texts, otherwise white)
            getString(1)?.let {
                // Texts are only overwritten when the attribute is present, so the layout's own
                // text stays otherwise.
                headerDoubleTextBinding.titleText.text = it
            }
            getString(0)?.let {
                headerDoubleTextBinding.subtitleText.text = it
            }
            getInteger(2, 0)
            // The icon tint is gray whatever the theme attribute holds.
            headerDoubleTextBinding.imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray)))
            headerDoubleTextBinding.titleText.setTextColor(
                ColorStateList.valueOf(
                    if (getInteger(2, 0) == 0) {
                        ContextCompat.getColor(context, R.color.text_gray_2)
                    } else {
                        ContextCompat.getColor(context, R.color.white)
                    }
                )
            )
            headerDoubleTextBinding.subtitleText.setTextColor(
                ColorStateList.valueOf(
                    if (getInteger(2, 0) == 0) {
                        ContextCompat.getColor(context, R.color.text_gray_1)
                    } else {
                        ContextCompat.getColor(context, R.color.white)
                    }
                )
            )
            this@HeaderDoubleText.addView(headerDoubleTextBinding.rootView)
            recycle()
        }
    }

    fun setSubtitile(text: String) {
        headerDoubleTextBinding.subtitleText.text = text
    }
}
