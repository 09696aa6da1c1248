/*
 * Wraps the face poll dialog's inflated layout: bind casts the root to LinearLayout and finds six
 * views. It groups the title and subtitle into a FrameHeader, a plain holder that is not itself a
 * ViewBinding.
 */
package app.ui.binding2

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.slider.Slider
import com.proyecto.zapopanalcubo.R

/**
 * The face poll dialog (dialog_layout_poll_face_block): its title block, the question, the 0-10
 * slider, and the send and skip buttons.
 */
class FragmentBinding(
    private val rootView: LinearLayout,
    val frameHeader: FrameHeader,
    val tvDiaryPollFaceItemQuestion: TextView,
    val sliderPointsCenter: Slider,
    val btnDiaryPollFaceSend: Button,
    val btnDiaryPollFaceSkip: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The dialog's title and subtitle. */
    class FrameHeader(val tvTitle: TextView, val tvSubTitle: TextView)

    companion object {
        /**
         * The root cast is the first argument, so a wrong root type throws before any lookup.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentBinding = FragmentBinding(
            rootView as LinearLayout,
            FrameHeader(rootView.need(R.id.tv_poll_face_title), rootView.need(R.id.tv_poll_face_subtitle)),
            rootView.need(R.id.tv_diary_poll_face_item_question),
            rootView.need(R.id.slider_points_center),
            rootView.need(R.id.btn_diary_poll_face_send),
            rootView.need(R.id.btn_diary_poll_face_skip),
        )

        /**
         * Throws with the resource name on the first view missing in argument order, starting with
         * the title. The T cast is unchecked, so a view of the wrong class fails at the typed
         * argument instead.
         */
        private fun <T : View> View.need(id: Int): T = findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }
}
