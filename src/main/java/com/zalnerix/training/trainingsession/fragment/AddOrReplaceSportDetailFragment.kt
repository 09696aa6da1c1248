/*
 * Shows one sport exercise's detail form and sends one serie, either as a historical entry when
 * args.type is 0 or through addOrReplaceAvailableExercise for any other type. The navigation args
 * supply the session, the exercise and the type. The type sets the button label, whether the
 * duration and distance editors are editable, how the tabs behave and which view model call the
 * button makes. One lazily built EditSerie is passed to both parameter editors and to the button's
 * request. The view model's uiState swaps the loading frame and the button, or pops back to the
 * calendar tabs.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import app.ui.binding3.SportActivityFormBinding
import app.editparameters.EditParameterType
import app.editparameters.EditSerieParameter
import addreplace.SportDetailArgs as BookingStreamClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.TrainingSessionViewModel as MyChatViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class AddOrReplaceSportDetailFragment : Fragment() {
    private val viewModel: MyChatViewModel by viewModel()

    /**
     * Set in onCreateView; the observer, submit and showButtonLayout all touch it, so calling them
     * before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SportActivityFormBinding

    private val args: BookingStreamClickListener by navArgs()

    /**
     * Built on first access and then reused, so the timestamp records when the serie was first
     * read (in onViewCreated), not when the button is pressed.
     */
    private val editSerie: Lazy<EditSerie> = lazy {
        // UTC, as the literal 'Z' after the time says.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val currentDate = simpleDateFormat.format(Calendar.getInstance().time)
        // Example: type 1 with a session exercise of distance 5000 and timeDuration 1800 gives
        // EditSerie(now, 5000, 1800, 0, 0L); type 1 with a null exercise, or type 0, gives zeros
        // for both.
        EditSerie(
            currentDate,
            if (args.type == 1) args.session.exercise?.distance ?: 0 else 0,
            if (args.type == 1) args.session.exercise?.timeDuration ?: 0 else 0,
            0,
            0L
        )
    }

    /**
     * Handles three events itself; every other event goes to showBaseEventsUi.
     */
    private val observer = Observer<TrainingSessionEvent> { state ->
        when (state) {
            is TrainingSessionEvent.HideContentLoading -> {
                // While loading, the button row and the loading frame are shown one at a time,
                // never both.
                binding.layoutButtonAddOrReplace.visibility = View.VISIBLE
                binding.frameLoading.visibility = View.GONE
            }

            is TrainingSessionEvent.ShowContentLoading -> {
                binding.layoutButtonAddOrReplace.visibility = View.GONE
                binding.frameLoading.visibility = View.VISIBLE
            }

            is TrainingSessionEvent.CloseScreen -> {
                // Pops every destination above tabsCalendarFragment and keeps that destination
                // (inclusive is false).
                findNavController().popBackStack(R.id.tabsCalendarFragment, false)
            }

            else -> {
                showBaseEventsUi(state)
            }
        }
    }

    /** Sends the serie as the add-or-replace button does (for the shared Java click dispatcher). */
    fun submit() = binding.btnAddOrReplace.performClick()

    /**
     * Ends in the same state as HideContentLoading but slides the button row in with
     * anim_bottom_up.
     */
    fun showButtonLayout() {
        binding.layoutButtonAddOrReplace.apply {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_bottom_up))
            visibility = View.VISIBLE
        }
        binding.frameLoading.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to the view lifecycle, and also removed explicitly in onDestroyView.
        viewModel.uiState.observe(viewLifecycleOwner, observer)
        binding.apply {
            toolbarComponent.getToolbarBinding().ivBack.setOnClickListener {
                findNavController().popBackStack()
            }
            // Type 0 shows the add label; every other type shows the replace label.
            btnAddOrReplace.text =
                if (args.type == 0) getString(R.string.txt_btn_add) else getString(
                    R.string.btn_txt_replace
                )
            // Both branches send identical ExerciseParameters; only the view model method differs,
            // and the serie id comes from args.session.id.
            btnAddOrReplace.setOnClickListener {
                if (args.type == 0) {
                    viewModel.addExerciseHistorical(
                        ExerciseParameters(
                            idSession = args.session.idSession,
                            idSerie = args.session.id,
                            idExercise = args.exercise.id,
                            exercise = editSerie.value,
                        )
                    )
                } else {
                    viewModel.addOrReplaceAvailableExercise(
                        ExerciseParameters(
                            idSession = args.session.idSession,
                            idSerie = args.session.id,
                            idExercise = args.exercise.id,
                            exercise = editSerie.value,
                        )
                    )
                }
            }
            // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed image on
            // disk.
            Glide
                .with(ivExerciseDetail)
                .load(args.exercise.image.url)
                .thumbnail(Glide.with(ivExerciseDetail).load(null as String?))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivExerciseDetail)
            tvSportActivityTitle.text = args.exercise.name

            // For type 1 the description panel is forced on and tab 1 is selected; tab 0 is made
            // INVISIBLE rather than GONE, so it keeps its space, and no listener is attached, so
            // the panels never switch.
            if (args.type == 1) {
                lyTabDescription.visibility = View.VISIBLE
                lyTabObservation.visibility = View.GONE
                tabLayoutTabsFragment.selectTab(tabLayoutTabsFragment.getTabAt(1), true)
                tabLayoutTabsFragment.getTabAt(0)?.view?.visibility = View.INVISIBLE
                groupTabObservationDisable.visibility = View.VISIBLE
            } else {
                // For other types, position 0 shows observations and position 1 shows the
                // description; reselecting a tab changes nothing.
                tabLayoutTabsFragment.addOnTabSelectedListener(
                    object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            when (binding.tabLayoutTabsFragment.selectedTabPosition) {
                                0 -> {
                                    binding.lyTabDescription.visibility = View.GONE
                                    binding.lyTabObservation.visibility = View.VISIBLE
                                }

                                1 -> {
                                    binding.lyTabDescription.visibility = View.VISIBLE
                                    binding.lyTabObservation.visibility = View.GONE
                                }
                            }
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                    }
                )
            }

            // Read once and shared by both editors below.
            val regionalSettings = viewModel.settingsRepository.getRegionalConfiguration()
            val timeZoneData = viewModel.settingsRepository.getTimeZoneData()
            // editable is true only for type 0; both editors get the same serie object and the
            // child fragment manager.
            val editSparameterDuration = EditSerieParameter(
                serie = editSerie.value,
                editable = args.type == 0,
                regionalConfig = regionalSettings,
                timeZoneData = timeZoneData,
                type = EditParameterType.DURATION,
                fragment = childFragmentManager
            )
            editSparameterDuration.addParameterView(
                bindingActivity = requireContext(),
                parent = editViewSportActivity.rootView,
            )
            val editSparameterDistance = EditSerieParameter(
                serie = editSerie.value,
                editable = args.type == 0,
                regionalConfig = regionalSettings,
                timeZoneData = timeZoneData,
                type = EditParameterType.DISTANCE,
                fragment = childFragmentManager
            )
            editSparameterDistance.addParameterView(
                bindingActivity = requireContext(),
                parent = editViewSportActivity.rootView,
            )
            // Hides the delete button and fixes the labels whatever the type.
            editViewSportActivity.btnDelSerie.visibility = View.GONE
            editViewSportActivity.tvName.text = getString(R.string.txt_sport)
            tvDescription.text = getString(R.string.txt_sport_not_description)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment manager adds the returned root to the container.
        binding = SportActivityFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the observer before the view is torn down, so no later event reaches a binding
        // whose views are gone.
        viewModel.uiState.removeObserver(observer)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
