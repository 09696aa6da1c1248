/*
 * Binds the flexibility test layout: inflate creates the tree without a parent and picks out the
 * loading frame and the list through findRequiredViewById. Arguments follow constructor order,
 * with the loading frame first, and the root must be a CoordinatorLayout for the cast to succeed.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.healthtest.adapters.findRequiredViewById
import com.proyecto.zapopanalcubo.R

/** Flexibility test screen: the list of tests under the loading frame. */
class FragmentFlexibilityTestBinding(
    private val rootView: CoordinatorLayout,
    val frameLoading: FrameLayout,
    val rvFlexibilityTest: RecyclerView,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentFlexibilityTestBinding {
            val view = inflater.inflate(R.layout.fragment_flexibility_test, null, false)
            return FragmentFlexibilityTestBinding(view as CoordinatorLayout, view.findRequiredViewById(R.id.frame_loading), view.findRequiredViewById(R.id.rv_flexibility_test))
        }
    }
}
