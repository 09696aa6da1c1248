/*
 * Shows one numbered place cell. The cell's label is set through setPlacePosition, and
 * setReservationState turns a reservation state into the label's enabled and selected flags, which
 * decide how the cell looks.
 */
package app.booking3

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ConstraintTextBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.booking.PlaceReservationState

class PlaceView(context: Context) : FrameLayout(context) {

    /**
     * Stays -1 until setPlacePosition runs, so a cell that init has labelled but that has no
     * position yet shows "-1".
     */
    var position = -1
    /**
     * The layout is inflated without a parent and then added with addView, so it becomes this
     * frame's child while the binding keeps its views.
     */
    val binding : ConstraintTextBinding = ConstraintTextBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.item_unit_place, null, false).also {
            addView(it)
        }
    )

    init {
        binding.textView.text = position.toString()
    }

    fun setPlacePosition(position: Int){
        this.position = position
        binding.textView.text = position.toString()
    }

    /**
     * Three states map onto two flags: free is enabled and not selected, occupied is disabled and
     * not selected, and yours is enabled and selected.
     */
    fun setReservationState(state: PlaceReservationState){
        binding.apply {
            when(state){
                PlaceReservationState.FREE_PLACE -> {
                    textView.isEnabled = true
                    textView.isSelected = false
                }
                PlaceReservationState.OCCUPIED_PLACE -> {
                    textView.isSelected = false
                    textView.isEnabled = false
                }
                PlaceReservationState.YOUR_PLACE -> {
                    textView.isEnabled = true
                    textView.isSelected = true
                }
            }
        }
    }

}
