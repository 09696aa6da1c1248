/*
 * Shows one class from its navigation arguments: its description, image, title and a validate
 * button. The view model drives the button and a result screen through stateObserver. The binding
 * is created in onCreateView and filled in onViewCreated, so every handler that touches it runs
 * only after that. The observer is registered at the end of setup and removed in onDestroyView.
 */
package com.zalnerix.dalvotix.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.dalvotix.viewmodel.DalvoTixDetailsViewModel
import app.adapters.loadImage
import app.clicklisteners.ResultScreenFragment
import app.shop.filter.ImageClickListener
import com.zalnerix.common.entities.uimodel.commons.ResultData
import dalvotix.ui.DalvoTix
import dalvotix.ui.DalvoTixDetailsBinding
import dalvotix.ui.DalvoTixUiModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import dalvotix.ui.DalvoTixDetailsFragmentArgs

class DalvoTixDetailsFragment : Fragment() {

    /**
     * Every alreLia value shown or sent below is read from these arguments.
     */
    val args: DalvoTixDetailsFragmentArgs by navArgs()

    // Set when the member asks for the video, before its validation answers (FragmentClickListener).
    @JvmField
    var videoRequested = false

    val viewModel: DalvoTixDetailsViewModel by viewModel()

    private var isLoaded = false

    /**
     * Assigned in onCreateView; stateObserver and the click handlers read it, so they must not run
     * before that.
     */
    private lateinit var binding: DalvoTixDetailsBinding

    /**
     * Kept as a field so the same instance can be removed in onDestroyView. Loading and Empty
     * leave the screen unchanged.
     */
    private val stateObserver = Observer<DalvoTixUiModel> { data ->
        when (data) {
            is DalvoTixUiModel.Loading -> {
            }

            is DalvoTixUiModel.Empty -> {
            }

            is DalvoTixUiModel.ValidationResult -> {
                // A valid answer disables the button under the validated text, so the class cannot
                // be sent again, then opens the result screen.
                if (data.valid) {
                    binding.btnDalvoTixValidated.apply {
                        text = getString(R.string.txt_btn_virtual_classes_validated)
                        isEnabled = false
                    }
                    // The answer is shown in a result screen that is only dismissed: the class, its
                    // landing line and its description.
                    ResultScreenFragment().apply {
                        // text2 takes the description as currently shown, so it holds the fallback
                        // text when the class has no description.
                        resultData = ResultData(title = this@DalvoTixDetailsFragment.getString(R.string.txt_btn_virtual_classes_validated), level = data.result,
                            subtitle = args.alreLia.title, text1 = args.alreLia.landing.detail, text2 = this@DalvoTixDetailsFragment.binding.tvDalvoTixDescription.text.toString())
                    }.show(childFragmentManager, "")
                } else {
                    // A rejected answer restores the validate label and re-enables the button so
                    // the member can try again.
                    binding.btnDalvoTixValidated.apply {
                        text = getString(R.string.btn_txt_validate_label)
                        isEnabled = true
                    }
                }
            }

            is DalvoTixUiModel.UpdateButtonStateValidation -> {
                // Enabling changes only the enabled state and opacity and keeps whatever text the
                // button already has.
                if (data.isEnable) {
                    binding.btnDalvoTixValidated.apply {
                        isEnabled = true
                        alpha = 1.0f
                    }
                } else {
                    // A disabled button is dimmed to half opacity either way. Its text is replaced
                    // only when a message comes with the state.
                    if (data.message.isEmpty()) {
                        binding.btnDalvoTixValidated.apply {
                            isEnabled = false
                            alpha = 0.5f
                        }
                    } else {
                        binding.btnDalvoTixValidated.apply {
                            isEnabled = false
                            alpha = 0.5f
                            text = data.message
                        }
                    }
                }
            }
        }
    }

    private val backClickListener = View.OnClickListener {
        requireActivity().onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both events are logged each time the fragment is created, including when it is
        // recreated.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Virtuales_Item", null)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Virtuales_Items", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, and the fragment attaches the returned root itself.
        binding = DalvoTixDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // A null or empty description both fall back to the default text.
            tvDalvoTixDescription.text = if (args.alreLia.description?.isNotEmpty() == true) {
                args.alreLia.description
            } else {
                getString(R.string.txt_not_description_virtual_class)
            }
            //Validations to display image, either primary or secondary
            if (args.alreLia.imageSecondary == null) {
                // The secondary image wins whenever it is present, and the null check is what the
                // !! below relies on.
                args.alreLia.image.url.loadImage(previewYoutubeVideo)
            } else {
                args.alreLia.imageSecondary!!.url.loadImage(previewYoutubeVideo)
            }
            // The initial label follows isValidated, and the view model is given the same flag so
            // its button state starts in agreement.
            btnDalvoTixValidated.text = if (args.alreLia.isValidated) {
                getString(R.string.txt_btn_virtual_classes_validated)
            } else {
                getString(R.string.btn_txt_validate_label)
            }
            viewModel.prepareDataToValidateOrValidated(isValidate = args.alreLia.isValidated)
            btnDalvoTixPlayYoutube.setOnClickListener {
                // The first commit's play case: the video's address opens in the browser.
                ImageClickListener(10, this@DalvoTixDetailsFragment).onClick(it)
                // Runs after the image click listener, passing the landing detail or the fallback
                // constant when the landing has none.
                viewModel.openVideo(
                    message = args.alreLia.landing.detail ?: SUBTITLES_VIRTUAL_CLASS_OBJECT
                )
            }
            // Bound to the view's lifecycle and attached after the labels above are set, so any
            // state it delivers overrides them.
            viewModel.uiModel.observe(viewLifecycleOwner, stateObserver)
        }
        // The back button is looked up by ID on the root view rather than through the binding.
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(backClickListener)
        binding.btnDalvoTixValidated.setOnClickListener {
            // The outcome is not returned here; it comes back through stateObserver as a
            // ValidationResult.
            viewModel.validateAlreLia(
                messageResponse = COMPLETED_BY_THE_USER,
                program = DalvoTix(
                    idProgram = args.alreLia.idProgram,
                    category = args.alreLia.category
                )
            )
        }
        // The part of the title after the "|" separator is shown as the class title
        val titleParts = args.alreLia.title?.split("|") ?: listOf()
        // For a title such as "Module 2 | Breathing" the parts are "Module 2 " and " Breathing",
        // so "Breathing" is shown. A null title or one without "|" leaves the title view
        // untouched.
        if (titleParts.size > 1) {
            try {
                binding.tvAlreLiaTitle.text = titleParts[1].trim()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        // Detaches explicitly before the view, and the binding it writes to, are torn down.
        viewModel.uiModel.removeObserver(stateObserver)
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_VALUE = 0
        /**
         * Sent as the message response whenever the validate button is pressed.
         */
        const val COMPLETED_BY_THE_USER = "COMPLETED_BY_THE_USER"
        // The video's text when its landing carries none.
        const val SUBTITLES_VIRTUAL_CLASS_OBJECT = ""
    }
}
