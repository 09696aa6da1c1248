/*
 * Drives a paged shop list whose position 0 is a header (search box, category tabs, filter and
 * sort controls, highlights carousel, empty view) and whose later positions show product pairs
 * from the paging data, shifted by one. The header is rebuilt from the mutable filterState and
 * highlights fields on every bind, so callers change those fields and then rebind position 0 to
 * refresh it. The adapter passes itself to the header holder and implements both dialog listener
 * interfaces. When the order or filter dialog reports a choice, it writes the result into
 * filterState before calling onReset or onFiltersApplied on the delegate. Product rows are matched
 * by the ids of both products in each pair.
 */
package app.shop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shop.binding.ShopBinding
import app.shop.filter.OrderByDialog
import app.shop.filter.ShopFilterInDialog
import app.support.OrderType
import app.ui.binding.ProductsShopRowBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.entities.api.shop.categories.getChildren
import android.widget.TextView
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum
import shop.ui.ProductViewHolder

/**
 * filterState is handed to the header holder only when the holder is created, so assigning a new
 * object here does not reach an existing holder, while changing its fields does. In the header
 * bind, orderBy and the filter labels are read from this adapter's filterState, but the category
 * and the highlights title are read from holder.filterState. These only agree while both point at
 * the same object.
 */
internal class ShopCategoriesAdapter(
    private val delegate: CategoryFilterListener,
    private val fragmentManager: FragmentManager,
    var filterState: CategorySelectedProperties,
    private val categories: ShopCategoriesDto,
    private val currency: Currency
) : PagingDataAdapter<Pair<Product, Product?>, RecyclerView.ViewHolder>(
    ShopItemDiffCallback
), OrderByDialog.OnOrderSelectedListener, ShopFilterInDialog.OnFiltersChangedListener {

    /**
     * Two pairs are the same item when the first products have equal ids and the optional second
     * products have equal ids, where two null seconds count as equal. For example, (A, null) and
     * (A, B) are different items because null is not B's id. Contents compare both products with
     * equals, so any field change in either product rebinds the row.
     */
    object ShopItemDiffCallback : DiffUtil.ItemCallback<Pair<Product, Product?>>() {
        override fun areContentsTheSame(
            oldItem: Pair<Product, Product?>,
            newItem: Pair<Product, Product?>
        ): Boolean {
            return (oldItem.first == newItem.first && oldItem.second == newItem.second)
        }

        override fun areItemsTheSame(
            oldItem: Pair<Product, Product?>,
            newItem: Pair<Product, Product?>
        ): Boolean {
            return oldItem.first.id == newItem.first.id
                    && (oldItem.second?.id == newItem.second?.id)
        }
    }

    /**
     * Source for the header's horizontal highlights carousel. When it is null or has no products,
     * the carousel and its title are hidden. Set it before position 0 is bound, because only the
     * header bind reads it.
     */
    var highlights: ShopHighlightsProducts? = null

    // One extra position for the header
    override fun getItemCount(): Int {
        // With 10 loaded pairs this returns 11. While paging has nothing loaded it returns 1, so
        // the header still shows, and the search branch of the header bind treats a count of 1 as
        // an empty result.
        return super.getItemCount().plus(1)
    }

    /**
     * Type 0 is the header and type 1 is a product row. onCreateViewHolder switches on these same
     * two values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0
        else 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    ShopBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                // this is passed twice because the adapter implements both
                // OrderByDialog.OnOrderSelectedListener and
                // ShopFilterInDialog.OnFiltersChangedListener, so dialog results come back to
                // onOrderSelected and onFiltersApplied below.
                ShopHeaderHolder(
                    binding,
                    delegate,
                    filterState,
                    categories,
                    this,
                    this,
                    fragmentManager,
                    currency
                )
            }
            else -> {
                // parent is cast to RecyclerView, so the cast throws if this adapter's rows are
                // created for any other kind of parent.
                val binding =
                    ProductsShopRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent as RecyclerView
                    )
                ProductViewHolder(
                    binding,
                    delegate,
                    currency
                )
            }
        }
    }

    /**
     * The header is fully re-laid-out on each rebind of position 0, using the current filterState
     * and highlights. A product row at adapter position p shows paging item p - 1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShopHeaderHolder -> {
                // Copied into locals so the nested scopes below read the adapter's values. Inside
                // the highlights branch, filterState is shadowed again, this time by
                // holder.filterState.
                val filterState = this@ShopCategoriesAdapter.filterState
                val highlights = this@ShopCategoriesAdapter.highlights
                with(holder.binding) {
                    searchComponent.apply {
                        setHint(
                            holder.binding.root.context.getString(R.string.txt_search))

                        (binding.contentView as TextView).let {
                            val watcher = holder.textWatcher
                            // The watcher is detached while the query stored in
                            // filterState.typeAdapter.second is written back into the field. This
                            // keeps a rebind from reaching the watcher as if the user had typed,
                            // and the watcher is attached again right after.
                            it.removeTextChangedListener(watcher)
                            setText(filterState.typeAdapter.second)
                            it.addTextChangedListener(watcher)
                        }

                        setActionSearch(holder.editorActionListener)
                    }

                    holder.tabListener.let { listener ->
                        val tabLayout = tabsCategories
                        // The tab listener is removed before tabs are added and selected, so the
                        // programmatic selectTab below does not reach it. It is added back inside
                        // filterByContainer.apply.
                        tabLayout.removeOnTabSelectedListener(listener)

                        val firstLoad = holder.firstLoad
                        val shopCategories = holder.shopCategories
                        // Tabs come from holder.shopCategories and are added only on the holder's
                        // first bind. Without the firstLoad guard, every rebind would append
                        // another full set of tabs.
                        if (firstLoad) {
                            shopCategories.categories.forEach {
                                tabLayout.newTab().apply {
                                    text = it.name
                                }.let { tabLayout.addTab(it) }
                            }
                        }
                        holder.firstLoad = false
                        // The tab index is the position of filterState.category in the same list
                        // the tabs were built from, so indices line up. If the category is null or
                        // not in the list, indexOfFirst gives -1 and getTabAt returns null.
                        tabLayout.selectTab(
                            tabLayout.getTabAt(
                                shopCategories.categories.indexOfFirst {
                                    it.id == filterState.category?.id
                                }
                            ),
                            true
                        )

                        filterByContainer.apply {
                            cardView.visibility = View.VISIBLE
                            tabLayout.addOnTabSelectedListener(listener)
                            iconView.setImageResource(R.drawable.ic_filter)
                            labelTextView.text = holder.binding.root.context
                                .getString(R.string.btn_txt_filter_by)
                            // The card and the label both open the filter dialog, and sortFor
                            // opens the sort flow on the holder. The dialogs' results come back to
                            // this adapter's listener methods.
                            cardView.setOnClickListener {
                                holder.openFilterDialog()
                            }
                            filterByLabel.setOnClickListener {
                                holder.openFilterDialog()
                            }
                            sortFor.setOnClickListener {
                                holder.onSortForClick()
                            }
                            // GETPRODUCTS lays out category browsing, SEARCHDOOFINDERPRODUCTS
                            // switches the header to search results, and any other mode leaves the
                            // header views as they were.
                            when (filterState.typeAdapter.first) {
                                ModeShopAdapterTypeEnum.GETPRODUCTS -> {
                                    lineObservationDisable.requestFocus()
                                    tabLayout.visibility = View.VISIBLE
                                    emptyView.visibility = View.GONE

                                    tvHighlightsTitleLabel.let { highlightsLabel ->
                                        rvHighlights.let { rvHighlights ->
                                            highlightsLabel.let { highlightsLabel ->
                                                val filterState = holder.filterState
                                                val itemView = holder.itemView

                                                // The carousel shows only when highlights is
                                                // non-null and has products, and its title is the
                                                // category name. A new LinearLayoutManager and
                                                // HighlightProductsAdapter are created on every
                                                // bind, replacing the previous ones.
                                                highlights?.let { highlightProducts ->
                                                    if (highlightProducts.productsHighlights.isNotEmpty()) {
                                                        rvHighlights.apply {
                                                            highlightsLabel.text =
                                                                filterState.category?.name
                                                            setHasFixedSize(true)
                                                            val llm = LinearLayoutManager(
                                                                itemView.context,
                                                                LinearLayoutManager.HORIZONTAL,
                                                                false
                                                            )
                                                            layoutManager = llm
                                                            holder.let {
                                                                adapter =
                                                                    HighlightProductsAdapter(
                                                                        highlightProducts,
                                                                        holder.headerDelegate,
                                                                        holder.currency,
                                                                    )
                                                            }
                                                            highlightsLabel.visibility =
                                                                View.VISIBLE
                                                            visibility = View.VISIBLE
                                                        }
                                                    } else {
                                                        highlightsLabel.visibility = View.GONE
                                                        rvHighlights.visibility =
                                                            View.GONE
                                                    }
                                                    // The explicit Unit keeps the let result non-null,
                                                    // so the run block below runs only when highlights
                                                    // itself is null.
                                                    Unit
                                                } ?: kotlin.run {
                                                    highlightsLabel.visibility = View.GONE
                                                    rvHighlights.visibility = View.GONE
                                                }

                                                // orderBy and the filter labels come from the
                                                // adapter's filterState, unlike category, which
                                                // comes from the shadowing holder.filterState.
                                                val orderBy =
                                                    this@ShopCategoriesAdapter.filterState.orderBy

                                                val filtersLabelsTvList =
                                                    this@ShopCategoriesAdapter.filterState.filtersLabelsTvList
                                                val category = filterState.category

                                                // True when the category is null or has no children.
                                                // children being null is covered by isNullOrEmpty,
                                                // which is why the let needs no safe call.
                                                val isEmptyGroupFilters = category?.children.let {
                                                    it.isNullOrEmpty()
                                                }
                                                // Three cases. With no child categories the group is
                                                // hidden. With no selected labels, the filter-by
                                                // card shows and the selected list is hidden. With
                                                // labels, the carousel and the filter card are
                                                // hidden, and the labels are shown one per line. For
                                                // example, three labels also show the arrow that
                                                // opens MoreFiltersDialog, while two labels leave it
                                                // hidden.
                                                with(groupFilters) {
                                                    if (isEmptyGroupFilters) {
                                                        visibility = View.GONE
                                                    } else if (filtersLabelsTvList.isNullOrEmpty()) {
                                                        visibility = View.VISIBLE
                                                        filterByContainer.cardView.visibility =
                                                            View.VISIBLE

                                                        contentFiltersSelected.visibility = View.GONE
                                                    } else {
                                                        val intakeItemArrow =
                                                            ivShopItemIntakeArrow
                                                        val labels = filtersLabelsTvList
                                                        if ((labels?.size ?: 0) > 2) {
                                                            highlightsLabel.visibility = View.GONE
                                                            rvHighlights.visibility = View.GONE
                                                            // This slot is a local captured by the click
                                                            // listener below, so each bind starts with no
                                                            // dialog. The first click opens the dialog and a
                                                            // second click dismisses it. If the dialog is
                                                            // dismissed any other way, the dismiss listener
                                                            // clears the slot, so the next click opens it again.
                                                            var dialogMoreFilters: MoreFiltersDialog? =
                                                                null
                                                            visibility = View.VISIBLE
                                                            filterByContainer.cardView.visibility =
                                                                View.GONE

                                                            contentFiltersSelected.visibility =
                                                                View.VISIBLE
                                                            tvFiltersNames.text =
                                                                labels?.joinToString(
                                                                    separator = "\n"
                                                                )
                                                            intakeItemArrow.visibility =
                                                                View.VISIBLE
                                                            intakeItemArrow.setOnClickListener {
                                                                if (dialogMoreFilters == null) {
                                                                    dialogMoreFilters =
                                                                        MoreFiltersDialog(
                                                                            itemView.context,
                                                                            labels
                                                                        )
                                                                            .apply {
                                                                                setOnDismissListener {
                                                                                    dialogMoreFilters =
                                                                                        null
                                                                                }
                                                                                show()
                                                                            }
                                                                } else {
                                                                    dialogMoreFilters?.dismiss()
                                                                    dialogMoreFilters = null
                                                                }
                                                            }
                                                        } else if ((filtersLabelsTvList?.size
                                                                ?: 0) <= 2
                                                        ) {
                                                            highlightsLabel.visibility = View.GONE
                                                            rvHighlights.visibility = View.GONE
                                                            visibility = View.VISIBLE
                                                            filterByContainer.cardView.visibility =
                                                                View.GONE
                                                            contentFiltersSelected.visibility =
                                                                View.VISIBLE
                                                            tvFiltersNames.text =
                                                                filtersLabelsTvList?.joinToString(
                                                                    separator = "\n"
                                                                )
                                                            intakeItemArrow.visibility =
                                                                View.GONE
                                                        }
                                                    }
                                                }

                                                // A null orderBy shows the same ascending-price text
                                                // as PRICE_ASCENDING.
                                                tvSortedName.let { tvSortedName ->
                                                    tvSortedName.text =
                                                        itemView.context.getString(
                                                            when (orderBy) {
                                                                OrderType.PRICE_ASCENDING -> R.string.txt_ascending_price
                                                                OrderType.PRICE_DESCENDING -> R.string.txt_descending_price
                                                                OrderType.ALPHABETICAL -> R.string.txt_order_az
                                                                OrderType.ALPHABETICAL_INVERSE -> R.string.txt_order_za
                                                                null -> R.string.txt_ascending_price
                                                            }
                                                        )
                                                    tvSortedName.visibility = View.VISIBLE
                                                    tvSortedForTitle.visibility = View.VISIBLE

                                                    // The title is the products text and the category
                                                    // name joined by a space. With a null category, %s
                                                    // formats it as the text null.
                                                    tvProductsTitle.let { tvProductsTitle ->
                                                        tvProductsTitle.text = String.format(
                                                            "%s %s",
                                                            itemView.context.getString(R.string.txt_products),
                                                            category?.name
                                                        )
                                                        // When an order is set, the button reads as reset.
                                                        // onSortForClick on the holder decides what a click
                                                        // then does.
                                                        sortFor.apply {
                                                            text =
                                                                itemView.context.getString(
                                                                    if (orderBy != null) {
                                                                        R.string.btn_txt_reset
                                                                    } else {
                                                                        R.string.txt_sort_for
                                                                    }
                                                                )
                                                            visibility = View.VISIBLE
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                ModeShopAdapterTypeEnum.SEARCHDOOFINDERPRODUCTS -> {
                                    holder.showSearchResults()
                                    // Only the header left: the search found nothing, which the empty view says.
                                    emptyView.visibility = if (itemCount == 1) View.VISIBLE else View.GONE
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }
            is ProductViewHolder -> {
                // The header takes position 0, so adapter position 1 maps to paging item 0.
                // getItem returns null for a placeholder that has not loaded yet, and the holder
                // then keeps whatever it showed before.
                getItem(position.dec()).let {
                    if (it != null) {
                        holder.bind(it)
                    }
                }
            }
        }
    }

    override fun onFiltersApplied(
        filters: LinkedHashMap<ShopCategoryItemDto, String>,
        filterLabelsTvList: ArrayList<String>
    ) {
        // Rebuilds the id-to-name map from scratch, replacing earlier filters. The map keeps the
        // dialog's selection order, turns a null name into an empty string, and lets getChildren
        // add to the same map for each selected item.
        filterState.filters = LinkedHashMap<Int, String>().also { map -> filters.keys.forEach { map[it.id] = it.name.orEmpty(); it.getChildren(map) } }
        // State is updated before the delegate is called, so the delegate and the next header bind
        // see the new filters and labels.
        filterState.filtersLabelsTvList = filterLabelsTvList
        delegate.onFiltersApplied()
    }

    override fun onOrderSelected(orderBy: OrderType?) {
        // A null orderBy clears the sort. The header then shows the ascending-price label and the
        // sort-for text again.
        filterState.orderBy = orderBy
        delegate.onReset()
    }
}
