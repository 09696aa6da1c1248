/*
 * Binds fragment_add_or_replace_exercise: a FrameLayout root with the recycler list, the button
 * bar, the button inside it and the loading frame. inflate hands off to bind, which fetches the
 * four views with plain findViewById.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

/** The add-or-replace list: the filter and element rows, the add/replace button's bar and the loading frame. */
class FragmentAddOrReplaceExerciseBinding(
    private val rootView: FrameLayout,
    val recyclerAddReplaceExercise: RecyclerView,
    val layoutButtonAddOrReplace: FrameLayout,
    val btnAddOrReplace: Button,
    val frameLoading: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentAddOrReplaceExerciseBinding =
            bind(inflater.inflate(R.layout.fragment_add_or_replace_exercise, parent, attachToParent))

        /**
         * bind has no per-view check. A null from findViewById passes as a platform type into the
         * non-null constructor parameters, whose check then throws NullPointerException without
         * naming the id.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentAddOrReplaceExerciseBinding = FragmentAddOrReplaceExerciseBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.recycler_add_replace_exercise),
            rootView.findViewById(R.id.layout_button_add_or_replace),
            rootView.findViewById(R.id.btn_add_or_replace),
            rootView.findViewById(R.id.frame_loading),
        )
    }
}
