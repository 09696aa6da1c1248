/*
 * Custom FrameLayout that inflates a settings row, sets the row's label from a styled string
 * attribute and its icon visibility from a boolean attribute, and adds the inflated row to itself.
 */
package com.zalnerix.settings.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import binding.ButtonSettingsBinding
import com.proyecto.zapopanalcubo.R

class ButtonSettings(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    /**
     * Assigned once in init; the non-null accessor below is read only after that assignment,
     * including inside init itself.
     */
    private val binding: ButtonSettingsBinding?

    val buttonSettingsBinding: ButtonSettingsBinding
        get() = binding!!

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.button_settings)
        binding =
            ButtonSettingsBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.item_button_settings,
                    this,
                    false
                )
            )
        // Attribute 1 is the button text, attribute 0 hides the icon
        typedArray.getString(1)?.let {
            buttonSettingsBinding.tvSettingsItemButton.text = it
        }
        buttonSettingsBinding.ivSettingsItemButton.visibility =
            if (typedArray.getBoolean(0, false)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        addView(buttonSettingsBinding.root)
        // Recycled only after both attributes have been read, because a TypedArray must not be
        // used after recycle.
        typedArray.recycle()
    }
}
