/*
 * Fills one category's horizontal list with video cards built from
 * item_virtual_classes_by_objective. It binds each card's image, title and status indicators and
 * forwards clicks to a VideoActionListener. Because the view type equals the position,
 * RecyclerView hands a holder back only to the position it was created for. onCreateViewHolder
 * builds one card per position and ignores viewType. Card construction fails with a
 * NullPointerException naming the first missing view id.
 */
package alrelia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiRootBinding
import com.bumptech.glide.Glide
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.Video
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.viewbinding.ViewBindings

class VideoListAdapter(
    private val listAlreLia: ArrayList<Video>, private val listener: VideoActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, e.g. position 3 is type 3, so holders are pooled per
        // position rather than shared.
        return position
    }

    override fun getItemId(position: Int): Long {
        // Ids mirror positions, so an item's id changes if it moves in listAlreLia.
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return listAlreLia.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns VideoViewHolder.
        with(holder as VideoViewHolder) {
            val video: Video = listAlreLia[position]
            val ivDalvoTixPhotoOptions = binding.extraView as ImageView
            // Image loads from video.image.url with full disk caching, as the result cards in
            // DalvoTixAdapter do.
            Glide.with(ivDalvoTixPhotoOptions).load(video.image.url)
                .thumbnail(Glide.with(ivDalvoTixPhotoOptions).load(null as String?))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivDalvoTixPhotoOptions)
            (binding.titleView as TextView).text = video.title
            // Example: a paid video with a null url shows labelView and auxiliaryView; a paid
            // video with a url shows only labelView.
            if (!video.isFree) {
                binding.labelView.visibility = View.VISIBLE
                if (video.url.isNullOrEmpty()) {
                    binding.auxiliaryView.visibility = View.VISIBLE
                }
            }
            if (video.isValidated) binding.detailView.visibility = View.VISIBLE
            holder.itemView.apply {
                // The video is read from listAlreLia at click time using the position captured at
                // bind, so the listener gets whatever video then sits at that index.
                setOnClickListener { listener.onVideoClicked(listAlreLia[position]) }
                setOnLongClickListener {
                    listener.onVideoLongClicked(listAlreLia[position])
                    // true consumes the long press, so no click follows.
                    true
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is not used: every holder inflates the same layout, with parent providing
        // layout params and RecyclerView attaching the view.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_virtual_classes_by_objective, parent, false)
        // Each lookup records its id first, so a missing view can be reported by name
        var missingId = R.id.frame_gradient_premium
        val frameGradientPremium = ViewBindings.findChildViewById<View>(view, R.id.frame_gradient_premium)
        if (frameGradientPremium != null) {
            missingId = R.id.guideline
            val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?
            if (guideline != null) {
                missingId = R.id.icon_virtual_premium
                val iconVirtualPremium = ViewBindings.findChildViewById<View>(view, R.id.icon_virtual_premium) as FrameLayout?
                if (iconVirtualPremium != null) {
                    missingId = R.id.iv_virtual_classes_icon_options
                    val iconOptions =
                        ViewBindings.findChildViewById<View>(view, R.id.iv_virtual_classes_icon_options) as AppCompatImageView?
                    if (iconOptions != null) {
                        missingId = R.id.iv_virtual_classes_icon_validated
                        val iconValidated =
                            ViewBindings.findChildViewById<View>(view, R.id.iv_virtual_classes_icon_validated) as AppCompatImageView?
                        if (iconValidated != null) {
                            missingId = R.id.iv_virtual_classes_photo_options
                            // This card reads the _options photo and title ids, unlike the result
                            // cards in DalvoTixAdapter.
                            val photo = ViewBindings.findChildViewById<View>(view, R.id.iv_virtual_classes_photo_options) as ImageView?
                            if (photo != null) {
                                missingId = R.id.tv_virtual_classes_title_options
                                val title = ViewBindings.findChildViewById<View>(view, R.id.tv_virtual_classes_title_options) as TextView?
                                if (title != null) {
                                    // The root must be a FrameLayout for this cast to succeed.
                                    val binding = MultiRootBinding(
                                        view as FrameLayout,
                                        frameGradientPremium,
                                        guideline,
                                        iconVirtualPremium,
                                        iconOptions,
                                        iconValidated,
                                        photo,
                                        title
                                    )
                                    return VideoViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId names that view, e.g.
        // package:id/guideline.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
