/*
 * Shows a full-style info dialog built from infoData: a header title and subtitle, a message, and
 * a finish button whose text can be overridden. onCreateView inflates the layout into a lateinit
 * CoordinatorBinding that onViewCreated then reads, so they must run in that order. The toolbar's
 * navigation button closes the dialog. The finish button closes it and then notifies
 * data.listener. isCancelable keeps its default, so back presses also close it.
 */
package app.clicklisteners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.binding.CoordinatorBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.entities.uimodel.commons.InfoDataModel
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.ui.TrainigymLabel
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

class InfoDialog : DialogFragment() {
    companion object { const val DEFAULT_CODE = 0 }
    lateinit var binding: CoordinatorBinding
    /**
     * Read once in onViewCreated. A null value makes the dialog dismiss itself right after its
     * view is created.
     */
    var infoData: InfoDataModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is created, which is why it runs in
        // onCreate. It swaps in Theme_MyApp with the normal style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_info, null, false)
        with(view) {
            // Each required view is looked up in order; the first missing one aborts with its resource name
            val btnInfoFinish : Button = findViewById<Button>(R.id.btn_info_finish)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn_info_finish))
            val headerDoubleText : HeaderDoubleText = findViewById<HeaderDoubleText>(R.id.headerDoubleText)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.headerDoubleText))
            val nestedScrollView : NestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.nestedScrollView))
            val toolbarComponent : ToolbarComponent = findViewById<ToolbarComponent>(R.id.toolbar_component)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar_component))
            val trainigymLabel : TrainigymLabel = findViewById<TrainigymLabel>(R.id.trainigymLabel)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.trainigymLabel))
            val tvInfoMessage : TextView = findViewById<TextView>(R.id.tv_info_message)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_info_message))

            // The arguments are positional. The root cast throws ClassCastException unless the
            // layout root is a CoordinatorLayout.
            binding = CoordinatorBinding(
                this as CoordinatorLayout,
                btnInfoFinish,
                headerDoubleText,
                nestedScrollView,
                toolbarComponent,
                trainigymLabel,
                tvInfoMessage,
                0
            )
        }
        return  binding.requireCoordinatorLayout()
    }

    /**
     * The navigation listener is attached before the infoData check, so it is in place whatever
     * the data. It only dismisses and calls no listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.progressView as ToolbarComponent)
            .getToolbarBinding().navigationButton
            .setOnClickListener { dismiss() }

        // Each optional field overwrites its view only when non-null. A null title, subtitle,
        // message or textButton leaves the layout's text.
        infoData?.let { data ->
            data.title?.let {(binding.frameView as HeaderDoubleText).headerDoubleTextBinding.titleText.text = it }
            data.subtitle?.let {(binding.frameView as HeaderDoubleText).headerDoubleTextBinding.subtitleText.text = it }
            data.message?.let { (binding.textView as TextView).text = it }
            // The finish listener calls dismiss() before onFinish(), so the callback runs once
            // dismissal has begun. With a null listener, the button only closes the dialog.
            data.textButton?.let { (binding.buttonView as Button).text = it }
            (binding.buttonView as Button).setOnClickListener { dismiss(); data.listener?.onFinish() }
        } ?:run{ dismiss() }
    }

    /**
     * Nested callback with a single finish notification, referenced from outside as
     * InfoDialog.InfoListener.
     */
    interface InfoListener {
        fun onFinish()
    }
}
