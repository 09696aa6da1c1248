/*
 * A dialog for picking one of four sort orders, using checkboxes that act as a single-choice
 * group. The host sets selectedOrder before showing it to preselect a choice, and sets
 * parentFilterDialog to receive the result. Accept forwards the current order and dismisses;
 * Cancel only dismisses. updateCheckedOrder is the one place that keeps the checkboxes, the Accept
 * button and selectedOrder in step.
 */
package app.shop.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.support.OrderType
import app.shop.binding.DialogOrderByBinding

class OrderByDialog : DialogFragment() {

    private lateinit var binding: DialogOrderByBinding
    /**
     * Read once in onViewCreated as the preselection, then overwritten by every checkbox click
     * through updateCheckedOrder.
     */
    @JvmField var selectedOrder: OrderType? = null
    /**
     * Called only on Accept; if it is null, the choice goes nowhere.
     */
    @JvmField var parentFilterDialog: OnOrderSelectedListener? = null

    companion object {
        const val DEFAULT_ORDER = 0
        const val DEFAULT_INDEX = 0
        const val REQUEST_CODE = 0
    }

    interface OnOrderSelectedListener {
        fun onOrderSelected(order: OrderType?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so calling updateCheckedOrder before this point throws.
        binding = DialogOrderByBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // A null preselection leaves every box unchecked and Accept disabled from the start.
            updateCheckedOrder(selectedOrder)
            btnShopAccept.setOnClickListener {
                // If no order is held, the listener is skipped but the dialog still closes.
                selectedOrder?.let { parentFilterDialog?.onOrderSelected(it) }
                dismiss()
            }
            btnShopCancel.setOnClickListener { dismiss() }
            // A click always re-checks the clicked box, so tapping the checked box again keeps it
            // selected; the choice can switch but never clear.
            cbShopOrderAlphabetical.setOnClickListener { updateCheckedOrder(OrderType.ALPHABETICAL) }
            cbShopOrderAlphabeticalInverse.setOnClickListener { updateCheckedOrder(OrderType.ALPHABETICAL_INVERSE) }
            cbShopPriceAscending.setOnClickListener { updateCheckedOrder(OrderType.PRICE_ASCENDING) }
            cbShopPriceDescending.setOnClickListener { updateCheckedOrder(OrderType.PRICE_DESCENDING) }
        }
    }

    fun updateCheckedOrder(order: OrderType?) {
        with(binding) {
            // Clearing all four boxes before checking one keeps at most one box checked.
            cbShopOrderAlphabetical.isChecked = false
            cbShopOrderAlphabeticalInverse.isChecked = false
            cbShopPriceAscending.isChecked = false
            cbShopPriceDescending.isChecked = false
            // Accept is enabled here and disabled again only in the null branch below.
            btnShopAccept.isEnabled = true

            when (order) {
                OrderType.ALPHABETICAL -> cbShopOrderAlphabetical.isChecked = true
                OrderType.ALPHABETICAL_INVERSE -> cbShopOrderAlphabeticalInverse.isChecked = true
                OrderType.PRICE_ASCENDING -> cbShopPriceAscending.isChecked = true
                OrderType.PRICE_DESCENDING -> cbShopPriceDescending.isChecked = true
                else -> {
                    // No order selected: nothing to accept
                    selectedOrder = null
                    btnShopAccept.isEnabled = false
                    // The early return skips the assignment below, so selectedOrder stays null.
                    return
                }
            }
            selectedOrder = order
        }
    }
}
