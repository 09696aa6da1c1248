/*
 * Holds a booking row view plus a LayoutInflater from its context, which the adapter reuses for
 * views appended during bind.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BookingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {

        const val DEFAULT_VIEW_TYPE = 0
    }

    val inflater: LayoutInflater = LayoutInflater.from(view.context)

}
