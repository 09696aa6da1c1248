/*
 * View binding for the shop component, made either by inflating its layout or from an existing
 * root. inflate only inflates and passes the root to bind, which looks up each child and wraps the
 * two included layouts in their own bindings.
 */
package com.zalnerix.diary.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ComponentShopBinding(
    private val rootView: LinearLayout,
    val container: LinearLayout,
    val recycler: RecyclerView,
    val diaryItem: IncludeDiaryCardBinding,
    val btnShopDiaryGoToShop: IncludeButtonWithIconBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * By default the layout is inflated with no parent and is not attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ComponentShopBinding =
            bind(inflater.inflate(R.layout.component_shop, parent, attachToParent))

        /**
         * The root must be a LinearLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): ComponentShopBinding = ComponentShopBinding(
            rootView as LinearLayout,
            rootView.requireView(R.id.container),
            rootView.requireView(R.id.recycler),
            IncludeDiaryCardBinding.bind(rootView.requireView(R.id.diary_item)),
            IncludeButtonWithIconBinding.bind(rootView.requireView(R.id.btn_shop_diary_go_to_shop)),
        )
    }
}
