/*
 * Shows a list of languages, lets the user pick one and saves the choice through
 * ChangeLanguageViewModel. onCreateView builds the binding from the inflated layout. onViewCreated
 * wires the back and save clicks, registers four observers on the view model's LiveData, and
 * starts the list request while ChildFragmentAdapter shows a loading layer. The list that arrives
 * builds a LanguageAdapter that also holds the view model, saveEnabled updates redraw its rows,
 * and a true saveResult pops the screen. Errors show a toast and drop the loading layer.
 */
package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ConfirmationDialogBinding
import com.google.android.material.appbar.AppBarLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.LanguageDataSettings
import com.zalnerix.common.ui.ToolbarComponent
import kotlinx.coroutines.launch
import app.language.LanguageAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.ChildFragmentAdapter
import settings.viewmodel.ChangeLanguageViewModel

class ChangeLanguageFragment : Fragment() {

    /**
     * Resolved lazily by Koin on first access, so it is only created when onViewCreated or an
     * observer first reads it.
     */
    val viewModel by viewModel<ChangeLanguageViewModel>()
    lateinit var binding: ConfirmationDialogBinding
    lateinit var navController: NavController
    lateinit var languageAdapter: LanguageAdapter
    lateinit var childPagerAdapter: ChildFragmentAdapter

    companion object {
        const val DEFAULT_FLAG = 0
    }

    // Observers are kept as fields so they can be removed in onDestroyView
    private val errorMessageObserver = Observer<String> { message ->
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        // The loading layer is hidden on error too, so a failed request doesn't leave it over the
        // screen.
        childPagerAdapter.hide()
    }
    private val languagesResultObserver = Observer<ArrayList<LanguageDataSettings>> { languages ->
        languageAdapter = LanguageAdapter(languages, viewModel)
        requireView().findViewById<RecyclerView>(R.id.recycler_language).adapter = languageAdapter
        // The list has come: the loading layer shown in onViewCreated goes.
        childPagerAdapter.hide()
    }
    /**
     * Reads the lateinit languageAdapter, so it needs languagesResult to have emitted first;
     * otherwise the access throws.
     */
    private val saveEnabledObserver = Observer<Boolean> { enabled ->
        binding.titleView.isEnabled = enabled
        // The pick changed the rows' marks: they are drawn again.
        languageAdapter.notifyDataSetChanged()
    }
    /**
     * A false result leaves the screen open, and nothing else is done for it here.
     */
    private val saveResultObserver = Observer<Boolean> { saved ->
        if (saved) navController.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_change_language, null, false)
        // Binds the required views; yields the id of the first one that is missing
        val missingId = run {
            val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbarlayout)
                ?: return@run R.id.appbarlayout
            val saveButton = ViewBindings.findChildViewById<Button>(view, R.id.btn_settings_change_language_save)
                ?: return@run R.id.btn_settings_change_language_save
            // This layout must exist, but it isn't kept in the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_button_save_language)
                ?: return@run R.id.layout_button_save_language
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_language)
                ?: return@run R.id.recycler_language
            val toolbarComponent = ViewBindings.findChildViewById<ToolbarComponent>(view, R.id.toolbar_component)
                ?: return@run R.id.toolbar_component
            // A root that isn't a CoordinatorLayout fails here with a ClassCastException, not with
            // the missing-view message.
            val root = view as CoordinatorLayout
            binding = ConfirmationDialogBinding(root, appBarLayout, saveButton, recyclerView, toolbarComponent)
            // This returns from onCreateView itself, since run is inline, so the throw below is
            // reached only when a lookup fails. For example, with no recycler_language, missingId
            // is R.id.recycler_language and the message carries that resource's name.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.footerView as ToolbarComponent).getToolbarBinding().ivBack.setOnClickListener {
            navController.popBackStack()
        }
        binding.titleView.setOnClickListener {
            viewModel.saveLanguages()
        }
        // These observers are registered before navController and childPagerAdapter are assigned
        // below. LiveData only dispatches once the view lifecycle is started, which is after this
        // method returns, so both are set by the first callback.
        viewModel.errorMessage.observe(viewLifecycleOwner, errorMessageObserver)
        viewModel.languagesResult.observe(viewLifecycleOwner, languagesResultObserver)
        viewModel.saveEnabled.observe(viewLifecycleOwner, saveEnabledObserver)
        viewModel.saveResult.observe(viewLifecycleOwner, saveResultObserver)

        navController = Navigation.findNavController(view)
        childPagerAdapter = ChildFragmentAdapter(childFragmentManager).apply {
            show()
        }

        viewModel.run {
            // viewModelScope ties the request to the view model rather than the view, so it keeps
            // running if the view is destroyed. Its outcome reaches the screen only through the
            // observed LiveData.
            viewModelScope.launch {
                requestLanguageList()
            }
        }
    }

    /**
     * Removes the same observer instances that onViewCreated registered, before the view goes
     * away.
     */
    override fun onDestroyView() {
        viewModel.errorMessage.removeObserver(errorMessageObserver)
        viewModel.languagesResult.removeObserver(languagesResultObserver)
        viewModel.saveEnabled.removeObserver(saveEnabledObserver)
        viewModel.saveResult.removeObserver(saveResultObserver)
        super.onDestroyView()
    }
}
