/*
 * Gives typed access to the item_diary_activity row. inflate inflates that layout and hands the
 * result to bind. bind casts the root to LinearLayout, looks up the image and four texts by id,
 * and passes them to the constructor in parameter order. @JvmStatic lets Java call both factories
 * on the class.
 */
package app.ui.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.proyecto.zapopanalcubo.R

class ItemDiaryActivityBinding(
    private val rootView: LinearLayout,
    val ivDiaryItemDiaryActivityImage: ImageView,
    val tvDiaryItemDiaryActivityTitle: TextView,
    val tvDiaryItemDiaryActivityDate: TextView,
    val tvDiaryItemDiaryActivityHour: TextView,
    val tvDiaryItemDiaryActivityTextAction: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With attachToParent true, LayoutInflater returns the parent instead of the row, so bind
         * then casts and searches the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemDiaryActivityBinding =
            bind(inflater.inflate(R.layout.item_diary_activity, parent, attachToParent))

        @JvmStatic
        fun bind(rootView: View): ItemDiaryActivityBinding {
            // A missing id throws NullPointerException naming its resource, and the lookups run in
            // argument order.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ItemDiaryActivityBinding(
                rootView as LinearLayout,
                find(R.id.iv_diary_item_diary_activity_image),
                find(R.id.tv_diary_item_diary_activity_title),
                find(R.id.tv_diary_item_diary_activity_date),
                find(R.id.tv_diary_item_diary_activity_hour),
                find(R.id.tv_diary_item_diary_activity_text_action),
            )
        }
    }
}
