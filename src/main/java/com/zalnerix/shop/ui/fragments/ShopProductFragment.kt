/*
 * Shows one product with its related products and lets the user move between them. onViewCreated
 * attaches state and error observers, then loads the product whose id came in the navigation
 * arguments. Each state value sets a new adapter on the RecyclerView inside the scroll view;
 * picking a related product hides that content, shows the frame view and loads the new id through
 * the same observers. onAction closes the host activity, and the observers are detached in
 * onDestroyView.
 */
package com.zalnerix.shop.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.ScreenResultCallback
import app.shop.adapter.ShopProductAdapter
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.common.entities.api.shop.Product
import app.ui.binding.FragmentShopProductBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.shop.adapter.ShopProductListener
import shop2.ShopProductFragmentArgs
import viewmodel.ShopProductViewModel

class ShopProductFragment : Fragment(), ShopProductListener {
    companion object {
        const val UNSET = 0
    }


    val viewModel: ShopProductViewModel by viewModel()
    private val args: ShopProductFragmentArgs by navArgs()
    lateinit var navController: NavController
    lateinit var binding: FragmentShopProductBinding

    /**
     * The state must be a Pair of the product and its related pairs; any other value, or null,
     * makes the cast throw.
     */
    private val stateObserver = Observer<Any?> { state ->
        val (product, related) = state as Pair<Product, ArrayList<Pair<Product, Product?>>>
        (binding.scrollView.getChildAt(0) as RecyclerView).adapter =
            ShopProductAdapter(product, related, this, viewModel.currencyProvider.getCurrency())
        // The loaded product undoes what onProductSelected hid and showed.
        binding.scrollView.visibility = View.VISIBLE
        binding.frameView.visibility = View.GONE
    }

    // A failed load has no address to open, which is what shows the retry screen (retry and back).
    private val errorObserver = Observer<Any?> { error -> if (error != null) ScreenResultCallback(1, this).onChanged(null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Marketplace_Screen", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShopProductBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // Both observers are attached before loadProduct, so the first result reaches them.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        viewModel.error.observe(viewLifecycleOwner, errorObserver)
        viewModel.loadProduct(args.idProduct)
    }

    override fun onProductSelected(product: Product) {
        with(binding) {
            // The frame view stands in until the next state value arrives.
            scrollView.visibility = View.GONE
            frameView.visibility = View.VISIBLE
        }
        // No navigation happens here, so the back stack stays the same and Back leaves the screen
        // rather than returning to the previous product.
        viewModel.loadProduct(product.id)
    }

    override fun onAction() {
        // The safe call does nothing once the fragment is detached from its activity.
        activity?.finish()
    }

    override fun onDestroyView() {
        // Observers are removed before super.onDestroyView, while the binding they touch still
        // refers to this view.
        viewModel.state.removeObserver(stateObserver)
        viewModel.error.removeObserver(errorObserver)
        super.onDestroyView()
    }
}
