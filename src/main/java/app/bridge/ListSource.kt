package app.bridge

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Detaches the adapters of the lists inside [view], so a re-created screen starts without the old entries. */
fun removeSource(view: View) {
    if (view is RecyclerView) view.adapter = null
    if (view is ViewGroup) (0 until view.childCount).forEach { removeSource(view.getChildAt(it)) }
}
