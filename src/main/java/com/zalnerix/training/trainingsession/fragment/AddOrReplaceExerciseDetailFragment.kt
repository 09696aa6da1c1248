/*
 * Shows one exercise from the navigation arguments (its preview and video, its texts and a layered
 * muscle-group image) and lets the user add or replace it through the view model. The action
 * button's label is first set from the argument mode. After that, the view model's exercise
 * LiveData drives the label. A click passes the exercise and basic data to addOrReplace, and a
 * callback observes the result LiveData. The player is prepared in onResume, released through
 * releasePlayer in onPause, and its player is released in onDestroyView.
 */
package com.zalnerix.training.trainingsession.fragment

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.clicks.ExerciseDetailArgs
import app.clicks.MuscleGroupIcons
import databinding.FragmentAddOrReplaceExerciseDetailBinding as PlayerExerciseBinding
import com.proyecto.zapopanalcubo.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import trainingsession.viewmodel.AddOrReplaceExerciseViewModel

class AddOrReplaceExerciseDetailFragment : Fragment() {

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PlayerExerciseBinding

    /**
     * Koin builds the view model with a new, empty ElementsToAddOrReplace as its parameter.
     */
    val viewModel by viewModel<AddOrReplaceExerciseViewModel> { parametersOf(ElementsToAddOrReplace()) }

    val exerciseArgs by navArgs<ExerciseDetailArgs>()

    /**
     * A non-null value gives the replace label and null gives the add label. LiveData dispatches
     * only once the view lifecycle is started, so whenever the LiveData holds a value, this label
     * overrides the one set from the mode in onViewCreated.
     */
    private val exerciseObserver = Observer<Any?> {
        if (it != null) {
            binding.actionButton.text = getString(R.string.btn_txt_replace)
        } else {
            binding.actionButton.text = getString(R.string.txt_btn_add)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container, so the root is not attached here and the fragment
        // returns it for the framework to add.
        binding = PlayerExerciseBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.exercisePlayer.loadPreview(exerciseArgs.exercise.image.url, null)
        binding.exercisePlayer.initialize(
            exerciseArgs.exercise.urlVideoCustom,
            exerciseArgs.exercise.urlVideo
        )
        binding.secondaryText.text = exerciseArgs.exercise.title
        binding.primaryText.text = exerciseArgs.exercise.description
            ?: getString(R.string.txt_not_description_exercise)
        // An objective type of 6 hides the whole muscle section. Any other value fills the section
        // and makes it visible.
        if (exerciseArgs.exercise.idTypeObjetive == 6) {
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.statusText.text = exerciseArgs.exercise.groupMuscleSet
            binding.tertiaryText.text = exerciseArgs.exercise.groupMuscle

            val layers = arrayOfNulls<Drawable>(2)

            // Base silhouette with the muscle group's highlight drawn on top
            layers[0] = requireContext().getDrawable(R.drawable.img_todos)
            // Group ids missing from iconsByGroup fall back to the base silhouette, so both layers
            // then draw the same image.
            layers[1] = requireContext().getDrawable(
                MuscleGroupIcons.iconsByGroup[exerciseArgs.exercise.idGroupMuscle]
                    ?: R.drawable.img_todos
            )

            val layerDrawable = LayerDrawable(layers)
            binding.imageView.setImageDrawable(layerDrawable)
            binding.contentLayout.visibility = View.VISIBLE
        }

        viewModel.exerciseLiveData.observe(viewLifecycleOwner, exerciseObserver)
        // saved: the screen closes; refused: the error dialog
        viewModel.replaceSuccess.observe(viewLifecycleOwner, app.callbacks.SwitchingCallback(10, this))

        binding.toolbar.getToolbarBinding().ivBack.setOnClickListener { findNavController().popBackStack() }

        // Mode 0 gives the add label, and any other mode gives the replace label.
        binding.actionButton.text = if (exerciseArgs.mode == 0) {
            getString(R.string.txt_btn_add)
        } else {
            getString(R.string.btn_txt_replace)
        }

        binding.actionButton.setOnClickListener {
            viewModel.addOrReplace(
                exerciseArgs.exercise, exerciseArgs.basicData
            )
        }
    }

    override fun onDestroyView() {
        viewModel.exerciseLiveData.removeObserver(exerciseObserver)
        binding.exercisePlayer.player.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Prepares again the player stopped in onPause; it keeps its media source
        binding.exercisePlayer.player.prepare()
    }

    override fun onPause() {
        // Playback stops here; the player keeps its media source and is prepared again in
        // onResume.
        binding.exercisePlayer.releasePlayer()

        super.onPause()
    }
}
