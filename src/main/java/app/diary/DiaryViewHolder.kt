/*
 * Base holder for diary rows: bind only calls clearDiary unless overridden, and recycle is an
 * empty hook.
 */
package app.diary

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import diary.DiaryView

open class DiaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(data: DiaryView) {
        data.clearDiary()
    }

    open fun recycle() {
        // Do nothing
    }
}
