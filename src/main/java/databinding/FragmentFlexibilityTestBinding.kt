package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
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
            return FragmentFlexibilityTestBinding(view as CoordinatorLayout, find(view, R.id.frame_loading), find(view, R.id.rv_flexibility_test))
        }

        private fun <T : View> find(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
