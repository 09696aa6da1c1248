/*
 * Binds fragment_nav_diary, whose root is a frame layout with no child the code needs, so the
 * binding holds only that root.
 */
package com.zalnerix.diary.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class FragmentNavDiaryBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentNavDiaryBinding =
            bind(inflater.inflate(R.layout.fragment_nav_diary, parent, attachToParent))

        /**
         * A root of any other view class throws ClassCastException here.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentNavDiaryBinding = FragmentNavDiaryBinding(rootView as FrameLayout)
    }
}
