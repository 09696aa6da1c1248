/*
 * Two holders for the centre picker's views. The outer one keeps the select button, the loading
 * frame and progress bar, the buttons row and a nested ContentMyCenterBinding for the content
 * block. Neither class looks anything up: the caller builds both from views it has found, and each
 * getRoot returns the root passed in. @JvmField exposes every view to Java as a plain field rather
 * than a getter.
 */
package app.ui.notification

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** Binding of fragment_my_centers (the centre picker dialog); MyCentersFragment looks the views up itself. */
class FragmentMyCentersBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btSelectMyCenter: Button,
    @JvmField val contentMyCenter: ContentMyCenterBinding,
    @JvmField val frameLoading: FrameLayout,
    @JvmField val layoutButtons: LinearLayout,
    @JvmField val progressBarLoading: ProgressBar
) : ViewBinding {
    /**
     * The narrowed return type gives callers the ConstraintLayout without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}

/** The picker's content block: the search field, the header, the centre list and its texts. */
class ContentMyCenterBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val etSearchCenter: TextInputEditText,
    @JvmField val etSearchCenterLayout: TextInputLayout,
    @JvmField val headerAssistantMyCenters: HeaderAssistant,
    @JvmField val listSelectorMyCenter: RecyclerView,
    @JvmField val lySearchCenter: LinearLayout,
    @JvmField val tvDescriptionSelectorCenter: TextView,
    @JvmField val tvNotCentersWhenFiltering: TextView,
    @JvmField val tvTitleSelectorCenter: TextView
) : ViewBinding {
    /**
     * This one returns plain View, so a caller that needs the CoordinatorLayout must cast it.
     */
    override fun getRoot(): View = rootView
}
