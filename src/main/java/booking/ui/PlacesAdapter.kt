/*
 * Feeds a list of place reservations to an AdapterView. It builds one PlaceView per place, shows
 * the place's 1-based number and reservation state, and reports clicks to an optional listener.
 */
package booking.ui

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.booking3.PlaceView
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo

class PlacesAdapter(
    val listPlaces: ArrayList<PlaceReservationInfo>,
    val listener: PlaceClickListener?,
    val showStatus: Boolean
):BaseAdapter() {

    companion object {
        const val INITIAL_INDEX = 0
    }


    interface PlaceClickListener{
        fun onPlaceClick(position : Int)
    }

    override fun getCount(): Int = listPlaces.size


    override fun getItem(position: Int): Any = listPlaces[position]


    override fun getItemId(position: Int): Long = position.toLong()


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        // convertView is never reused, so each call builds a fresh PlaceView.
        val view = PlaceView(context).apply {
            // The listener receives the place's seat value, not the adapter position. With a null
            // listener, clicks do nothing.
            binding.layout.setOnClickListener { listener?.onPlaceClick(listPlaces[position].seat) }
            // Places are shown numbered from 1
            setPlacePosition(position + 1)
            setReservationState(listPlaces[position].state)
        }
        return view
    }

}
