/*
 * Shows a paged product list for a shop category, using ShopCategoriesViewModel. onCreateView
 * checks the layout and builds the binding by hand. onViewCreated reads the categories data and
 * the selected category from the graph arguments, builds the adapter and starts the first load.
 * The adapter reports user actions through CategoryFilterListener, and each handler shows the
 * loading overlay and restarts loading. productsJob holds the single running load or search, and
 * categorySelected holds the category, order and filters that loadProducts reads. A collector on
 * the adapter's load states hides the overlay.
 */
package com.zalnerix.shop.ui.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks.SwitchingCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import shop2.CategoriesLoadStateHandler
import shop2.CategoriesSearchObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import shop2.ShopSearchCoroutine
import app.shop.adapter.CategoryFilterListener
import app.shop.adapter.CategorySelectedProperties
import app.shop.adapter.ShopCategoriesAdapter
import app.binding.items.CoordinatorRecyclerBinding
import app.support.OrderType
import viewmodel.ShopCategoriesViewModel
import java.util.concurrent.atomic.AtomicBoolean

class CategoriesShopFragment : Fragment(), CategoryFilterListener {

    val viewModel: ShopCategoriesViewModel by viewModel()
    @JvmField
    internal var adapter: ShopCategoriesAdapter? = null
    /**
     * This is assigned in onCreateView, and reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CoordinatorRecyclerBinding
    /**
     * This is the query state that is passed to the adapter and read again by loadProducts on
     * every reload.
     */
    lateinit var categorySelected: CategorySelectedProperties
    /**
     * This receives the layout manager's saved state just before a reload.
     */
    var recyclerState: Parcelable? = null
    private var categoriesData: ShopCategoriesDto? = null
    private lateinit var navController: NavController
    /**
     * It is set back to true whenever a new search or category starts.
     */
    val isFirstLoad = AtomicBoolean(true)
    /**
     * This is captured when the fragment is constructed, so the time logged in onPause counts from
     * creation, not from the latest resume.
     */
    private val startTime = System.currentTimeMillis()
    private val observer = SwitchingCallback(5, this)

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // A missing CATEGORY_SELECTED gives a null category, and loadProducts then sends a null id
        // and a null id list.
        val shopCategoryItemDto =
            arguments?.getSerializable("CATEGORY_SELECTED") as ShopCategoryItemDto?
        categorySelected = CategorySelectedProperties(
            shopCategoryItemDto,
            typeAdapter = Pair(ModeShopAdapterTypeEnum.GETPRODUCTS, "")
        )
        categoriesData = arguments?.getSerializable("CATEGORIES_DATA") as ShopCategoriesDto?
        binding.mainContainer.visibility = View.VISIBLE
        adapter = categoriesData?.let {
            ShopCategoriesAdapter(
                this,
                childFragmentManager,
                categorySelected,
                it,
                viewModel.currencyProvider.getCurrency()
            )
        }
        adapter?.addLoadStateListener(CategoriesLoadStateHandler(this))

        binding.rvPlayerDetails.run {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = this@CategoriesShopFragment.adapter
        }
        viewModel.productsState.observe(viewLifecycleOwner, observer)
        // The category is selected before loadProducts starts collecting.
        viewModel.selectCategory(categorySelected.category?.id)
        // Hides the loading overlay once the product list has finished refreshing
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission is checked, so the overlay is hidden again after each later refresh
            // finishes.
            adapter?.loadStateFlow?.collect { loadStates ->
                if (loadStates.refresh !is LoadState.Loading) {
                    binding.mainContainer.visibility = View.GONE
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { CategoriesSearchObserver() }

        loadProducts()
    }

    /**
     * Only one collection should feed the adapter at a time, so each new load or search cancels
     * the previous job before starting.
     */
    var productsJob: Job? = null
    fun loadProducts() {
        productsJob?.cancel()
        // The job runs in the fragment's scope, not the view's, so it lasts until the fragment is
        // destroyed unless it is replaced.
        productsJob = lifecycleScope.launch {
            // The id list comes from the filter keys parsed as Int. For example, keys "4" and "9"
            // give [4, 9]. With no filters and category id 12, the list is [12], and with neither
            // it is null. A key that is not numeric throws NumberFormatException.
            viewModel.getFilteredProducts(
                categorySelected.category?.id,
                categorySelected.orderBy ?: OrderType.PRICE_ASCENDING,
                categorySelected.filters?.map { it.key.toInt() }
                    ?: categorySelected.category?.let { arrayListOf(it.id) }
            ).cachedIn(this).collect {
                adapter?.submitData(it)
            }
        }
    }

    override fun onSelectionLabel(query: String) {
        // Posting to the main looper runs this after the current callback returns.
        Handler(Looper.getMainLooper()).post {
            // The scroll position is kept for the reloaded list, and the keyboard is closed.
            recyclerState = binding.rvPlayerDetails.layoutManager?.onSaveInstanceState()
            view?.let { (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0) }
            isFirstLoad.set(true)
            // The overlay is shown only when a load will actually start.
            if (query.isEmpty() || query.length >= 3) binding.mainContainer.visibility = View.VISIBLE
            // An empty query reloads the full list; 1 or 2 characters start no search; 3 or more replace the running search.
            when {
                query.isEmpty() -> loadProducts()
                query.length >= 3 -> {
                    productsJob?.cancel()
                    // The search takes productsJob's place, so a later loadProducts call cancels
                    // it too.
                    productsJob = lifecycleScope.launch { ShopSearchCoroutine(query) }
                }
            }
        }
    }

    /**
     * The current category, order and filters are kept, and the same query simply runs again.
     */
    override fun onReset() {
        binding.mainContainer.visibility = View.VISIBLE
        recyclerState = binding.rvPlayerDetails.layoutManager?.onSaveInstanceState()
        viewModel.selectCategory(categorySelected.category?.id)
        loadProducts()
    }

    /**
     * Filters, order and labels are cleared before loadProducts reads them, so the new category
     * starts unfiltered and uses the default price-ascending order.
     */
    override fun onCategorySelected(category: ShopCategoryItemDto) {
        binding.mainContainer.visibility = View.VISIBLE
        isFirstLoad.set(true)
        categorySelected.category = category
        categorySelected.filters = null
        categorySelected.orderBy = null
        categorySelected.filtersLabelsTvList = null
        categorySelected.typeAdapter =
            Pair(ModeShopAdapterTypeEnum.GETPRODUCTS, "")
        viewModel.selectCategory(category.id)

        loadProducts()
    }

    /**
     * It reloads with whatever filters and order categorySelected holds at that moment.
     */
    override fun onFiltersApplied() {
        binding.mainContainer.visibility = View.VISIBLE
        recyclerState = binding.rvPlayerDetails.layoutManager?.onSaveInstanceState()
        viewModel.selectCategory(categorySelected.category?.id)
        loadProducts()
    }

    override fun onProductSelected(product: Product) {
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("Evnt_Btn_Product_Marketplace", null)
        // It navigates only if the current destination has this action, so a tap that comes after
        // leaving this screen does nothing instead of throwing.
        navController.currentDestination?.getAction(R.id.action_nav_to_shop_product_detail)
            ?.let {
                navController.navigate(
                    R.id.action_nav_to_shop_product_detail,
                    bundleOf(
                        "idProduct" to product.id
                    ), null
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_categories_shop, null, false)
        // missingId moves forward as each view is found, so the exception names the first required
        // view that is absent.
        var missingId = R.id.frame_loading
        val frameLoading = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_loading)
        if (frameLoading != null) {
            missingId = R.id.progressBar_loading
            if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar_loading) != null) {
                missingId = R.id.rv_shop_products
                val rvShopProducts =
                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_shop_products)
                if (rvShopProducts != null) {
                    val root = view as CoordinatorLayout
                    binding = CoordinatorRecyclerBinding(root, frameLoading, rvShopProducts, 3)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        viewModel.productsState.observe(viewLifecycleOwner, observer)
    }

    override fun onPause() {
        // Removed here because it was registered in onViewCreated with the view lifecycle; it is
        // registered again in onResume.
        viewModel.productsState.removeObserver(observer)
        // Integer division drops the remainder, so 90,900 ms is logged as 90.
        val timeSpentSeconds = (System.currentTimeMillis() - startTime) / 1000
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "TimeView_Marketplace_Screen",
            bundleOf("timeInSeconds" to timeSpentSeconds)
        )
        super.onPause()
    }
}
