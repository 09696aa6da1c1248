package app.clicklisteners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.listing.holders.ActionClickListener
import app.listing.holders.ActionClickListener2
import app.ui.binding.ExerciseElementBinding
import app.ui.listeners2.FragmentActionClickListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/**
 * Non-cancelable permission-request screen with accept and cancel actions, filled from
 * permissionData.
 */
class PermissionsDialog : DialogFragment() {
    companion object { const val DEFAULT_CODE = 0 }
    lateinit var binding: ExerciseElementBinding
    var permissionData: PermissionDataModel? = null

    /**
     * Every field is nullable. A null text keeps the layout default, and listener may be absent.
     */
    data class PermissionDataModel(
        val title: String?,
        val subtitle: String?,
        val message: String?,
        val descriptionmessage: String?,
        val acceptButton: String?,
        val cancelButton: String?,
        val listener: PermissionListener?
    ){
        /**
         * No-arg constructor gives an all-null model, so every view shows its layout text.
         */
        constructor() : this(null, null, null, null, null, null, null)
    }

    interface PermissionListener {
        fun onAccept()
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme is applied before inflation, and isCancelable blocks back-press and outside-touch
        // dismissal.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MyApp)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_permissions_dialog, null, false)
        with(view){
            // Each required view is looked up in order; the first missing one aborts with its resource name
            val btnPermissionsAccept : Button = findViewById<Button>(R.id.btn_permissions_accept)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn_permissions_accept))
            val btnPermissionsCancel : AppCompatTextView = findViewById<AppCompatTextView>(R.id.btn_permissions_cancel)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn_permissions_cancel))
            val headerDoubleText : HeaderDoubleText = findViewById<HeaderDoubleText>(R.id.header_double_text)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.header_double_text))
            val toolbarComponent : ToolbarComponent = findViewById<ToolbarComponent>(R.id.toolbar_component)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar_component))
            val tvPermissionDescription : TextView = findViewById<TextView>(R.id.tv_permission_description)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_permission_description))
            val tvPermissionMessage : TextView = findViewById<TextView>(R.id.tv_permission_message)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_permission_message))

            // Binding names do not match the views: deleteButton is accept, deleteIcon is the
            // cancel text, contentsLayout is the header, separatorView is the toolbar, deleteText
            // is the description and seriesNameText is the message.
            binding = ExerciseElementBinding(
                rootView = this as ConstraintLayout,
                deleteButton = btnPermissionsAccept,
                deleteIcon = btnPermissionsCancel,
                contentsLayout = headerDoubleText,
                separatorView = toolbarComponent,
                deleteText = tvPermissionDescription,
                seriesNameText = tvPermissionMessage,
                0
            )

        }
        return binding.asConstraintLayout()
    }

    /**
     * The toolbar back button, code 7, is wired even when permissionData is null, because it is
     * the only exit in that case.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.separatorView as ToolbarComponent)
            .getToolbarBinding().navigationButton.setOnClickListener(FragmentActionClickListener(7, this))

        // Accept gets code 5 and cancel gets code 3, both carrying the data so its listener can be
        // reached.
        permissionData?.let { data ->
            with((binding.contentsLayout as HeaderDoubleText).headerDoubleTextBinding){
                data.title?.let { titleText.text = it }
                data.subtitle?.let { subtitleText.text = it }
            }

            data.message?.let{binding.seriesNameText.text = it }
            data.descriptionmessage?.let{binding.deleteText.text= it }
            data.acceptButton?.let{(binding.deleteButton  as Button).text = it}
            data.cancelButton?.let{(binding.deleteIcon  as AppCompatTextView).text = it}

            (binding.deleteButton as Button).setOnClickListener(ActionClickListener(5, this, data))
            (binding.deleteIcon  as AppCompatTextView).setOnClickListener(ActionClickListener2(3, this, data))
        }?:run{
            // Without data, the texts and buttons stay unbound and dismiss() is called.
            dismiss()
        }
    }

}
