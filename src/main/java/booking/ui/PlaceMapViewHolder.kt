/*
 * Wraps a dynamic form binding as a RecyclerView row, draws a place map grid with Compose, and
 * sizes a place selector grid. renderPlaceMap must run inside a composition; setupGridColumns
 * derives the grid's widths from one dimension resource.
 */
package booking.ui

import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DynamicFormBinding
import app.places.PlaceMapGrid
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.GridViewDynamic
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap

class PlaceMapViewHolder(
    val inflater: LayoutInflater,
    val binding: DynamicFormBinding
) : RecyclerView.ViewHolder(binding.root) {

    @Composable
    fun renderPlaceMap(placeMap: BookingPlaceMap) {
        // Read only: a booked class's map, where a tap chooses nothing.
        PlaceMapGrid(onClickPlaces = {}, showOwnPlace = false, bookingPlacesMap = placeMap)
    }

    fun setupGridColumns(grid: GridViewDynamic, columns: Int) {
        grid.numColumns = columns
        // Grid width is the selector size times 2 per column below three columns, else 1.75; e.g.
        // size 40 and 4 columns gives 40*1.75*4 = 280.
        grid.layoutParams.width = (
                grid.context.resources.getDimension(R.dimen.size_place_selector) *
                        (if (columns < 3) 2f else 1.75f) * columns
                ).toInt()
        grid.columnWidth = grid.context.resources.getDimension(R.dimen.size_place_selector).toInt()
    }
}
