/*
 * Filter selector button built from XML: init inflates a coordinator layout that holds a card, its
 * background frame, a progress bar and a label, wraps them in a ShopProductBinding and sets the
 * label from a category attribute. hideProgress hides the bar, applyCorporateStyle recolors the
 * stroke, background and label and enables the card, and setClickListener attaches a listener to
 * the card. These later methods look views up by ID on this frame, so they depend on init having
 * added the inflated view.
 */
package com.zalnerix.common.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ShopProductBinding
import com.google.android.material.card.MaterialCardView
import com.proyecto.zapopanalcubo.R

@SuppressLint("CustomViewStyleable")
class SelectorButtonCustom(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {


    init {
        val mTypeArray = context.obtainStyledAttributes(attr, R.styleable.selector_custom_filter_attrs)

        val mInflater = LayoutInflater.from(context)
        // Inflated with a null parent, so the root's layout attributes are not applied; the
        // explicit addView below attaches it.
        val mContentView: View = mInflater.inflate(R.layout.component_selector_button_custom, null, false)

        val bgSelectorCustom = mContentView.findViewById<FrameLayout>(R.id.bg_btn_selector_custom)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(mContentView.resources.getResourceName(R.id.bg_btn_selector_custom))
            )
        val btnSelectorCustom = mContentView.findViewById<MaterialCardView>(R.id.btn_selector_custom)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(mContentView.resources.getResourceName(R.id.btn_selector_custom))
            )
        val progress = mContentView.findViewById<ProgressBar>(R.id.progressBar_loading)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(mContentView.resources.getResourceName(R.id.progressBar_loading))
            )
        val btnNameSelector = mContentView.findViewById<TextView>(R.id.tv_name_selector_custom)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(mContentView.resources.getResourceName(R.id.tv_name_selector_custom))
            )

        val binding = ShopProductBinding(
            mContentView as CoordinatorLayout,
            bgSelectorCustom, btnSelectorCustom, progress, btnNameSelector, 0
        )


        // category of the selector: 5 strength (default), 7 mobility, 6 cardio, 0 activity
        when (mTypeArray.getInteger(0, 5)) {
            // With no attribute set, the default 5 picks this branch and the strength label.
            5 -> {
                btnNameSelector.text = binding.asCoordinatorLayout().context.getString(R.string.txt_strength_label)
            }
            7 -> {
                btnNameSelector.text = binding.asCoordinatorLayout().context.getString(R.string.txt_mobility_label)
            }
            6 -> {
                btnNameSelector.text = binding.asCoordinatorLayout().context.getString(R.string.txt_cardio_label)
            }
            // Any other value matches no branch and leaves the label text from the layout; for
            // example 3 sets nothing.
            0 -> {
                btnNameSelector.text = binding.asCoordinatorLayout().context.getString(R.string.txt_activity_label)
            }
        }

        addView(binding.asCoordinatorLayout())

        mTypeArray.recycle()
    }

    fun hideProgress() {
        // GONE also frees the bar's space in the layout, unlike INVISIBLE.
        findViewById<View>(R.id.progressBar_loading).visibility = GONE
    }

    fun applyCorporateStyle() {
        val mbtnSelectorCustom = findViewById<MaterialCardView>(R.id.btn_selector_custom)
        mbtnSelectorCustom.strokeColor = ContextCompat.getColor(context, R.color.corporate_color)
        findViewById<View>(R.id.bg_btn_selector_custom).background = ContextCompat.getDrawable(context, R.drawable.corner_all_rounded_corporate_color)
        findViewById<TextView>(R.id.tv_name_selector_custom).setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.corporate_color
                )
            )
        )
        // The card is enabled here so it responds to a listener set through setClickListener.
        mbtnSelectorCustom.isEnabled = true
    }

    fun setClickListener(listener: OnClickListener) {
        // The listener goes on the card rather than on this frame, so only taps on the card reach
        // it.
        findViewById<View>(R.id.btn_selector_custom).setOnClickListener(listener)
    }
}
