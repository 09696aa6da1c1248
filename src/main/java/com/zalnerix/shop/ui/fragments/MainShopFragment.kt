/*
 * Shows the shop's landing screen: a header with help, back and wallet buttons, a list of
 * categories and product picks, with taps leading to the categories or product screens.
 * onViewCreated takes the NavController, wires the header buttons, then attaches observers to the
 * view model and starts the highlights, recommended and categories loads, each after its observer.
 * Category rows are rebuilt from each data emission, and a product selection navigates with the
 * product's id. The state and error observers live in fields so onDestroy can detach the same
 * instances.
 */
package com.zalnerix.shop.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.callbacks.SwitchingCallback
import app.callbacks3.OperationResultDispatcher
import app.profile.nav.ScreenButtonClickListener
import binding.HeaderAssistantBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.shop.Product
// The shop's host activity is the one that serves these header buttons.
import com.zalnerix.shop.ui.ShopActivity as ProfileActivity
import com.zalnerix.shop.ui.ShopActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import shop.ProductSelectionListener
import shop2.CategoriesShopNavAction
import viewmodel.MainShopViewModel

class MainShopFragment : Fragment(), ProductSelectionListener {
    companion object {
        const val UNSET = 0
    }


    /**
     * Resolved lazily by Koin on first access and scoped to this fragment.
     */
    val viewModel: MainShopViewModel by viewModel()
    lateinit var navController: NavController
    lateinit var binding: HeaderAssistantBinding

    /**
     * Created once per fragment instance so onDestroy can remove this exact object.
     */
    private val stateObserver = SwitchingCallback(6, this)

    private val errorObserver = Observer<Any?> { error -> }

    private val dataObserver = Observer<Any?> { categories -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged with no parameters each time the fragment is created, including recreation after
        // a configuration change.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("Evnt_Btn_TapBar_Marketplace", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HeaderAssistantBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be set before any click or onProductSelected runs; the lateinit field throws if
        // read earlier.
        navController = view.findNavController()

        binding.assistant.setOnClickRightListener {
            // Any other host (the home's shop tab) is asked for its chat tab, where the club's professionals help.
            if (requireActivity() is ProfileActivity) {
                (requireActivity() as ProfileActivity).openHelpAssistant()
            } else if (requireActivity() is ShopActivity) {
                (requireActivity() as ShopActivity).openHelpAssistant()
            } else {
                // setPackage limits the broadcast to receivers inside this app.
                requireContext().sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_CHAT").setPackage(requireContext().packageName))
            }
        }

        binding.assistant.setOnClickLeftListener {
            // Closes the whole host activity rather than popping the navigation back stack.
            requireActivity().finish()
        }

        binding.assistant.setOnClickWalletListener {
            if (requireActivity() is ProfileActivity) {
                (requireActivity() as ProfileActivity).openWallet()
            } else if (requireActivity() is ShopActivity) {
                (requireActivity() as ShopActivity).openWallet()
            } else {
                // On the home's shop tab the shop graph's own nav_to_wallet opens the wallet.
                ScreenButtonClickListener(4, this).onClick(it)
            }
        }

        viewModel.data.observe(viewLifecycleOwner, dataObserver)
        // The categories to browse: a tap opens the categories screen on that one, with all of them as its tabs.
        viewModel.data.observe(viewLifecycleOwner) { categories ->
            binding.categoriesList.removeAllViews()
            // The rows were cleared just above, so each emission rebuilds the list: two emissions
            // of 3 categories leave 3 rows, not 6.
            categories.categories.forEach { category ->
                binding.categoriesList.addView(TextView(requireContext()).apply {
                    text = category.name
                    // Passes the tapped category together with the whole response it came from.
                    setOnClickListener { navController.navigate(CategoriesShopNavAction(category, categories)) }
                })
            }
        }
        viewModel.highlights.observe(viewLifecycleOwner, OperationResultDispatcher(2, this))
        viewModel.loadHighlights()
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        viewModel.loadRecommended()
        viewModel.error.observe(viewLifecycleOwner, errorObserver)
        viewModel.loadCategories()
    }

    override fun onProductSelected(product: Product) {
        with(product) {
            // Navigate only when the current destination defines the action
            navController.currentDestination?.getAction(R.id.action_nav_to_shop_product)?.let {
                // When the action is missing, the tap is ignored instead of navigate throwing
                // IllegalArgumentException.
                val bundle = Bundle()
                // The key matches the idProduct argument the product screen reads through navArgs.
                bundle.putInt("idProduct", id)
                navController.navigate(
                    R.id.action_nav_to_shop_product,
                    bundle
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers added inline in onViewCreated are left to viewLifecycleOwner to detach.
        viewModel.state.removeObserver(stateObserver)
        viewModel.error.removeObserver(errorObserver)
    }

}
