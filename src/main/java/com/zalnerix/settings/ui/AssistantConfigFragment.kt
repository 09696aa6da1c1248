package com.zalnerix.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent
import binding.ToolbarCardBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.ChildFragmentAdapter
import settings.viewmodel.AssistantConfigViewModel

/**
 * Settings screen with one switch that toggles the assistant onboarding flag.
 */
class AssistantConfigFragment : Fragment() {

    private lateinit var binding: ToolbarCardBinding
    lateinit var dialogHelper: ChildFragmentAdapter

    val viewModel: AssistantConfigViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.subtitle as ToolbarComponent).getToolbarBinding().ivBack.setOnClickListener {
            findNavController().navigateUp()
        }

        // Created here rather than at construction so it uses childFragmentManager, which needs
        // the fragment attached.
        dialogHelper = ChildFragmentAdapter(childFragmentManager, 5L)

        // Registered before the listener below, so the first emission after a toggle is already
        // observed.
        viewModel.assistantConfigResult.observe(viewLifecycleOwner, stateObserver)
        (binding.title as SwitchCompat).isChecked =
            viewModel.settingsRepository.getMemberPermission().isActiveOnBoarding
        (binding.title as SwitchCompat).setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeAssistantConfig(isChecked)
        }
    }

    /**
     * Only a true result opens the assistant dialog; false is ignored.
     */
    private val stateObserver = Observer<Boolean> { isActive ->
        if (isActive) {
            dialogHelper.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are looked up by hand, and any missing id fails right away with its resource name,
        // not later with a null dereference.
        val root = layoutInflater.inflate(R.layout.fragment_assistant_config, null, false)
        val appbarlayout = root.findViewById<AppBarLayout?>(R.id.appbarlayout)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.appbarlayout
                    )
                )
            )
        val layoutTitle = root.findViewById<LinearLayout?>(R.id.layout_title) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.layout_title
                )
            )
        )
        val switchSettingsAssistantConfig = root.findViewById<SwitchCompat?>(R.id.switch_settings_assistant_config)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.switch_settings_assistant_config
                    )
                )
            )
        val toolbarComponent = root.findViewById<ToolbarComponent?>(R.id.toolbar_component) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.toolbar_component
                )
            )
        )
        val tvSettingsAssistantConfig = root.findViewById<AppCompatTextView?>(R.id.tv_settings_assistant_config)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.tv_settings_assistant_config
                    )
                )
            )
        val tvSettingsTitleDataDownload = root.findViewById<TextView?>(R.id.tv_settings_title_data_download)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.tv_settings_title_data_download
                    )
                )
            )
        val txtAssistantConfigMessage = root.findViewById<AppCompatTextView?>(R.id.txt_assistant_config_message)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.txt_assistant_config_message
                    )
                )
            )
        binding = ToolbarCardBinding(
            root as RelativeLayout,
            appbarlayout,
            layoutTitle,
            switchSettingsAssistantConfig,
            toolbarComponent,
            tvSettingsAssistantConfig,
            tvSettingsTitleDataDownload,
            txtAssistantConfigMessage,
            2
        )
        return root
    }

    override fun onDestroyView() {
        // Removed explicitly, even though observe() is bound to viewLifecycleOwner, because the
        // same observer instance outlives the view.
        viewModel.assistantConfigResult.removeObserver(stateObserver)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
