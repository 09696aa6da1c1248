/*
 * Inflates and binds the web page screen's layout, which requires a ConstraintLayout root. bind
 * resolves the toolbar, the progress bar and the web view through find in that order, so the first
 * missing id stops binding with a NullPointerException carrying its resource name.
 */
package com.proyecto.zapopanalcubo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent

/** Web page screen: a toolbar with the close button, the page and its loading bar. */
class ActivityWebViewBinding(
    private val rootView: ConstraintLayout,
    val toolbar: ToolbarComponent,
    val progressBar: ProgressBar,
    val webView: WebView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityWebViewBinding =
            bind(inflater.inflate(R.layout.activity_web_view, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ActivityWebViewBinding = ActivityWebViewBinding(
            rootView as ConstraintLayout,
            find(rootView, R.id.toolbar_component),
            find(rootView, R.id.progressBar_loading),
            find(rootView, R.id.web_view),
        )

        /**
         * T is fixed by the constructor parameter each call fills, so the view with that id must
         * be of the parameter's class, or a ClassCastException is raised when bind passes it on.
         */
        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
