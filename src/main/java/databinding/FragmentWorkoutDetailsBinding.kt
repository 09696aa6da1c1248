/*
 * Binds the workout details layout and groups the button bar with its two buttons in the nested
 * ButtonContainer holder. inflate builds the tree from fragment_workout_details, and bind resolves
 * every view from the root. The two buttons are therefore found by searching the whole tree rather
 * than only under button_container.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** The series screen of one exercise: its pull-to-refresh list, the cancel / complete buttons' bar and the loading frame. */
class FragmentWorkoutDetailsBinding(
    private val rootView: FrameLayout,
    val swipeRefreshExerciseDetails: SwipeRefreshLayout,
    val recyclerWorkoutDetails: RecyclerView,
    val buttonContainer: ButtonContainer,
    val frameLoading: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    /** The bar of the two completion buttons. */
    class ButtonContainer(val root: LinearLayout, val btnCanceled: Button, val btnCompleted: Button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentWorkoutDetailsBinding =
            bind(inflater.inflate(R.layout.fragment_workout_details, parent, attachToParent))

        /**
         * ButtonContainer is built inline while the arguments are evaluated, so its three lookups
         * run after the list and before frame_loading. ButtonContainer is a plain holder, not a
         * ViewBinding.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentWorkoutDetailsBinding = FragmentWorkoutDetailsBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.swipe_refresh_exercise_details),
            rootView.findViewById(R.id.recycler_workout_details),
            ButtonContainer(
                rootView.findViewById(R.id.button_container),
                rootView.findViewById(R.id.btn_canceled),
                rootView.findViewById(R.id.btn_completed),
            ),
            rootView.findViewById(R.id.frame_loading),
        )
    }
}
