/*
 * Drives a RecyclerView whose first item is always a search-and-filter header, followed by items
 * from one of two sources. While filterActive is false, each later item is an objective from
 * obsaLinModel, with its templates in a nested list. While it is true, each later item is a
 * template-and-objective pair from filterList, shown as a single row. onCreateViewHolder inflates
 * and binds one of three layouts by view type, and onBindViewHolder fills them in. The header's
 * filter dialog and search field report back to the delegate through RoutineFilterListener and
 * SearchTextWatcher, which share their state through HeaderViewHolder.
 */
package app.training.adapter

import android.content.Context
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.SelectorClickListener
import app.clicklisteners.SingleSelectorDialogFragment
import binding.SelfTrainingHeaderBinding
import app.ui.binding.OptionItemBinding
import app.ui.binding.PlainRootBinding
import app.ui.binding.ProductsShopRowBinding
import app.ui.binding.SingleSelectorBinding
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.training.obsalin.fragment.ObsaLinFragment
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ObsaLinAdapter(
    private val context: Context,
    var obsaLinModel: ObsaLinModel,
    private val childFragmentManager: FragmentManager,
    delegate: ObsaLinFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The fragment is accepted as an ObsaLinDelegate, so ObsaLinFragment has to implement that
     * interface; every holder receives this same delegate.
     */
    val delegate: ObsaLinDelegate = delegate
    /**
     * When true, getItemCount and getItemViewType read filterList instead of obsaLinModel.rows;
     * changing it redraws nothing until a notify call such as the one in submitList.
     */
    var filterActive = false
    /**
     * Each entry pairs one template with its objective; the item at position p shows filterList[p
     * - 1].
     */
    val filterList = ArrayList<Pair<Template, Objective>>()
    /**
     * Header holders that already carry a SearchTextWatcher; add returns false for a holder that
     * is already in the set.
     */
    private val watchedHeaders = mutableSetOf<RecyclerView.ViewHolder>()

    /** Shows another set of objective rows. */
    fun submitList(model: ObsaLinModel) {
        // Replaces the model and redraws every item; filterList is left untouched, so while
        // filterActive is true the count still comes from it.
        obsaLinModel = model
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The +1 is the header: with 3 rows and no filter the count is 4, and positions 1 to 3
        // show rows[0] to rows[2].
        return (if (filterActive) filterList.size else obsaLinModel.rows.size) + 1
    }

    override fun getItemViewType(position: Int): Int {
        // 1: filtered template row, 2: objective row
        return when (position) {
            // Position 0 is the header whichever source is active.
            0 -> HeaderViewHolder.HEADER_VIEW_TYPE
            else -> if (filterActive) 1 else 2
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type, so each branch relies on
     * onCreateViewHolder having built the holder that matches getItemViewType for that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                with(holder) {
                    (binding.toolbar as ToolbarComponent).getToolbarBinding().ivBack.setOnClickListener {
                        // The toolbar's back arrow hands dismissal to the delegate;
                        // setOnClickListener replaces any earlier listener, so rebinding never
                        // stacks these.
                        delegate.onDismiss()
                    }
                    ((binding.filterButton as OptionItemBinding).cardView as MaterialCardView).setOnClickListener {
                        // The options are rebuilt on each click: the all-routines entry comes
                        // first, then the names in the map's iteration order, so dialog index i >
                        // 0 means the (i-1)th entry, which is the order RoutineFilterListener
                        // reads back.
                        val fillerList = mutableListOf<String>()
                        fillerList.add(holder.itemView.context.getString(R.string.txt_all_routine))
                        holder.routineNames.forEach {
                            fillerList.add(it.value)
                        }
                        val dialogFragment = SingleSelectorDialogFragment()
                        dialogFragment.items = ArrayList(fillerList)
                        // The listener receives the holder so it can update the label and selected
                        // id, and the dialog so it can dismiss it after a choice.
                        dialogFragment.listener = RoutineFilterListener(this, dialogFragment)
                        // The dialog is shown on the fragment manager passed to the adapter, with
                        // no tag.
                        dialogFragment.show(childFragmentManager, null)
                    }
                    binding.filterButton.apply {
                        (nameText as TextView).text = holder.itemView.context.getString(R.string.btn_txt_filter_by)
                        (iconView as AppCompatImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                R.drawable.ic_filter
                            )
                        )
                    }
                    // Each header holder gets its watcher once, on its first bind.
                    if (watchedHeaders.add(holder)) {
                        // addTextChangedListener adds a watcher rather than replacing one, unlike
                        // setOnClickListener above, so without the set check each rebind would
                        // attach another watcher to the same field.
                        searchEditText.addTextChangedListener(SearchTextWatcher(this))
                    }
                }
            }
            is ObjectiveViewHolder -> {
                // Only reached while filterActive is false, so position p reads rows[p - 1]; the
                // row destructures to the objective and its template list.
                val row = obsaLinModel.rows[position - 1]
                val (objective, templates) = row
                // Recycled holders may have been hidden for an empty row, so both views are set
                // VISIBLE again here instead of keeping their old state.
                if (templates.isNotEmpty()) {
                    (holder.binding.third as TextView).apply {
                        text = objective.objective
                        visibility = View.VISIBLE
                    }
                    (holder.binding.second as RecyclerView).apply {
                        setHasFixedSize(true)
                        // A new nested adapter is built on every bind from this row and the
                        // holder's delegate; setHasFixedSize tells the nested list that adapter
                        // changes do not alter its own size.
                        adapter = ObsaLinTemplateAdapter(
                            this@ObsaLinAdapter.context,
                            holder.delegate,
                            row
                        )
                        visibility = View.VISIBLE
                    }
                } else {
                    // An objective without templates still takes a position in the list, but shows
                    // neither its title nor the nested list.
                    holder.binding.apply {
                        (third as TextView).visibility = View.GONE
                        (second as RecyclerView).visibility = View.GONE
                    }
                }
            }
            is BindingViewHolder -> {
                // The listener is rebuilt on each bind, so it carries the position this holder was
                // bound at.
                holder.itemView.setOnClickListener(
                    SelectorClickListener(this, position, holder)
                )
                // Filtered rows read filterList[p - 1]; the pair is template first and objective
                // second, the reverse of the model's rows.
                val (template, objective) = filterList[position - 1]
                // A null or empty description falls back to the no-title string.
                if (template.description.isNullOrEmpty()) {
                    (holder.binding.contentView as TextView).text = context.getString(R.string.txt_no_title)
                } else {
                    (holder.binding.contentView as TextView).text = template.description
                }
                val imageView = holder.binding.productRight as ImageView
                // The image comes from the objective's picture URL, not the template's, and Glide
                // caches both the original and the transformed image on disk.
                Glide.with(imageView)
                    .load(objective.pictureUrl)
                    .thumbnail(Glide.with(imageView).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }
        }
    }

    /**
     * Inflates each layout and binds it by hand, checking every required child in turn; the first
     * one that is missing ends in a NullPointerException naming its resource ID.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == HeaderViewHolder.HEADER_VIEW_TYPE) {
            val view = layoutInflater.inflate(R.layout.content_self_training_header, parent, false)
            // missingId is set to each ID just before its lookup, so a failed lookup leaves it
            // naming that view; for example, an absent toolbar leaves it at toolbar_component and
            // control falls through to the throw after the search checks.
            var missingId = R.id.btn_filter_training_plan
            val filterView = ViewBindings.findChildViewById<View>(view, R.id.btn_filter_training_plan)
            if (filterView != null) {
                val filterBinding = OptionItemBinding.bind(filterView)
                missingId = R.id.item_search_training_plan
                val searchView = ViewBindings.findChildViewById<View>(view, R.id.item_search_training_plan)
                if (searchView != null) {
                    // The search container's own children use a separate missingSearchId, which is
                    // resolved through searchView's resources.
                    var missingSearchId = R.id.et_search_self_training_layout
                    val searchLayout = ViewBindings.findChildViewById<View>(searchView, R.id.et_search_self_training_layout) as TextInputLayout?
                    if (searchLayout != null) {
                        missingSearchId = R.id.et_self_training
                        val searchText = ViewBindings.findChildViewById<View>(searchView, R.id.et_self_training) as TextInputEditText?
                        if (searchText != null) {
                            val searchBinding = PlainRootBinding(2, searchText, searchView as ConstraintLayout, searchLayout)
                            missingId = R.id.toolbar_component
                            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar_component) as ToolbarComponent?
                            if (toolbar != null) {
                                missingId = R.id.tv_showing_routines
                                val tvShowingRoutines = ViewBindings.findChildViewById<View>(view, R.id.tv_showing_routines) as TextView?
                                if (tvShowingRoutines != null) {
                                    missingId = R.id.tv_showing_routines_title
                                    val tvShowingRoutinesTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_showing_routines_title) as TextView?
                                    if (tvShowingRoutinesTitle != null) {
                                        val binding = SelfTrainingHeaderBinding(
                                            view as LinearLayout,
                                            filterBinding,
                                            searchBinding,
                                            toolbar,
                                            tvShowingRoutines,
                                            tvShowingRoutinesTitle
                                        )
                                        // Only objectives that have templates can be picked in the filter
                                        val routineNames = HashMap<Int, String>()
                                        // Names come from the model current when this holder is
                                        // created, and the holder keeps this map, so a later
                                        // submitList leaves an existing header's filter options
                                        // unchanged.
                                        for ((objective, templates) in obsaLinModel.rows) {
                                            if (templates.isNotEmpty()) {
                                                // If an idObjective repeats, the last name seen for
                                                // it is kept.
                                                routineNames[objective.idObjective] = objective.objective
                                            }
                                        }
                                        return HeaderViewHolder(
                                            delegate = delegate,
                                            routineNames = routineNames,
                                            childFragmentManager = childFragmentManager,
                                            binding = binding
                                        )
                                    }
                                }
                            }
                            // Reached when the toolbar or either routine TextView is absent.
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(missingId)
                            )
                        }
                    }
                    // Reached when the search layout or its edit text is absent.
                    throw NullPointerException(
                        "Missing required view with ID: " + searchView.resources.getResourceName(missingSearchId)
                    )
                }
            }
            // Reached when the filter button or the search container is absent.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // Shared by both row layouts below, each of which starts with its guideline lookup.
        var missingId = R.id.guideline
        // Type 2 is an unfiltered objective row; any other non-header type, which covers type 1,
        // falls through to the template layout after this block.
        if (viewType == 2) {
            val view = layoutInflater.inflate(R.layout.item_self_training_by_objective, parent, false)
            val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?
            if (guideline != null) {
                missingId = R.id.rv_templates_by_objective
                val rvTemplatesByObjective = ViewBindings.findChildViewById<View>(view, R.id.rv_templates_by_objective) as RecyclerView?
                if (rvTemplatesByObjective != null) {
                    missingId = R.id.tv_objective_title
                    val tvObjectiveTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_objective_title) as TextView?
                    if (tvObjectiveTitle != null) {
                        return ObjectiveViewHolder(
                            delegate = delegate,
                            binding = SingleSelectorBinding(
                                view as ConstraintLayout,
                                guideline,
                                rvTemplatesByObjective,
                                tvObjectiveTitle,
                                10
                            )
                        )
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // Layout for a single filtered template row.
        val view = layoutInflater.inflate(R.layout.item_self_training_template, parent, false)
        val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?
        if (guideline != null) {
            missingId = R.id.iv_self_training_template
            val ivTemplate = ViewBindings.findChildViewById<View>(view, R.id.iv_self_training_template) as ImageView?
            if (ivTemplate != null) {
                missingId = R.id.tv_self_training_template
                val tvTemplate = ViewBindings.findChildViewById<View>(view, R.id.tv_self_training_template) as TextView?
                if (tvTemplate != null) {
                    return BindingViewHolder(
                        ProductsShopRowBinding(view as FrameLayout, guideline, ivTemplate, tvTemplate, 11)
                    )
                }
            }
        }
        // Reached when the guideline, the image or the text view of the template row is absent.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
