/*
 * Fills a RecyclerView with one row per top-level category. Each row has a checkbox, an arrow and
 * a container. On binding, the adapter inflates a checkbox row into that container for each child
 * category, and nests a checkbox row for each grandchild inside it. Every inflated checkbox is
 * stored by category id in the holder's subfilterChecks or subsubfilterChecks map, which
 * CategoryViewHolder.applySelection later reads with non-null assertions. Click handling is
 * delegated to listener objects built from the holder, the row bindings and the category items.
 */
package app.shop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.listing.holders.SharedActionClickListener
import app.shop.binding.SubfilterBinding
import app.shop.binding.SubsubfilterBinding
import app.ui.binding.SimpleContainerBinding
import app.ui.listeners3.SwitchClickListener
import binding.RoutineListBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import androidx.viewbinding.ViewBindings

/**
 * The categories are read only by adapter position, and the same listener is handed to every
 * holder created.
 */
class CategoryFilterAdapter(val categories: List<ShopCategoryItemDto>, val listener: ShopCategoryListener) : RecyclerView.Adapter<CategoryViewHolder>() {

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // Inflated against the parent so the root's layout params apply, with attachToRoot false
        // because RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_in_category, parent, false)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // lacking one of these ids fails when the holder is created rather than later when a view
        // is touched.
        val cbShopCategoryFilter = ViewBindings.findChildViewById<View>(view, R.id.cb_shop_category_filter) as CheckBox?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cb_shop_category_filter))
        val contentSubfilterShopCategory = ViewBindings.findChildViewById<View>(view, R.id.content_subfilter_shop_category) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_subfilter_shop_category))
        val itemFilterCategory = ViewBindings.findChildViewById<View>(view, R.id.item_filter_category) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_filter_category))
        val ivItemIntakeArrow = ViewBindings.findChildViewById<View>(view, R.id.iv_item_intake_arrow) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_item_intake_arrow))
        val viewShopDividerFilter = ViewBindings.findChildViewById<View>(view, R.id.view_shop_divider_filter)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_shop_divider_filter))
        val divider = SimpleContainerBinding.bind(viewShopDividerFilter)

        // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
        val binding = RoutineListBinding(view as LinearLayout, cbShopCategoryFilter, contentSubfilterShopCategory, itemFilterCategory, ivItemIntakeArrow, divider)

        return CategoryViewHolder(binding, listener)
    }

    override fun onBindViewHolder(filterVH: CategoryViewHolder, position: Int) {
        val category = categories[position]
        filterVH.binding.apply {
            cbRoutineSingle.text = category.name
            // The arrow is hidden when children is null or empty, so only expandable categories
            // show it.
            ivItemRoutineListArrow.visibility = if (category.children.isNullOrEmpty()) View.GONE else View.VISIBLE
            // This listener is rebuilt on every bind, so it always refers to the category at the
            // current position.
            cbRoutineSingle.setOnClickListener(SharedActionClickListener(11, filterVH, category))
            // I make sure that the creation of subfilters is done only once per category
            if (contentSubfilterShopCategory.tag !== category) {
                // The identity check on the tag keeps the built views and their checked states
                // when a holder is rebound to the very same category object. For example, a holder
                // recycled from category A to category B sees tag A, so it clears the container
                // and both maps and rebuilds them for B only.
                contentSubfilterShopCategory.removeAllViews()
                filterVH.subfilterChecks.clear()
                filterVH.subsubfilterChecks.clear()
                // The tag is set before rebuilding, so the next bind of this same object skips the
                // whole block.
                contentSubfilterShopCategory.tag = category
                category.children?.forEach { subfilter ->
                    val binding_two = LayoutInflater.from(linearLayout.context).inflate(R.layout.item_subfilter_in_category, null, false)
                    // The child row is inflated without a parent and found by the same fail-fast
                    // lookups; its root must be a LinearLayout (see the cast below).
                    val cb_shop_category_subfilter = ViewBindings.findChildViewById<View>(binding_two, R.id.cb_shop_category_subfilter) as CheckBox?
                        ?: throw NullPointerException("Missing required view with ID: " + binding_two.resources.getResourceName(R.id.cb_shop_category_subfilter))
                    val content_subsubfilter_shop_category = ViewBindings.findChildViewById<View>(binding_two, R.id.content_subsubfilter_shop_category) as LinearLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + binding_two.resources.getResourceName(R.id.content_subsubfilter_shop_category))
                    val item_filter_subcategory = ViewBindings.findChildViewById<View>(binding_two, R.id.item_filter_subcategory) as ConstraintLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + binding_two.resources.getResourceName(R.id.item_filter_subcategory))
                    val iv_item_intake_arrow = ViewBindings.findChildViewById<View>(binding_two, R.id.iv_item_intake_arrow_subFilter) as AppCompatImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + binding_two.resources.getResourceName(R.id.iv_item_intake_arrow_subFilter))
                    val view_shop_divider_subilter = ViewBindings.findChildViewById<View>(binding_two, R.id.view_shop_divider_subilter)
                        ?: throw NullPointerException("Missing required view with ID: " + binding_two.resources.getResourceName(R.id.view_shop_divider_subilter))
                    val hidden_subfilter_shop_category = app.ui.binding.SimpleContainerBinding.bind(view_shop_divider_subilter)

                    val subSubFilterContainer = SubfilterBinding(binding_two as LinearLayout, cb_shop_category_subfilter, content_subsubfilter_shop_category, item_filter_subcategory, iv_item_intake_arrow, hidden_subfilter_shop_category)

                    subSubFilterContainer.arrow.visibility = if (subfilter.children.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // The subfilter click listener receives this row's binding, the child item,
                    // the holder and the top category, so it can reach both levels.
                    subSubFilterContainer.subfilter.setOnClickListener(SubfilterClickListener(subSubFilterContainer, subfilter, filterVH, category))
                    subSubFilterContainer.subfilter.text = subfilter.name

                    contentSubfilterShopCategory.addView(subSubFilterContainer.root)
                    // Keyed by subfilter.id, where null is a valid key. A second child with the
                    // same id replaces the earlier entry, so only the last checkbox stays
                    // reachable through the map.
                    filterVH.subfilterChecks[subfilter.id] = cb_shop_category_subfilter

                    // I make sure that the creation of subSubfilters is done only once
                    if (subSubFilterContainer.subsubfilterContainer.childCount == 0) {
                        subfilter.children?.forEach { subsubfilter ->
                            val binding_three = LayoutInflater.from(linearLayout.context).inflate(R.layout.item_subsubfilter_in_category, null, false)
                            // The grandchild layout reuses the child row's ids. These locals
                            // shadow the outer names only inside this lambda, and the grandchild
                            // root must be a ConstraintLayout.
                            val cb_shop_category_subfilter = ViewBindings.findChildViewById<View>(binding_three, R.id.cb_shop_category_subfilter) as CheckBox?
                                ?: throw NullPointerException("Missing required view with ID: " + binding_three.resources.getResourceName(R.id.cb_shop_category_subfilter))
                            val view_shop_divider_subilter = ViewBindings.findChildViewById<View>(binding_three, R.id.view_shop_divider_subilter)
                                ?: throw NullPointerException("Missing required view with ID: " + binding_three.resources.getResourceName(R.id.view_shop_divider_subilter))
                            val hidden_subfilter_shop_category = app.ui.binding.SimpleContainerBinding.bind(view_shop_divider_subilter)
                            val subsubFilterContainer = SubsubfilterBinding(binding_three as ConstraintLayout, cb_shop_category_subfilter, hidden_subfilter_shop_category)

                            cb_shop_category_subfilter.setOnClickListener(SubsubfilterClickListener(subsubFilterContainer, filterVH, subfilter, subSubFilterContainer, subsubfilter, category))
                            subsubFilterContainer.subSubfilter.text = subsubfilter.name

                            subSubFilterContainer.subsubfilterContainer.addView(subsubFilterContainer.root)
                            // Grandchildren from every child share one flat map per holder. The
                            // same id under two different children therefore keeps only the
                            // checkbox added last.
                            filterVH.subsubfilterChecks[subsubfilter.id] = subsubFilterContainer.subSubfilter
                        }
                    }

                    // Each child row's arrow gets a listener that only knows that row's binding.
                    subSubFilterContainer.arrow.setOnClickListener(SubfilterArrowClickListener(subSubFilterContainer))
                }
            }
            // The top arrow listener is reset on every bind, even when the subfilter views were
            // kept.
            ivItemRoutineListArrow.setOnClickListener(SwitchClickListener(20, filterVH))
        }
    }
}
