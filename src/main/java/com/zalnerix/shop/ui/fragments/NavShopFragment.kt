/*
 * Hosts the shop's navigation layout: fragment_nav_shop is inflated without a parent and its root
 * returned, which must be a CoordinatorLayout or the cast throws ClassCastException.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.proyecto.zapopanalcubo.R

class NavShopFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_nav_shop, null, false)
            ?: throw NullPointerException("rootView")
        return view as CoordinatorLayout
    }
}
