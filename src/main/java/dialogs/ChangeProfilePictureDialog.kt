/*
 * Dialog whose layout offers taking a photo, choosing one from the gallery or cancelling.
 * onCreateView inflates the layout, looks up six required views in order and binds them into an
 * ExerciseElementBinding, throwing an exception that names the first missing view. onViewCreated
 * then reads that binding: two of its views get click dispatchers built with code 29 and this
 * fragment, and a third view simply dismisses the dialog.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.listeners.ClickDispatcher
import app.ui.binding.ExerciseElementBinding
import app.ui.listeners2.DispatchClickListener
import com.proyecto.zapopanalcubo.R

class ChangeProfilePictureDialog : DialogFragment() {

    @JvmField var listener: DialogResultListener? = null
    /**
     * Assigned in onCreateView; onViewCreated depends on that having happened first.
     */
    private lateinit var binding: ExerciseElementBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // tvName and btnDelSerie both pass code 29 and this fragment, but through two different
        // dispatcher classes.
        binding.tvName.setOnClickListener(DispatchClickListener(29, this))

        binding.btnDelSerie.setOnClickListener(ClickDispatcher(29, this))

        // tvDelseries only closes the dialog.
        binding.tvDelseries.setOnClickListener { dismiss() }
    }

    /**
     * The container argument is ignored; inflation happens without a parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(
            R.layout.dialog_change_profile_picture,
            null,
            false
        )
        // id tracks the last lookup, so the exception message names the view that was not found.
        var id = R.id.btn_cancel
        val cancelButton = view.findViewById<TextView>(id)
        if (cancelButton != null) {
            id = R.id.btn_change_profile_choose_photo_gallery
            val galleryButton = view.findViewById<TextView>(id)
            if (galleryButton != null) {
                id = R.id.btn_change_profile_take_photo
                val takePhotoButton = view.findViewById<TextView>(id)
                if (takePhotoButton != null) {
                    id = R.id.separator_bottom
                    val separatorBottom = view.findViewById<LinearLayout>(id)
                    if (separatorBottom != null) {
                        id = R.id.separator_title
                        val separatorTitle = view.findViewById<LinearLayout>(id)
                        if (separatorTitle != null) {
                            id = R.id.tv_change_profile_picture_title
                            val title = view.findViewById<TextView>(id)
                            if (title != null) {
                                this.binding = ExerciseElementBinding(
                                    view as ConstraintLayout,
                                    cancelButton,
                                    galleryButton,
                                    takePhotoButton,
                                    separatorBottom,
                                    separatorTitle,
                                    title
                                )
                                // Returns the ConstraintLayout root wrapped by the binding.
                                return this.binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    companion object{
        const val INITIAL_VALUE: Int = 0
        const val KEY = "CHANGE_PROFILE_PICTURE_DIALOG"
    }
}
