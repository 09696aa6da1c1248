/*
 * Shows one sport activity and lets the user either add it to the training session or replace an
 * existing exercise with it, depending on the action code in the navigation arguments.
 * onViewCreated fills the header, tabs, description and a duration editor built by
 * EditSerieParameter around a lazily created EditSerie. The button then sends the action, basic
 * data, sport activity and that same EditSerie to TrainingSessionViewModel. An observer on
 * serieLiveData reveals the button and hides the loading frame on each emission. It is tied to the
 * view lifecycle and removed in onDestroyView.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.binding3.SportActivityFormBinding
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceDetailArgs
import clicks.TabSelectionListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import app.editparameters.EditParameterType
import app.editparameters.EditSerieParameter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.TrainingSessionViewModel

class AddOrReplaceActivityDetailFragment : Fragment() {

    private val sessionViewModel: TrainingSessionViewModel by viewModel()
    private val args: AddOrReplaceDetailArgs by navArgs()

    lateinit var binding: SportActivityFormBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SportActivityFormBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Ignores the value, so any emission, null included, reveals the button. Keeping it in one
     * field lets onDestroyView remove this exact instance.
     */
    private val serieObserver = Observer<Any?> {
        showAddOrReplaceButton()
    }

    /**
     * Built once per fragment instance on first access, which is the EditSerieParameter
     * construction in onViewCreated. Its timestamp is therefore the time of the first view
     * creation and survives view recreation while the fragment lives. The time is formatted in UTC
     * with a literal Z suffix, and Locale.US keeps the digits ASCII.
     */
    private val defaultSerie by lazy {
        val timeZone = TimeZone.getTimeZone("UTC")
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        simpleDateFormat.timeZone = timeZone
        val sessionStartDateSegment = simpleDateFormat.format(
            Calendar.getInstance().time
        )
        // When replacing, start from the values of the exercise being replaced
        EditSerie(
            sessionStartDateSegment,
            if (args.action == 1) {
                args.basicData.exercise?.distance ?: 0
            } else {
                0
            },
            if (args.action == 1) {
                args.basicData.exercise?.timeDuration ?: 0
            } else {
                // When adding, the duration comes from the sport activity and the distance is 0.
                // Any action other than 1 also lands in this branch.
                args.sportActivity.durationSeconds
            },
            1,
            100L
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sessionViewModel.serieLiveData.observe(viewLifecycleOwner, serieObserver)
        binding.toolbarComponent.getToolbarBinding().ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Action 0 gets the add label and every other value gets the replace label, while only 1
        // selects the replace layout below.
        val buttonText = if (args.action == 0) getString(R.string.txt_btn_add)
        else getString(R.string.btn_txt_replace)
        binding.btnAddOrReplace.text = buttonText
        binding.btnAddOrReplace.setOnClickListener {
            // Passes the same defaultSerie instance the duration editor was built with, so it is
            // already initialised by the time of a click.
            sessionViewModel.addOrReplaceSportActivity(
                args.action,
                args.basicData,
                args.sportActivity,
                defaultSerie
            )
        }
        Glide.with(binding.ivExerciseDetail).load(args.sportActivity.photo)
            .thumbnail(
                Glide.with(binding.ivExerciseDetail)
                    .load(null as String?)
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivExerciseDetail)
        binding.tvSportActivityTitle.text = args.sportActivity.name
        // When replacing, the description tab is selected and tab 0's view is made INVISIBLE
        // rather than GONE, so it keeps its slot but cannot be tapped. No tab listener is attached
        // in this branch.
        if (args.action == 1) {
            binding.lyTabDescription.isVisible = true
            binding.lyTabObservation.isGone = true
            binding.tabLayoutTabsFragment.selectTab(
                binding.tabLayoutTabsFragment.getTabAt(1),
                true
            )
            val tab = binding.tabLayoutTabsFragment.getTabAt(0)
            val tabView = tab?.view
            tabView?.visibility = View.INVISIBLE
            binding.groupTabObservationDisable.isVisible = true
        } else {
            val tabListener = TabSelectionListener(this)
            binding.tabLayoutTabsFragment.addOnTabSelectedListener(tabListener)
        }
        val settings = sessionViewModel.settingsRepository.getRegionalConfiguration()
        val timeZoneData = sessionViewModel.settingsRepository.getTimeZoneData()
        // The boolean is true only when adding. The editor also receives the regional
        // configuration, the time zone data and the child fragment manager.
        val sportActivityEditParameter = EditSerieParameter(
            defaultSerie,
            args.action == 0,
            settings,
            timeZoneData,
            EditParameterType.DURATION,
            fragment = childFragmentManager
        )
        sportActivityEditParameter.addParameterView(
            requireContext(),
            binding.editViewSportActivity.rootView
        )
        binding.editViewSportActivity.btnDelSerie.isGone = true
        binding.editViewSportActivity.tvName.text = getString(
            R.string.txt_sport_center_classes
        )
        val description = args.sportActivity.description
        val descriptionText = if (description.isNullOrEmpty()) {
            getString(R.string.txt_activity_not_description)
        } else description
        binding.tvDescription.text = descriptionText
    }

    /** Sends the activity as the add-or-replace button does (for the shared Java click handler). */
    fun submit() = binding.btnAddOrReplace.performClick()

    /**
     * Plays the bottom-up animation on the button container, makes it visible at once and hides
     * the loading frame. It runs on every serieLiveData emission, so the animation replays each
     * time.
     */
    fun showAddOrReplaceButton() {
        binding.layoutButtonAddOrReplace.startAnimation(
            AnimationUtils.loadAnimation(
                binding.layoutButtonAddOrReplace.context,
                R.anim.anim_bottom_up
            )
        )
        binding.layoutButtonAddOrReplace.visibility = View.VISIBLE
        binding.frameLoading.visibility = View.GONE
    }

    override fun onDestroyView() {
        sessionViewModel.serieLiveData.removeObserver(serieObserver)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_SERIE_MODE = 0
    }
}
