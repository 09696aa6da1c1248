/*
 * Binds the measurements layout: inflate creates the tree without a parent and fetches the loading
 * frame and the list through findRequiredViewById, in the constructor's order. The binding only
 * comes from a fresh inflation, and the root must be a CoordinatorLayout for the cast to hold.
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

/** Measurements screen: the list of perimeters under the loading frame. */
class FragmentMeasurementsBinding(
    private val rootView: CoordinatorLayout,
    val frameLoading: FrameLayout,
    val rvMeasurementsInfo: RecyclerView,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMeasurementsBinding {
            val view = inflater.inflate(R.layout.fragment_measurements, null, false)
            return FragmentMeasurementsBinding(view as CoordinatorLayout, view.findRequiredViewById(R.id.frame_loading), view.findRequiredViewById(R.id.rv_measurements_info))
        }
    }
}
