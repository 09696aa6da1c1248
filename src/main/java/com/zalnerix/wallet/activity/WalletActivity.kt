/*
 * Shows the wallet screen from the activity_wallet layout, stopping at creation if the layout has
 * no fragment container; otherwise it sets the inflated root as the content.
 */
package com.zalnerix.wallet.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import com.proyecto.zapopanalcubo.R

class WalletActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_wallet, null, false)
        // The layout must contain the fragment container
        if (view.findViewById<FragmentContainerView>(R.id.fragment) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        setContentView(view as ConstraintLayout)
    }
}
