/*
 * Lets the user choose between sport-center classes and a sport for the date passed in, then opens
 * the logs list screen with the matching sub-filter id. Classes use 0 and sports use 13, the same
 * ids that screen branches on for its label text and its enable rule. onCreateView looks up the
 * views, wraps the two selector views in SingleSelectorBinding and bundles everything into a
 * FloatingActionBinding. onViewCreated reads the parts back through that binding's properties,
 * casting each one, and attaches the click handlers. Every navigation first checks that the
 * current destination still has the action.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.navigation2.TypeRegisterSportActivityFragmentArgs
import app.navigation2.TypeRegisterSportActivityFragmentDirections
import app.ui.binding.SingleSelectorBinding
import binding.FloatingActionBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent

class TypeRegisterSportActivityFragment : Fragment() {

    lateinit var navController: NavController
    lateinit var binding: FloatingActionBinding

    /**
     * -1 means no type is chosen; the image click below navigates only for 0 or 1.
     */
    var selectedType = -1

    val navArgs by navArgs<TypeRegisterSportActivityFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        (binding.extra as ToolbarComponent).getToolbarBinding().ivBack.setOnClickListener {
            // The toolbar's back icon acts like the system back press.
            requireActivity().onBackPressed()
        }
        (binding.actionButton as SingleSelectorBinding).rbSingleSelector.text = getString(R.string.txt_sport_center_classes)
        (binding.container as SingleSelectorBinding).rbSingleSelector.text = getString(R.string.txt_sport)

        // This selector is labelled sport-center classes and opens the logs list with sub-filter
        // 0, which that screen pairs with activity selections.
        with(binding.actionButton as SingleSelectorBinding) {
            singleSelectorClicker.setOnClickListener {
                navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_fragment)
                    ?.let {
                        navController.navigate(
                            TypeRegisterSportActivityFragmentDirections.actionToRegisterLogsInCalendarFragment(
                                subFilterId = DEFAULT_SELECTED_TYPE,
                                timeInMillis = navArgs.timeInMillis,
                            )
                        )
                    }
            }
        }

        // This selector is labelled sport and opens the logs list with sub-filter 13, which that
        // screen pairs with sport selections.
        with(binding.container as SingleSelectorBinding) {
            singleSelectorClicker.setOnClickListener {
                navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_fragment)
                    ?.let {
                        navController.navigate(
                            TypeRegisterSportActivityFragmentDirections.actionToRegisterLogsInCalendarFragment(
                                subFilterId = 13,
                                timeInMillis = navArgs.timeInMillis,
                            )
                        )
                    }
            }
        }

        // Type selected
        binding.image.setOnClickListener {
            // Repeats the selector navigation for the stored type: 0 opens classes with
            // DEFAULT_SELECTED_TYPE, 1 opens sports with 13, and -1 or any other value does
            // nothing.
            when (selectedType) {
                0 -> navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_fragment)
                    ?.let {
                        navController.navigate(
                            TypeRegisterSportActivityFragmentDirections.actionToRegisterLogsInCalendarFragment(
                                subFilterId = DEFAULT_SELECTED_TYPE,
                                timeInMillis = navArgs.timeInMillis,
                            )
                        )
                    }
                1 -> navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_fragment)
                    ?.let {
                        navController.navigate(
                            TypeRegisterSportActivityFragmentDirections.actionToRegisterLogsInCalendarFragment(
                                subFilterId = 13,
                                timeInMillis = navArgs.timeInMillis,
                            )
                        )
                    }
            }
        }
    }

    companion object {
        /**
         * Sub-filter id sent for the sport-center classes choice.
         */
        const val DEFAULT_SELECTED_TYPE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; each required lookup below throws with the id's resource name
        // when the view is missing.
        val root = layoutInflater.inflate(R.layout.fragment_type_register_sport_activity, null)

        val btnActivitySelect: View = root.findRequiredView(R.id.btn_activity_select)
        val btnActivitySelectBinding = SingleSelectorBinding.bind(btnActivitySelect)

        val btnSportSelect: View = root.findRequiredView(R.id.btn_sport_select)
        val btnSportSelectBinding = SingleSelectorBinding.bind(btnSportSelect)

        val btnTypeActivityRegister: Button = root.findRequiredView(R.id.btn_type_activity_register)
        val layoutButtons: LinearLayout = root.findRequiredView(R.id.layout_buttons)
        val textView: TextView = root.findRequiredView(R.id.textView)
        val toolbarComponent: ToolbarComponent = root.findRequiredView(R.id.toolbar_component)

        // onViewCreated reads these parts back through the binding's properties by cast, so each
        // must hold the type it is cast to there, and the root must be a ConstraintLayout.
        binding = FloatingActionBinding(
            root as ConstraintLayout,
            btnActivitySelectBinding,
            btnSportSelectBinding,
            btnTypeActivityRegister,
            textView,
            toolbarComponent,
            2
        )

        return binding.root
    }
}

/** Finds a required child view, failing with the name of the missing view's id. */
private fun <T : View> View.findRequiredView(id: Int): T =
    ViewBindings.findChildViewById(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
