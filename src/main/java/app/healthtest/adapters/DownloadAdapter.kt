/*
 * Lists downloadable test files under a header card: position 0 shows the header and each later
 * position shows one entry of downloads. A null downloads list counts as empty, so the list then
 * holds only the header. Tapping a row's icon passes that entry's url to the StringSelectListener,
 * and what happens next is left to the listener.
 */
package app.healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutVariantBinding
import app.ui.binding.ProductsShopRowBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.healthtest.DownloadTestDataItem
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import app.testdata.HeaderTestData
import app.support.DateUtils
import androidx.viewbinding.ViewBindings

class DownloadAdapter(
    val header: HeaderTestData,
    val downloads: ArrayList<DownloadTestDataItem>?,
    val listener: StringSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int =
        if (position == 0) 0
        else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Non-zero types build a download row, whose inflated root must be a FrameLayout for the
        // binding's cast.
        if (viewType != 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_resource_download, parent, false)
            // Looks up each child view, reporting the first missing id
            var missingId = R.id.iv_download_resource
            val downloadIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_download_resource) as AppCompatImageView?
            if (downloadIcon != null) {
                missingId = R.id.tv_resource_download_date
                val dateText = ViewBindings.findChildViewById<View>(view, R.id.tv_resource_download_date) as TextView?
                if (dateText != null) {
                    missingId = R.id.tv_resource_download_name
                    val nameText = ViewBindings.findChildViewById<View>(view, R.id.tv_resource_download_name) as TextView?
                    if (nameText != null) {
                        // Built only after all three child views were found; a missing one skips
                        // to the throw below, which names its id.
                        return DownloadItemViewHolder(
                            ProductsShopRowBinding(view as FrameLayout, downloadIcon, dateText, nameText, 5)
                        )
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Type 0 uses the shared header variant, inflated straight into the RecyclerView parent.
        return SingleItemViewHolder(LayoutVariantBinding.inflateHealthTest(LayoutInflater.from(parent.context), parent as RecyclerView))
    }

    /**
     * Null downloads count as zero, so the count is never below one: three downloads give four
     * positions.
     */
    override fun getItemCount(): Int = (downloads?.size ?: 0) + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header: sets the title, forwards the left and right header buttons to the header
        // listener's confirm and dismiss, and makes the no-data text visible when the header is
        // empty.
        if (holder is SingleItemViewHolder) {
            with(holder.binding) {
                (third as TextView).text = header.title
                val assistant = first as HeaderAssistant
                assistant.setOnClickLeftListener { header.listener.onConfirm() }
                assistant.setOnClickRightListener { header.listener.onDismiss() }
                if (header.isEmpty) {
                    (second as TextView).visibility = View.VISIBLE
                }
            }
        } else {
            // Rows are bound only when downloads is non-null; position n reads downloads[n - 1]
            // because the header takes position 0.
            downloads?.let { downloads ->
                holder as DownloadItemViewHolder
                val data = downloads[position - 1]
                // Each bind sets a new click listener, so a recycled row reports the url of the
                // entry it is now bound to.
                with(holder.binding) {
                    (contentView as TextView).text = DateUtils.formatLongDate(holder.itemView.context, data.date)
                    (productRight as AppCompatImageView).setOnClickListener { listener.onSelect(data.url) }
                    (productLeft as TextView).text = data.observation
                }
            }
        }
    }
}
