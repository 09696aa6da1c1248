/*
 * Custom FrameLayout, built from XML attributes, that shows a label read from the styled attribute
 * at DEFAULT_INDEX. The init block inflates the row, fills its TextView and adds it to this frame,
 * and setText replaces the label later.
 */
package com.zalnerix.common.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.proyecto.zapopanalcubo.R

/*
* Component para agregar un nuevo elemento a una lista por ejemplo
* */


@SuppressLint("CustomViewStyleable")
class AddElementButton(context: Context, attr: AttributeSet) :
    FrameLayout(context, attr) {

    interface OnAddElementClickListener {
        fun onAddClick()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {

        val mTypeArray = context.obtainStyledAttributes(attr, R.styleable.AddElementButtonComponentAttr)

        // Inflated with attachToRoot false so the root's layout parameters are resolved against
        // this frame, then attached explicitly by addView.
        LayoutInflater.from(context).inflate(R.layout.content_add_new_element, this, false).apply {
            val textView = this.findViewById<TextView>(R.id.tv_add_new_element)
            // A missing attribute gives null, which leaves the label empty.
            textView.text = mTypeArray.getString(DEFAULT_INDEX)

            addView(this)
        }

        mTypeArray.recycle()
    }

    fun setText(newText: String?) {
        val textView = this.findViewById<TextView>(R.id.tv_add_new_element)
        textView.text = newText
    }
}
