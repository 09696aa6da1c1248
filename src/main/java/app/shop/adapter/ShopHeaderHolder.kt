/*
 * Drives the shop header: category tabs, sort and filter dialogs, and a search box that swaps the
 * browse layout for a results layout. Listeners write choices into the shared filterState and
 * report them to headerDelegate, orderByListener or filterByListener. Each keystroke cancels the
 * pending Timer, and text of three or more characters schedules a one-second SearchDelayTask. An
 * IME search action fires at once. tabListener, textWatcher and editorActionListener are only
 * built here, not registered on any view.
 */
package app.shop.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum
import java.util.Timer
import java.util.TimerTask
import app.shop.binding.ShopBinding
import app.shop.filter.OrderByDialog
import app.shop.filter.ShopFilterInDialog
import app.support.OrderType
import app.ui.listeners3.SwitchClickListener

class ShopHeaderHolder(
    @JvmField val binding: ShopBinding,
    @JvmField val headerDelegate: CategoryFilterListener,
    @JvmField val filterState: CategorySelectedProperties,
    @JvmField val shopCategories: ShopCategoriesDto,
    @JvmField val orderByListener: OrderByDialog.OnOrderSelectedListener,
    @JvmField val filterByListener: ShopFilterInDialog.OnFiltersChangedListener,
    @JvmField val childFragmentManager: FragmentManager,
    @JvmField val currency: Currency
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_INDEX = 0
        const val VIEW_TYPE = 0
    }

    /** Opens the category's filter dialog; its choice comes back through filterByListener. */
    fun openFilterDialog() {
        // With no category chosen, the filter dialog is not opened.
        val category = filterState.category ?: return
        ShopFilterInDialog().apply {
            categorySelected = category
            filterListener = filterByListener
        }.show(childFragmentManager, "Shop_FILTER_IN_DIALOG")
    }

    /** The sort control toggles: an active order is cleared, else the order dialog opens on price ascending. */
    fun onSortForClick() {
        // This clears the order and passes null to the listener. The dialog path leaves orderBy
        // null here.
        if (filterState.orderBy != null) {
            filterState.orderBy = null
            binding.sortLabel.text = itemView.context.getString(R.string.txt_sort_for)
            orderByListener.onOrderSelected(null)
        } else {
            OrderByDialog().apply {
                parentFilterDialog = orderByListener
                selectedOrder = OrderType.PRICE_ASCENDING
            }.show(childFragmentManager, "Shop_SORT_FOR_DIALOG")
        }
    }

    var firstLoad: Boolean = true
    private var searchTimer: Timer? = null

    /**
     * Restores the layout that showSearchResults hides. Setting GETPRODUCTS with empty text also
     * makes the IME search action do nothing.
     */
    fun resetSearch() {
        val context = binding.root.context
        binding.searchComponent.setHint(context.getString(R.string.txt_search))
        binding.headerBanner.visibility = View.VISIBLE
        binding.cardContainer.card.visibility = View.VISIBLE
        binding.sortButton.visibility = View.VISIBLE
        binding.filterButton.visibility = View.VISIBLE
        binding.filtersPanel.visibility = View.VISIBLE
        binding.highlightsPanel.visibility = View.VISIBLE
        binding.categoryName.visibility = View.VISIBLE
        binding.resultsPanel.visibility = View.GONE
        this.filterState.typeAdapter = Pair(ModeShopAdapterTypeEnum.GETPRODUCTS, "")
    }

    val editorActionListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = filterState.typeAdapter.second
                // Reads the stored text, not the box, so after "abc" is cut to "ab" it still
                // searches "abc". Below three characters it returns false and default handling
                // runs.
                if (text != null && (text.isNotEmpty() && text.length >= 3)) {
                    // Cancelling stops the delayed task from repeating this search.
                    searchTimer?.cancel()
                    headerDelegate.onSelectionLabel(text)
                    return true
                }
            }
            return false
        }
    }

    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: kotlin.Int, count: kotlin.Int, after: kotlin.Int) {}

        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                val searchText = it.toString().length
                // Lengths 1 and 2 change nothing, so the mode and stored text stay as they were.
                if (searchText >= 3) {
                    filterState.typeAdapter = Pair(ModeShopAdapterTypeEnum.SEARCHDOOFINDERPRODUCTS, it.toString())
                    binding.searchEcho.text = binding.searchComponent.getText()
                    searchTimer?.cancel()
                    // A cancelled Timer cannot be reused, so a new one is made. The task runs on
                    // the Timer's background thread.
                    searchTimer = Timer()
                    searchTimer?.schedule(SearchDelayTask(it), 1000L)
                    showSearchResults()
                } else if (searchText == 0) {
                    resetSearch()
                    headerDelegate.onSelectionLabel("")
                }
            }
        }

        override fun onTextChanged(s: CharSequence?, start: kotlin.Int, before: kotlin.Int, count: kotlin.Int) {
            // afterTextChanged reschedules right after this, so only the last keystroke's timer
            // survives.
            searchTimer?.cancel()
        }
    }

    fun showSearchResults() {
        binding.apply {
            headerBanner.visibility = View.GONE
            filterButton.visibility = View.GONE
            sortButton.visibility = View.GONE
            filtersPanel.visibility = View.GONE
            cardContainer.card.visibility = View.GONE
            highlightsPanel.visibility = View.GONE
            categoryName.visibility = View.GONE
            resultsPanel.visibility = View.VISIBLE
            resetButton.text = root.context.getString(R.string.btn_txt_reset)
            resetButton.setOnClickListener(SwitchClickListener(21, this@ShopHeaderHolder))
            resultsTitle.text = root.context.getString(R.string.txt_shop_results_search)
            // Puts the cursor at the end of the stored text, or at 0 when it is null.
            searchComponent.setSelection(filterState.typeAdapter.second?.length ?: 0)
            searchEcho.text = searchComponent.getText()
            productsTitle.text = root.context.getString(R.string.txt_products)
            productsPanel.visibility = View.VISIBLE
            resultsPanel.visibility = View.VISIBLE
        }
    }

    val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (tab != null) {
                // first throws NoSuchElementException if no category name equals the tab text.
                val selectedCategory = shopCategories.categories.first {
                    it.name == tab.text
                }
                filterState.category = selectedCategory
                binding.categoryName.text = selectedCategory.name
                headerDelegate.onCategorySelected(selectedCategory)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}

    }

    // Runs the search once typing has paused for the scheduled delay
    inner class SearchDelayTask(private val editable: Editable) : TimerTask() {
        /**
         * The Editable is read when the timer fires, so the text sent is the text as it stands at
         * that moment.
         */
        override fun run() {
            headerDelegate.onSelectionLabel(editable.toString())
        }
    }
}
