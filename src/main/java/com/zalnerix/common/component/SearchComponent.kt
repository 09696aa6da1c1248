/*
 * Search field view built from XML: it inflates the generic search layout, looks up the edit text,
 * its input layout and a legend text, and wraps them in a ProductsShopRowBinding that the public
 * methods read afterwards. The hint and the legend come from the styled attributes at indices 1
 * and 0. getText reads the query, and setActionSearch turns the keyboard action into search and
 * forwards editor actions to the given listener.
 */
package com.zalnerix.common.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProductsShopRowBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R

@SuppressLint("CustomViewStyleable")
class SearchComponent(context: Context, attr: AttributeSet) :
    FrameLayout(context, attr) {

    val binding: ProductsShopRowBinding

    init {
        val mTypeArray =
            context.obtainStyledAttributes(attr, R.styleable.SearchComponentAttr)

        val mInflater = LayoutInflater.from(context)
        val mContentView: View = mInflater.inflate(R.layout.item_search_generic, this, false)

        // Each lookup throws a NullPointerException naming the missing resource ID, so a layout
        // without these IDs fails while the view is built rather than at first use.
        val contentSearch = mContentView.findViewById<TextInputEditText>(R.id.et_search_generic)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(mContentView.resources.getResourceName(R.id.et_search_generic))
            )
        val contentSearchLayout = mContentView.findViewById<TextInputLayout>(R.id.et_search_generic_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(mContentView.resources.getResourceName(R.id.et_search_generic_layout))
            )
        val search_generic_legend = mContentView.findViewById<AppCompatTextView>(R.id.tv_search_generic_legend)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(mContentView.resources.getResourceName(R.id.tv_search_generic_legend))
            )
        binding = ProductsShopRowBinding(
            mContentView as ConstraintLayout,
            contentSearch, contentSearchLayout as Any, search_generic_legend, 3
        )

        // Missing attributes give null, which leaves no hint and an empty legend.
        contentSearchLayout.hint = mTypeArray.getString(1)
        search_generic_legend.text = mTypeArray.getString(0)


        addView(binding.requireConstraintLayout())
        mTypeArray.recycle()
    }

    fun getText(): String {
        // The binding accessors are cast back to the edit text, input layout and legend types they
        // were given in init.
        return (binding.contentView as TextInputEditText).text.toString()
    }

    fun setActionSearch(listener: TextView.OnEditorActionListener) {
        (binding.contentView as TextInputEditText).imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.contentView.setOnEditorActionListener(listener)
    }

    fun setHint(text: String) {
        (binding.productLeft as TextInputLayout).hint = text
    }

    fun setLegend(text: String) {
        (binding.productRight as AppCompatTextView).text = text
    }

    /**
     * The position has to lie within the current text length, otherwise EditText throws
     * IndexOutOfBoundsException.
     */
    fun setSelection(position: Int) {
        (binding.contentView as TextInputEditText).setSelection(position)
    }

    fun setText(text: String?) {
        (binding.contentView as TextInputEditText).setText(text)
    }
}
