/*
 * Holds the views of the exercise detail layout so a screen can reach them as typed fields instead
 * of repeated lookups. inflate builds the view tree from fragment_add_or_replace_exercise_detail
 * and hands its root to bind. bind looks each child up by id once and passes them to the
 * constructor in parameter order. The binding keeps no other state, and getRoot returns the same
 * CoordinatorLayout that bind received.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent

/** One exercise's detail before adding or replacing it: its video, title, description, muscle group, the action button and the progress overlay. */
class FragmentAddOrReplaceExerciseDetailBinding(
    private val rootView: CoordinatorLayout,
    val toolbar: ToolbarComponent,
    val exercisePlayer: PlayerExerciseComponent,
    val secondaryText: TextView,
    val primaryText: TextView,
    val contentLayout: LinearLayout,
    val imageView: ImageView,
    val statusText: TextView,
    val tertiaryText: TextView,
    val actionButton: Button,
    @JvmField val frameLayout: FrameLayout,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /**
         * With the default null parent, the root's layout_ attributes are not resolved against any
         * container. Passing a parent with attachToParent false builds LayoutParams from that
         * parent without adding the view to it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentAddOrReplaceExerciseDetailBinding =
            bind(inflater.inflate(R.layout.fragment_add_or_replace_exercise_detail, parent, attachToParent))

        /**
         * Arguments are positional, so secondaryText receives the tv_exercise_title view,
         * primaryText tv_exercise_description, statusText tv_muscle_group_set and tertiaryText
         * tv_muscle_group. Moving one line changes which field holds which view. The root cast
         * runs first, so a root that is not a CoordinatorLayout throws ClassCastException before
         * any lookup.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentAddOrReplaceExerciseDetailBinding = FragmentAddOrReplaceExerciseDetailBinding(
            rootView as CoordinatorLayout,
            rootView.findViewById(R.id.toolbar_component),
            rootView.findViewById(R.id.exercise_player),
            rootView.findViewById(R.id.tv_exercise_title),
            rootView.findViewById(R.id.tv_exercise_description),
            rootView.findViewById(R.id.layout_muscle_group),
            rootView.findViewById(R.id.iv_muscle_group),
            rootView.findViewById(R.id.tv_muscle_group_set),
            rootView.findViewById(R.id.tv_muscle_group),
            rootView.findViewById(R.id.btn_add_or_replace),
            rootView.findViewById(R.id.frame_layout_progress),
        )
    }
}
