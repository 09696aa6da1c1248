/*
 * A full-screen dialog that lists the children of categorySelected and collects one filter value
 * per child. The adapter reports each value through the ShopCategoryListener callbacks:
 * onCategoryFilter adds or replaces a value and onCategorySelected removes it. The send button is
 * enabled only while at least one filter is held. On send, every value becomes a bullet-prefixed
 * name, and the map and name list go to filterListener.
 */
package app.shop.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.shop.adapter.CategoryFilterAdapter
import app.shop.adapter.ShopCategoryListener
import app.shop.binding.DialogShopFilterInBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

class ShopFilterInDialog : DialogFragment(),
    ShopCategoryListener {

    private lateinit var binding: DialogShopFilterInBinding
    /**
     * Must be assigned before onViewCreated, because setupBinding reads it there.
     */
    lateinit var categorySelected: ShopCategoryItemDto
    var filterListener: OnFiltersChangedListener? = null

    /**
     * Insertion order is kept, and replacing a value leaves its key in place, so the names built
     * on send follow the order in which filters were first added.
     */
    @JvmField val selectedFilters = LinkedHashMap<ShopCategoryItemDto, String>()
    /**
     * Filled only in onSendClick, and mapTo appends, so any earlier contents stay.
     */
    @JvmField val selectedFilterNames = ArrayList<String>()

    companion object {
        const val REQUEST_CODE = 0
    }
    interface OnFiltersChangedListener {
        fun onFiltersApplied(
            filters: LinkedHashMap<ShopCategoryItemDto, String>,
            filterNames: ArrayList<String>
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the dialog theme
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogShopFilterInBinding.inflate(layoutInflater, container,false)
        return binding.requireCoordinatorLayout()
    }

    private fun DialogShopFilterInBinding.setupBinding(){
        textView.text = categorySelected.name

        progressView.apply {
            // The qualified this is needed because, inside apply, the receiver is progressView.
            setTitle(this@ShopFilterInDialog.getString(R.string.txt_filter_in))
            getToolbarBinding().ivBack.setOnClickListener { dismiss() }
        }

        buttonView.apply {
            // Starts disabled because no filter has been chosen yet.
            isEnabled = false
            setOnClickListener { onSendClick() }
        }

        // With null children the adapter is null, the list shows nothing and the button stays
        // disabled.
        listView.adapter = categorySelected.children?.let { CategoryFilterAdapter(it, this@ShopFilterInDialog) }
    }

    private fun onSendClick() {
        // For example, values Red and Large add the names "· Red" and "· Large".
        selectedFilters.values.mapTo(selectedFilterNames) { "\u00b7 $it" }
        // The live map and list are passed, not copies.
        filterListener?.onFiltersApplied(selectedFilters, selectedFilterNames)
        dismiss()
    }

    /**
     * Despite the callback name, this removes the filter; the button state is then recomputed.
     */
    override fun onCategorySelected(filter: ShopCategoryItemDto) {
        selectedFilters.remove(filter)
        binding.buttonView.isEnabled = selectedFilters.isNotEmpty()
    }

    override fun onCategoryFilter(filter: Pair<ShopCategoryItemDto, String>) {
        // The same key overwrites its value, so each category item holds at most one value.
        selectedFilters[filter.first] = filter.second
        binding.buttonView.isEnabled = selectedFilters.isNotEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setupBinding()
    }
}
