/*
 * Binds an included icon button: the frame at its root and the row R.id.item_button_with_icon
 * inside it. There is no inflate, so the caller passes a view that is already inflated.
 */
package com.zalnerix.diary.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/**
 * A button row with an icon; its text is the child R.id.tv_text_button_icon.
 */
class IncludeButtonWithIconBinding(
    private val rootView: FrameLayout,
    val itemButtonWithIcon: LinearLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): IncludeButtonWithIconBinding =
            IncludeButtonWithIconBinding(rootView as FrameLayout, rootView.requireView(R.id.item_button_with_icon))
    }
}
