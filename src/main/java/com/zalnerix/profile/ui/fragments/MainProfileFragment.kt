/*
 * Builds the profile screen: a header with navigation and picture-editing actions, a name line,
 * and two tabs that swap their fragments into one frame. Changing the picture is a chain of
 * activity results. A permission request opens a choice dialog, whose buttons start either the
 * gallery picker or the camera. Both feed the image editor, and the edited result goes to the view
 * model for upload. The fragment is also the calendar tab's callback target and turns its clicks
 * and date changes into navigation, but only when the current destination offers the matching
 * action. The name text flows through the view model's deviceIdEvent LiveData, which is filled
 * once the view exists.
 */
package com.zalnerix.profile.ui.fragments

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBindings
import databinding.FragmentMainProfileBinding
import app.navigation2.CalendarTabCallbacks
import app.navigation2.CalendarTabFragment
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import dialogs.ChangeProfilePictureDialog
import dialogs.DialogResultListener
import directions.CalendarDirections
import files.createImageFile
import files.getImageUri
import app.imagepicker.EditImageContract
import app.imagepicker.EditImageObject
import app.imagepicker.PickImageContract
import exercise.CalendarLogs
import app.profile.nav.NavToRegisterLogActivityArgs
import app.profile.nav.OpenAppSettingsListener
import app.profile.nav.ProfileRetryListener
import app.clicklisteners.ConfirmationDialogFragment
import app.clicklisteners.ConfirmationSingleButtonDialog
import app.clicklisteners.DialogConfirmationData
import app.clicklisteners.SingleButtonDialogData
import app.profile.nav.ProfileProgressFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.profile.progress.ProfileSettingsViewModel

class MainProfileFragment : Fragment(), DialogResultListener, CalendarTabCallbacks {

    /**
     * Resolved through Koin; it holds both deviceIdEvent and the image upload.
     */
    private val viewModel: ProfileSettingsViewModel by viewModel()

    private lateinit var binding: FragmentMainProfileBinding
    /**
     * Assigned in onViewCreated, so the calendar callbacks below must not run before the view
     * exists, or the lateinit access throws.
     */
    lateinit var navController: NavController
    /**
     * Both tab fragments are created once with this fragment and reused on every tab switch. Index
     * 0 matches tab position 0 and index 1 matches position 1.
     */
    val tabsProfile = arrayListOf<Fragment>(
        ProfileProgressFragment(),
        CalendarTabFragment().apply {
            // Routes the calendar tab's callbacks to the overrides at the end of this class.
            listener = this@MainProfileFragment
        }
    )

    /**
     * The media permission depends on the API level: 33 (Tiramisu) and above asks for
     * READ_MEDIA_IMAGES, and older versions ask for READ_EXTERNAL_STORAGE. The rationale check in
     * contentLauncher walks this same array.
     */
    val permissions = arrayOf(
        Manifest.permission.CAMERA,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    )

    /**
     * Written in onNegativeClick before the camera starts, and read back when the camera result
     * arrives.
     */
    private var photoUri: Uri? = null
    /**
     * Kept so that either dialog button can dismiss the dialog that invoked it.
     */
    private var pictureDialog: ChangeProfilePictureDialog? = null

    /**
     * Held as a field so that onDestroyView can remove this exact instance; it writes any string
     * it receives straight into the name text.
     */
    private val deviceIdObserver = Observer<String> { idDevice ->
        binding.tvProfileName.text = idDevice
    }

    /**
     * The picture dialog opens only when every requested permission is granted; a denial explains
     * why and asks again, or points to the app's settings once the system no longer asks.
     */
    val contentLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results.isNotEmpty() && results.values.all { it }) {
                // The dialog's listener is this fragment, so its two buttons land in
                // onPositiveClick and onNegativeClick.
                pictureDialog = ChangeProfilePictureDialog().apply { listener = this@MainProfileFragment }.also { dialog ->
                    dialog.show(
                        parentFragmentManager,
                        ChangeProfilePictureDialog.KEY
                    )
                }
            } else if (permissions.none { shouldShowRequestPermissionRationale(it) }) {
                // Refused for good: only the system's app settings can grant it now.
                ConfirmationDialogFragment().also {
                    it.data = DialogConfirmationData(getString(R.string.txt_information_label), getString(R.string.txt_force_permission_change_profile_picture),
                        getString(R.string.btn_txt_cancel), getString(R.string.btn_txt_settings), OpenAppSettingsListener(this@MainProfileFragment))
                }.show(childFragmentManager, "INFO_FORCE_PERMISSION_DIALOG")
            } else {
                ConfirmationSingleButtonDialog().also {
                    it.data = SingleButtonDialogData(getString(R.string.txt_information_label), getString(R.string.txt_permission_change_profile_picture),
                        getString(R.string.txt_ok), ProfileRetryListener(this@MainProfileFragment))
                }.show(childFragmentManager, "INFO_PERMISSION_DIALOG")
            }
        }

    /**
     * TakePicture writes into the Uri given at launch and returns only a success flag, which is
     * why the image location comes from photoUri.
     */
    private val takePhotoLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            if (result) {
                // A cancelled or failed capture ends the chain here without editing or uploading.
                photoUri?.let { image ->
                    editImageLauncher.launch(EditImageObject(image, 1))
                }
            }
        }

    /**
     * A null result, when nothing was picked, ends the chain.
     */
    private val pickImageLauncher = registerForActivityResult(PickImageContract()) { image ->
        image?.let {
            editImageLauncher.launch(EditImageObject(image, 1))
        }
    }

    /**
     * All launchers are registered as properties while the fragment is constructed, as the result
     * API requires. The earlier launchers reference this one only inside callbacks that run later,
     * so declaring it after them is harmless.
     */
    private val editImageLauncher =
        registerForActivityResult(EditImageContract()) { editedImages ->
            if (editedImages != null) {
                // A null result from the editor skips the upload.
                viewModel.uploadImage(
                    updateSetting = false,
                    file = editedImages
                )
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is ignored and nothing is attached. The layout root must be a
        // CoordinatorLayout, or the next cast throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.fragment_main_profile, null, false)
        val coordinatorLayout = view as CoordinatorLayout
        // Tracks which required child is being looked up, for the error message.
        var missingId = R.id.frame_main_profile
        // missingId is advanced before each lookup, so a failure names the first absent view. For
        // example, if the frame and header exist but the tab layout does not, the message names
        // tab_layout_main_profile.
        val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_main_profile)
        if (frameLayout != null) {
            missingId = R.id.header_assistant_main_profile
            val headerAssistant =
                ViewBindings.findChildViewById<HeaderAssistant>(view, R.id.header_assistant_main_profile)
            if (headerAssistant != null) {
                missingId = R.id.tab_layout_main_profile
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout_main_profile)
                if (tabLayout != null) {
                    missingId = R.id.tv_profile_name
                    val profileName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_profile_name)
                    if (profileName != null) {
                        // The coordinator is passed for both of the first two parameters.
                        binding = FragmentMainProfileBinding(
                            coordinatorLayout,
                            coordinatorLayout,
                            frameLayout,
                            headerAssistant,
                            tabLayout,
                            profileName
                        )
                        return binding.root
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looked up from the view hierarchy, so this fragment must sit inside a navigation host.
        navController = view.findNavController()
        binding.headerAssistantMainProfile.apply {
            setOnClickRightListener {
                // The right button goes through the back dispatcher, while the left one finishes
                // the whole activity.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            setOnClickLeftListener {
                requireActivity().finish()
            }
            setOnClickWalletListener {
                requireActivity().openMemberShips()
            }
            setOnClickEditProfileImageListener {
                // Picture editing always begins with the permission request; the flow continues in
                // contentLauncher.
                contentLauncher.launch(permissions)
            }
        }
        // Tabs go in the child fragment manager and replace the content of this fragment's own
        // frame; positions other than 0 and 1 are ignored.
        binding.tabLayoutMainProfile.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> childFragmentManager.commit {
                        replace(R.id.frame_main_profile, tabsProfile[0])
                    }
                    1 -> childFragmentManager.commit {
                        replace(R.id.frame_main_profile, tabsProfile[1])
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
        // Places the first tab directly, since adding the listener does not deliver a selection
        // for the tab already shown.
        childFragmentManager.commit {
            replace(R.id.frame_main_profile, tabsProfile[0])
        }
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.deviceIdEvent.observe(
            viewLifecycleOwner,
            deviceIdObserver
        )
        // Set after observing, so the observer shows it once the view is started; for example, a
        // first name A and last name B appear as "A B".
        viewModel.deviceIdEvent.value =
            "${viewModel.settingsRepository.getPersonalData().name} " +
                    viewModel.settingsRepository.getPersonalData().lastName
    }

    override fun onDestroyView() {
        // Removes the observer before the view is destroyed, in addition to the automatic removal
        // from viewLifecycleOwner.
        viewModel.deviceIdEvent.removeObserver(deviceIdObserver)
        super.onDestroyView()
    }

    /**
     * Worked values: idTypeWorkout 6 gives typeDetail 6, 13 gives 13, and 4 gives 0.
     */
    override fun onExerciseClicked(exercise: Exercise) {
        val action = CalendarDirections.navToCalendarDetails(
            // Workout type 13 and types 5..7 keep their own detail type; all others use 0.
            typeDetail = when (exercise.idTypeWorkout) {
                13 -> 13
                in 5..7 -> exercise.idTypeWorkout
                else -> 0
            },
            activity = exercise,
        )
        // Navigating with an action the current destination lacks would throw, so a click that
        // arrives after leaving this destination does nothing.
        if (navController.currentDestination?.getAction(R.id.nav_to_calendar_details) != null) {
            navController.navigate(action)
        }
    }

    /**
     * The received string is forwarded unchanged as the "workoutId" argument.
     */
    override fun onQueryChanged(query: String) {
        if (navController.currentDestination?.getAction(R.id.action_to_workout_details_in_calendar) != null) {
            val bundle = Bundle().apply {
                putString("workoutId", query)
            }
            navController.navigate(R.id.action_to_workout_details_in_calendar, bundle, null)
        }
    }

    override fun onItemClicked(it: CalendarLogs) {
        // Logs without a session are ignored. Those with one open the details with typeDetail 1
        // and the session's two URLs.
        it.session?.let { session ->
            val action = CalendarDirections.navToCalendarDetails(
                typeDetail = 1,
                wod = session,
                urlWod = it.urlSession,
                urlWodBackground = it.urlSessionBackground
            )
            if (navController.currentDestination?.getAction(R.id.nav_to_calendar_details) != null) {
                navController.navigate(action)
            }
        }
    }

    override fun onDateChanged(dateInMills: Long) {
        // The args object carries its own actionId, which is checked before navigating.
        val directions = NavToRegisterLogActivityArgs(dateInMills)
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    /**
     * The dialog's positive button leads to the gallery.
     */
    override fun onPositiveClick() {
        pictureDialog?.dismiss()
        pickImageLauncher.launch(0)
    }

    /**
     * The negative button leads to the camera. The file and its Uri are created first, and
     * photoUri is stored before launch so that the result callback can find the image.
     */
    override fun onNegativeClick() {
        pictureDialog?.dismiss()
        val file = createImageFile(requireContext())
        val uri = getImageUri(requireContext(), file)
        photoUri = uri
        takePhotoLauncher.launch(uri)
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
