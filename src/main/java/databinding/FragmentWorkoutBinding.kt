/*
 * Binds the workout layout: inflate builds the tree from fragment_workout, and bind looks up four
 * children and passes them in constructor order.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** The workout screen (fragment_workout): its exercise list, pull-to-refresh, loading overlay and finish button. */
class FragmentWorkoutBinding(
    private val rootView: FrameLayout,
    val button: Button,
    val loadingOverlay: FrameLayout,
    val recyclerView: RecyclerView,
    val swipeRefresh: SwipeRefreshLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentWorkoutBinding =
            bind(inflater.inflate(R.layout.fragment_workout, parent, attachToParent))

        /**
         * Field names differ from the ids: button takes btn_finish_workout, loadingOverlay takes
         * frame_loading, recyclerView takes recycler_workout and swipeRefresh takes
         * swipe_refresh_exercise. Keep this order in step with the constructor's parameters.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentWorkoutBinding = FragmentWorkoutBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.btn_finish_workout),
            rootView.findViewById(R.id.frame_loading),
            rootView.findViewById(R.id.recycler_workout),
            rootView.findViewById(R.id.swipe_refresh_exercise),
        )
    }
}
