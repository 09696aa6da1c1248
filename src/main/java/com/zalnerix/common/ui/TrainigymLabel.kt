/*
 * Shows a fixed drawable and hides it, keeping its space, unless the string resource app_zalnerix
 * parses as true; any other text counts as false.
 */
package com.zalnerix.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.proyecto.zapopanalcubo.R

class TrainigymLabel(context: Context, attributeSet: AttributeSet): AppCompatImageView (context, attributeSet) {
    init {
        setImageResource(R.drawable.zalnerix)
        val showLabel = context.getString(R.string.app_zalnerix).toBoolean()
        if (!showLabel) this.visibility = View.INVISIBLE
    }
}
