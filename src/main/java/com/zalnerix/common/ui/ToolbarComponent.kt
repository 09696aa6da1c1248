/*
 * Builds a toolbar view from XML attributes. The constructor reads a styled attribute array and
 * inflates toolbar_layout. It then fills the title and the left and right icons, shows or hides
 * the back and close icons, and tints text and icons with one color. Only after that does it
 * attach the inflated root and recycle the array. Callers reach the child views through
 * getToolbarBinding once the constructor has run, and setTitle can replace the title afterwards.
 */
package com.zalnerix.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.ui.binding.ToolbarBinding
import com.proyecto.zapopanalcubo.R

class ToolbarComponent : FrameLayout {

    /**
     * Nullable in type but always assigned in the constructor, so the non-null assertion in
     * getToolbarBinding holds once the view exists.
     */
    @JvmField
    val binding: ToolbarBinding?

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {


        // Attributes are read by index: 0 color, 1 back flag, 2 close flag, 3 left icon, 4 right
        // icon, 5 title; -1 marks a resource that was not set.
        val typediedArray = context.obtainStyledAttributes(attributes, R.styleable.toolbar_attrs)
        val colorTextAndDrawbale: Int =
            typediedArray.getResourceId(0, -1)
        val leftToolbarIcon: Int =
            typediedArray.getResourceId(3, -1)
        val rightToolbarIcon: Int =
            typediedArray.getResourceId(4, -1)


        // Inflated with attachToRoot false so the binding can be filled before addView places the
        // root inside this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.toolbar_layout, this, false)

        binding = ToolbarBinding.bind(view)

        typediedArray.getString(5)?.let {
            getToolbarBinding().titleToolbar.text = it
            getToolbarBinding().titleToolbar.visibility = View.VISIBLE
        }
        if (leftToolbarIcon != -1) {
            getToolbarBinding().ivLeftToolbar.setImageDrawable(
                context.resources.getDrawable(
                    leftToolbarIcon, null
                )
            )
            getToolbarBinding().ivLeftToolbar.visibility = View.VISIBLE
        }
        if (rightToolbarIcon != -1) {
            getToolbarBinding().ivRightToolbar.setImageDrawable(
                context.resources.getDrawable(
                    rightToolbarIcon, null
                )
            )
            getToolbarBinding().ivRightToolbar.visibility = View.VISIBLE
        }

        // Back and close default to INVISIBLE rather than GONE, so they keep their space when the
        // flags are absent.
        getToolbarBinding().ivBack.visibility =
            if (typediedArray.getBoolean(1, false)) View.VISIBLE else View.INVISIBLE

        getToolbarBinding().ivClose.visibility =
            if (typediedArray.getBoolean(
                    2,
                    false
                )
            ) View.VISIBLE else View.INVISIBLE

        // One color is applied to the title text and as an image tint to all four icons; without
        // it the layout's own colors stay.
        if (colorTextAndDrawbale != -1) {

            val colorValue = ContextCompat.getColor(context, colorTextAndDrawbale)
            getToolbarBinding().titleToolbar.setTextColor(colorValue)
            ImageViewCompat.setImageTintList(
                getToolbarBinding().ivClose, ColorStateList.valueOf(
                    colorValue
                )
            )
            ImageViewCompat.setImageTintList(
                getToolbarBinding().ivBack, ColorStateList.valueOf(
                    colorValue
                )
            )
            ImageViewCompat.setImageTintList(
                getToolbarBinding().ivLeftToolbar, ColorStateList.valueOf(
                    colorValue
                )
            )
            ImageViewCompat.setImageTintList(
                getToolbarBinding().ivRightToolbar, ColorStateList.valueOf(
                    colorValue
                )
            )
        }

        addView(getToolbarBinding().root)
        // Recycled last, after every read from the array above has finished.
        typediedArray.recycle()

    }


    fun getToolbarBinding(): ToolbarBinding {
        return binding!!
    }

    /**
     * Also makes the title visible, which covers toolbars built without a title attribute.
     */
    fun setTitle(text: String) {
        getToolbarBinding().titleToolbar.text = text
        getToolbarBinding().titleToolbar.visibility = View.VISIBLE
    }


}
