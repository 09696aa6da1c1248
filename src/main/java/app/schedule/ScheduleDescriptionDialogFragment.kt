/*
 * Shows a schedule's activity in a dialog. onCreateView inflates the layout, finds seven views and
 * wraps them in a MultiRootBinding. onViewCreated then fills those views from the schedule
 * property, which must be set first. Without a schedule the dialog closes itself, and both the
 * toolbar's navigation button and the close button dismiss it.
 */
package app.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.MultiRootBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.ui.ToolbarComponent
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ScheduleDescriptionDialogFragment : DialogFragment() {


    /**
     * onCreateView either assigns this or throws, so onViewCreated can read it.
     */
    lateinit var binding: MultiRootBinding

    /**
     * Not kept in arguments or saved state, so a fragment instance rebuilt by the system starts
     * with null here unless the caller sets it again.
     */
    var schedule: Schedule? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MyApp);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            layoutInflater.inflate(R.layout.dialog_fragment_schedule_description, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.btn_close
        // Each lookup first stores its id in missingId, so a null result skips the remaining
        // lookups and leaves that id for the error. For example, if tv_description is absent, the
        // exception names tv_description.
        val actionView = root.findViewById<Button>(R.id.btn_close)
        if (actionView != null) {
            missingId = R.id.iv_schedule_description
            val ivScheduleDescription = root.findViewById<ImageView>(R.id.iv_schedule_description)
            if (ivScheduleDescription != null) {
                missingId = R.id.layout_button_close
                val layoutButtonClose = root.findViewById<FrameLayout>(R.id.layout_button_close)
                if (layoutButtonClose != null) {
                    missingId = R.id.toolbar_component
                    val toolbarComponent = root.findViewById<ToolbarComponent>(R.id.toolbar_component)
                    if (toolbarComponent != null) {
                        missingId = R.id.tv_description
                        val labelView = root.findViewById<TextView>(R.id.tv_description)
                        if (labelView != null) {
                            missingId = R.id.tv_description_title
                            val titleView = root.findViewById<TextView>(R.id.tv_description_title)
                            if (titleView != null) {
                                missingId = R.id.tv_schedule_title
                                val frameView = root.findViewById<TextView>(R.id.tv_schedule_title)
                                if (frameView != null) {
                                    // Assumes the inflated root is a CoordinatorLayout; any other
                                    // root type throws ClassCastException.
                                    binding = MultiRootBinding(
                                        root as CoordinatorLayout,
                                        actionView,
                                        ivScheduleDescription,
                                        layoutButtonClose,
                                        toolbarComponent,
                                        labelView,
                                        titleView,
                                        frameView
                                    )
                                    return binding.requireCoordinatorLayout()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the id into a readable name
        // for the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // apply returns the schedule itself, so dismiss runs only when schedule is null. Inside
        // the block, activity refers to the Schedule's property, not the host activity.
        schedule?.apply {

            if (activity.urlPhoto.isNotEmpty() && !activity.urlPhoto.contains("nofoto.jpg")) {
                val urlPhoto = activity.urlPhoto
                // Glide loads only a non-empty URL without "nofoto.jpg", using a null-model
                // thumbnail and DiskCacheStrategy.ALL; only then is the image made visible.
                val imageView = binding.detailView as ImageView
                (Glide.with(imageView).load(urlPhoto).thumbnail(Glide.with(imageView).load(null as String?)).diskCacheStrategy(DiskCacheStrategy.ALL) as RequestBuilder<*>).into(imageView)
                (binding.detailView as ImageView).visibility = View.VISIBLE
            }

            (binding.labelView as TextView).text = activity.name
            (binding.titleView as TextView).text = activity.description

            (binding.auxiliaryView as ToolbarComponent).getToolbarBinding().navigationButton.setOnClickListener {
                dismiss()
            }
            (binding.actionView as Button).setOnClickListener {
                dismiss()
            }
        } ?: dismiss()
    }

}
