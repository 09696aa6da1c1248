/*
 * Feeds a vertical list that shows either video categories or a flat list of search results. In
 * category mode each row gets a title and its own horizontal nested list driven by
 * VideoListAdapter. In result mode each row is one video card. Both modes send clicks and long
 * clicks to the same VideoActionListener. Every count, type and bind call reads the result list
 * and showingFilters live, so together they decide the mode at the moment of each call.
 */
package alrelia.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddElementBinding
import app.ui.binding.ScoreCardBinding
import com.bumptech.glide.Glide
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.viewbinding.ViewBindings

class DalvoTixAdapter(
    private val listGroupDalvoTix: ArrayList<Category>,
    private val listener: VideoActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list of search results; videos returns this same instance, so changes made through
     * it change what this adapter counts and binds.
     */
    private val dalvoTixFilters: ArrayList<Video> = ArrayList()

    /** The videos found by the search; filled by the fragment's videos observer, cleared by its search field. */
    val videos: ArrayList<Video> get() = dalvoTixFilters

    /**
     * When true, result mode holds even with no results, so the list shows zero rows instead of
     * falling back to categories.
     */
    var showingFilters = false

    override fun getItemViewType(position: Int): Int {
        // Type depends only on mode, never on position: empty results with showingFilters false
        // gives 0 for every row, anything else gives 1.
        return if (dalvoTixFilters.isEmpty() && !showingFilters) 0 else 1
    }

    override fun getItemCount(): Int {
        // Example: 4 categories and 6 results gives 6; 4 categories, no results and showingFilters
        // true gives 0.
        return if (dalvoTixFilters.isEmpty() && !showingFilters) {
            listGroupDalvoTix.size
        } else {
            dalvoTixFilters.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Same test as getItemViewType, so the casts below rely on the mode being unchanged
        // between creating and binding a holder; otherwise the cast throws ClassCastException.
        if (dalvoTixFilters.isEmpty() && !showingFilters) {
            holder as CategoryViewHolder
            val category: Category = listGroupDalvoTix[position]
            (holder.binding.textView as TextView).text = category.title
            (holder.binding.helper as RecyclerView).apply {
                setHasFixedSize(true)
                // A new horizontal LinearLayoutManager and VideoListAdapter are built on every
                // bind, so a recycled category row always shows the videos of the category now at
                // this position.
                layoutManager = LinearLayoutManager(
                    holder.binding.root.context, LinearLayoutManager.HORIZONTAL, false
                )
                adapter = VideoListAdapter(category.videos, listener)
            }
        } else {
            holder as VideoItemViewHolder
            val video = dalvoTixFilters[position]
            val url = video.image.url
            val ivDalvoTixPhoto = holder.binding.subtitleText as ImageView
            // Caches both the original and the resized image on disk, so rebinding the same URL
            // can be served from the cache.
            Glide.with(ivDalvoTixPhoto).load(url)
                .thumbnail(Glide.with(ivDalvoTixPhoto).load(null as String?))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivDalvoTixPhoto)
            holder.binding.actionText.text = video.title
            // Holders are recycled, so all three indicators are hidden first; without this a row
            // could keep indicators left by the video bound before.
            listOf(holder.binding.guideline, holder.binding.pb_diary_item_info_score_percentage, holder.binding.subscoreText).forEach { it.visibility = View.GONE }
            // Example: isFree false with an empty url shows guideline and
            // pb_diary_item_info_score_percentage; isFree false with a url shows only guideline; a
            // free video shows neither.
            if (!video.isFree) {
                holder.binding.guideline.visibility = View.VISIBLE
                if (video.url.isNullOrEmpty()) {
                    holder.binding.pb_diary_item_info_score_percentage.visibility = View.VISIBLE
                }
            }
            if (video.isValidated) holder.binding.subscoreText.visibility =
                View.VISIBLE
            holder.binding.scoreText.apply {
                // The listener gets the video captured at bind time; the itemView of
                // VideoItemViewHolder is scoreText, so these handlers sit on the holder's
                // itemView.
                setOnClickListener { listener.onVideoClicked(video) }
                setOnLongClickListener {
                    listener.onVideoLongClicked(video)
                    // Returning true consumes the long press, so no click is delivered after it.
                    true
                }
            }
        }

    }

    /**
     * Any non-zero viewType builds a result card from item_virtual_classes_filter; 0 builds a
     * category row from item_group_options. Views are looked up one by one, and the first missing
     * one stops construction.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType != 0) {
            // attachToRoot is false because RecyclerView attaches the view itself; parent only
            // supplies layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_virtual_classes_filter, parent, false)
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
                                missingId = R.id.iv_virtual_classes_photo
                                val photo = ViewBindings.findChildViewById<View>(view, R.id.iv_virtual_classes_photo) as ImageView?
                                if (photo != null) {
                                    missingId = R.id.tv_virtual_classses_title
                                    val title = ViewBindings.findChildViewById<View>(view, R.id.tv_virtual_classses_title) as TextView?
                                    if (title != null) {
                                        // The layout's root must be a FrameLayout, or this cast
                                        // throws ClassCastException.
                                        val binding = ScoreCardBinding(
                                            view as FrameLayout,
                                            frameGradientPremium,
                                            guideline,
                                            iconVirtualPremium,
                                            iconOptions,
                                            iconValidated,
                                            photo,
                                            title
                                        )
                                        return VideoItemViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; missingId then holds that lookup's id,
            // giving a name such as package:id/guideline.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_group_options, parent, false)
            // Same record-then-look-up pattern as the result branch, for the three views of a
            // category row.
            var missingId = R.id.linearLayout
            val linearLayout = ViewBindings.findChildViewById<View>(view, R.id.linearLayout) as LinearLayout?
            if (linearLayout != null) {
                missingId = R.id.rv_group_options
                val rvGroupOptions = ViewBindings.findChildViewById<View>(view, R.id.rv_group_options) as RecyclerView?
                if (rvGroupOptions != null) {
                    missingId = R.id.tv_group_options
                    val tvGroupOptions = ViewBindings.findChildViewById<View>(view, R.id.tv_group_options) as TextView?
                    if (tvGroupOptions != null) {
                        val binding = AddElementBinding(
                            view as ConstraintLayout,
                            linearLayout,
                            rvGroupOptions,
                            tvGroupOptions,
                            1
                        )
                        return CategoryViewHolder(binding)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

}
