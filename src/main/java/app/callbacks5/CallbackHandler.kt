/*
 * Routes callbacks from many screens through one class: the constructor fixes an integer kind and
 * a target, and each interface method casts target to the type it expects. Where several screens
 * share a method, it switches on kind to pick the branch. onChanged serves LiveData observers for
 * chat, centers, diary cards, diet, health tests, launch, login, registration, terms, profile and
 * induction screens. onActivityResult serves location, photo permission and QR scan results, and
 * the remaining methods pass their argument on to one collaborator. No state exists beyond kind
 * and target, so a kind paired with the wrong target fails at its first cast with a
 * ClassCastException.
 */
package app.callbacks5

import accountstate.EmailCheckResult
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.z_2
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bodytone.BodytoneScanFragment
import bodytonevm.SendQrBodytone
import bodytonevm.SendQrContents
import cardclicks.CardClickListener
import centerbindings.CenterListBinding
import centers.CentersDialog
import chatadapters.ConversationsAdapter
import chathub.ChatHubClient
import chatlist.ChatListType
import app.chat.nav.ConversationActionDirections
import chatvm.CreateConversationJob
import app.ui.listeners2.DispatchClickListener
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.microsoft.signalr.Action1
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.fragments.MyChatFragment
import com.zalnerix.chat.ui.fragments.ProfessionalForNewChatFragment
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.api.integration.QrBodytone
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.braveVan.BraveVanConfigData
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileData
import com.zalnerix.diary.ui.MainDiaryFragment
import com.zalnerix.diet.ui.fragments.DietFragment
import com.zalnerix.diet.ui.fragments.GenerateDietFragment
import com.zalnerix.health.ui.fragments.WeighFragment
import com.zalnerix.healthtest.ui.fragments.cooper.CooperTestFragment
import com.zalnerix.healthtest.ui.fragments.microfit.MicrofitFragment
import com.zalnerix.healthtest.ui.fragments.tracing.TracingFragment
import com.zalnerix.home.HomeActivity
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment
import com.zalnerix.launch.ui.fragments.LaunchFragment
import com.zalnerix.login.fragment.CreateNewPasswordFragment
import com.zalnerix.login.fragment.ResetPasswordFragment
import com.zalnerix.login.fragment.TermsConditionsFragment
import com.zalnerix.profile.ui.fragments.MainProfileFragment
import com.zalnerix.questionnaires.ui.fragments.InductionFormFragment
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment
import com.zalnerix.settings.ui.ChangeLanguageFragment
import common.FailureCallback
import app.support.ResultCallback
import coopermodel.CooperTestResult
import dd.d0_2
import dd.m0_2
import dialogs.InfoDialog
import dialogs.InfoDialogData
import dialogs.NoticeDialog
import dialogs.NoticeDialogData
import dialogs.PermissionDialog
import dialogs.PermissionDialogData
import app.clicklisteners.ResultScreenFragment
import diarycards.DiaryStatusCard
import diarycards.TrainingCard
import gf.p_2
import app.healthtest.adapters.CooperTestAdapter
import healthtestadapters.DownloadTestAdapter
import healthtestui.TestHeader
import inductionnav.ToBraveVanDirections
import itemclicks.OptionClickListener
import itemclicks.StateClickListener
import loginbindings.EmailFormBinding
import logindestination.LoginDestination
import microfit.OpenMicrofitTest
import profileoptions.OpenAppSettingsAction
import profileoptions.ProgressProfileFragment
import profileoptions.RequestPhotoPermissions
import profilephoto.ChangeProfilePhotoDialog
import profilephoto.PhotoActionDialog
import questionnairebindings.FormPagerBinding
import login.listeners.ActionToStepsSignUp
import register.RegisterFormFragment
import login.listeners.ResetPasswordBackListener
import tracing.OpenTracingTest
import training.LoadTrainingPlan
import app.diary.viewmodel.TrainingPlanViewModel
import weigh.EnableLocationAction
import java.util.Locale
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Shared callback object; [kind] selects which screen's handler runs for [target].
 */
class CallbackHandler(
    val kind: Int,
    val target: Any?,
) :
    bd.a_2,
    fb.a_2<Any?, Any>,
    Observer<Any?>,
    Action1<Any?>,
    fb.e_2<Any?>,
    fb.d_2,
    ActivityResultCallback<Any?>
 {

    /**
     * Kind 21 handler. value is a Pair: the second element is a Boolean success flag and the first
     * is the email text shown on failure. The loading dialog is hidden and the email error cleared
     * before any branch, so both outcomes leave the form reset.
     */
    private fun onResetPasswordResult(value: Any?) {
        val fragment = target as ResetPasswordFragment
        val result = value as Pair<*, *>
        fragment.loadingDialog?.hide()
        ((fragment.binding.emailForm as EmailFormBinding).emailInputLayout as TextInputLayout).error = null
        // fragmentManager is nullable. When it is null, no result screen appears, though the
        // loading dialog and field error have already been cleared above.
        val manager = fragment.fragmentManager
        if (manager != null) {
            // On success, a two-text success screen is shown with the empty tag, so it cannot
            // later be looked up by tag.
            if (result.second as Boolean) {
                val data = ResultData()
                data.title = fragment.getString(R.string.txt_ready)
                data.subtitle = fragment.getString(R.string.txt_email_sent)
                data.type = TypeResultScreen.DOUBLE_TEXT
                data.text1 = fragment.getString(R.string.txt_steps_to_open_email)
                data.text2 = fragment.getString(R.string.msg_email_sent)
                data.level = LevelResultScreen.SUCCESS
                // One ResetPasswordBackListener instance serves as both the button listener and
                // the close action, so pressing the button or closing the screen runs the same
                // code.
                val backListener = ResetPasswordBackListener(fragment)
                data.listener1 = backListener
                data.closeAction = backListener
                val dialog = ResultScreenFragment()
                dialog.data = data
                dialog.show(manager, "")
            } else {
                // On failure, an error screen highlights the address from result.first as text2.
                // It sets a retry button label but no listener or close action.
                val data = ResultData()
                data.title = fragment.getString(R.string.txt_ops)
                data.subtitle = fragment.getString(R.string.txt_something_didnt_go_well)
                data.type = TypeResultScreen.DOUBLE_TEXT_WITH_STAND_OUT
                data.text1 = fragment.getString(R.string.txt_user_not_found)
                // The cast requires the first element to be a non-null String; anything else
                // throws here.
                data.text2 = result.first as String
                data.text3 = fragment.getString(R.string.msg_txt_user_not_found)
                data.textButton1 = fragment.getString(R.string.btn_txt_try_again)
                data.level = LevelResultScreen.ERROR
                val dialog = ResultScreenFragment()
                dialog.data = data
                dialog.show(manager, "")
            }
        }
    }

    /**
     * Kind 23 handler. value is a Boolean. On success the dialog's listener is notified before
     * dismiss(), so it runs while the dialog is still attached. On failure the dialog stays open
     * and a short generic error toast appears.
     */
    private fun onPhotoActionResult(value: Any?) {
        val dialog = target as PhotoActionDialog
        val success = value as Boolean
        if (success) {
            dialog.listener?.onActionSuccess()
            dialog.dismiss()
        } else {
            Toast.makeText(dialog.context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Kind 25 handler. One row is inflated per entry of listOptionsProgress and appended to
     * optionsContainer; a null list adds nothing. Rows are only added, so each emission appends to
     * whatever the container already holds.
     */
    private fun onProgressProfileData(value: Any?) {
        val fragment = target as ProgressProfileFragment
        val data = value as ProgressProfileData
        data.listOptionsProgress?.forEach { option ->
            val view = LayoutInflater.from(fragment.context).inflate(R.layout.item_option_profile, null, false)
            val nameView = view.findViewById<TextView>(R.id.tv_name_option)
            // A non-null custom name wins; otherwise the label comes from the string resource of
            // the option's type. The icon always comes from the type.
            option.name?.let {
                nameView.text = it
            } ?: run {
                nameView.text = fragment.getString(option.type.resourceName)
            }
            view.findViewById<ImageView>(R.id.iv_icon_option).setImageResource(option.type.resourceIcon)
            view.findViewById<CardView>(R.id.cardview_item_option)
                .setOnClickListener(OptionClickListener(7, fragment, option))
            fragment.binding.optionsContainer.addView(view)
        }
    }

    /**
     * Kind 27 handler. value is a nullable task list. An empty list ends the form: it goes home if
     * still on the induction destination, then finishes the activity. A non-empty list opens the
     * BraveVan list with the tasks and stays in this activity.
     */
    private fun onInductionTasks(value: Any?) {
        val fragment = target as InductionFormFragment
        val tasks = value as OnBoardingTaskList?
        val handled = tasks?.let { list ->
            if (list.isEmpty()) {
                val navController = fragment.navController
                // The current-destination check stops a repeated emission from navigating again
                // once the first navigate has moved away from the induction form.
                if (navController.currentDestination?.id == R.id.inductionFragment) {
                    navController.navigate(R.id.homeActivity, null, null)
                }
                fragment.activity?.finish()
            } else {
                val navController = fragment.navController
                // The action is looked up on the current destination first. When it is absent,
                // navigation is skipped instead of letting navigate throw for an unknown action.
                val directions = ToBraveVanDirections(BraveVanConfigData(true, null, list))
                if (navController.currentDestination?.getAction(directions.actionId) != null) {
                    navController.navigate(directions)
                }
                // Returning Unit makes handled non-null in the non-empty case, so the fallback
                // below never runs after a BraveVan navigation.
                Unit
            }
        }
        // In the empty-list case, handled is the value of activity?.finish(), which is null when
        // the activity is gone. The fallback then repeats the same destination check and finish
        // call.
        if (handled != null) {
            return
        }
        // No task list, or no activity left to close: leave the form towards home
        val navController = fragment.navController
        if (navController.currentDestination?.id == R.id.inductionFragment) {
            navController.navigate(R.id.homeActivity, null, null)
        }
        fragment.activity?.finish()
    }

    /**
     * Kind 28 handler. The completion flag only drives the Next button on the last page; on
     * earlier pages the flag is ignored. With no form loaded nothing changes. Example: with 3
     * pages, the button follows the flag only while currentItem is 2.
     */
    private fun onQuestionnaireCompleted(value: Any?) {
        val fragment = target as QuestionnaireFragment
        val completed = value as Boolean
        val form = fragment.viewModel.completeForm.value
        if (form != null) {
            if ((fragment.binding.pagerLayout as FormPagerBinding).viewPager.currentItem == form.pages.size - 1) {
                (fragment.binding.btnNext as Button).isEnabled = completed
            }
        }
    }

    /**
     * Reached for every onChanged kind without its own branch. value must be a non-null String,
     * and it is shown as a short toast.
     */
    private fun onLanguageMessage(value: Any?) {
        val fragment: Fragment = target as ChangeLanguageFragment
        val message = value as String
        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Handles activity results by kind: 12 for the scale's location check, 24 for photo permission
     * results, and every other kind for a QR scan. gpsEnabled starts false, so a fragment with no
     * activity falls through to the location dialog.
     */
    override fun onActivityResult(result: Any?) {
        var gpsEnabled = false
        when (kind) {
            // WeighFragment: location permission result
            12 -> {
                val fragment = target as WeighFragment
                val context: Context? = fragment.activity
                if (context != null) {
                    // Kind 12 never reads result; only the GPS provider state matters. Example:
                    // permission granted but GPS off still shows the dialog instead of starting
                    // the scale search.
                    gpsEnabled = (context.getSystemService("location") as LocationManager).isProviderEnabled("gps")
                }
                if (gpsEnabled) {
                    fragment.startScaleSearch()
                } else {
                    val title = fragment.getString(R.string.txt_information_label)
                    val message = fragment.getString(R.string.txt_bascule_location_active_message)
                    val buttonText = fragment.getString(R.string.txt_ok)
                    // The dialog's button runs EnableLocationAction for this fragment. The dialog
                    // is added to the child fragment manager under the INFO_PERMISSION_DIALOG tag.
                    val action = EnableLocationAction(fragment)
                    val infoDialog = InfoDialogData(title, message, buttonText, action, 4)
                    val dialog = InfoDialog()
                    dialog.data = infoDialog
                    dialog.show(fragment.childFragmentManager, "INFO_PERMISSION_DIALOG")
                }
            }
            // MainProfileFragment: profile photo permissions result
            24 -> {
                val fragment = target as MainProfileFragment
                // result maps each permission name to its granted flag. Every entry whose value is
                // false counts as denied, and a non-Boolean value throws on the cast.
                val permissions = result as Map<*, *>
                val denied = permissions.filter { !(it.value as Boolean) }
                // With nothing denied, including an empty map, the change-photo dialog opens. The
                // fragment keeps a reference to it in changePhotoDialog and is its listener.
                if (denied.isEmpty()) {
                    val dialog = ChangeProfilePhotoDialog()
                    dialog.listener = fragment
                    fragment.changePhotoDialog = dialog
                    dialog.show(fragment.childFragmentManager, "CHANGE_PROFILE_PHOTO_DIALOG")
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        fragment.requireActivity(),
                        if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_IMAGES"
                        else "android.permission.READ_EXTERNAL_STORAGE"
                    ) && !ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.CAMERA")
                ) {
                    // Reached when something was denied and the system would show a rationale for
                    // neither camera nor the image permission. The image permission is
                    // READ_MEDIA_IMAGES from API 33 and READ_EXTERNAL_STORAGE below. After a
                    // denial, this usually means the user chose not to be asked again, so the
                    // dialog points to app settings instead of asking again.
                    val title = fragment.getString(R.string.txt_information_label)
                    val msg = fragment.getString(R.string.txt_force_permission_change_profile_picture)
                    val settingsBtn = fragment.getString(R.string.btn_txt_settings)
                    val cancelBtn = fragment.getString(R.string.btn_txt_cancel)
                    val settingsAction = OpenAppSettingsAction(fragment)
                    val infoDialog = InfoDialogData(title, msg, cancelBtn, settingsBtn, settingsAction)
                    val dialog = InfoDialog()
                    dialog.data = infoDialog
                    dialog.show(fragment.childFragmentManager, "INFO_FORCE_PERMISSION_DIALOG")
                } else {
                    // A rationale can still be shown, so the permission dialog's button asks for
                    // the photo permissions again through RequestPhotoPermissions.
                    val title = fragment.getString(R.string.txt_information_label)
                    val body = fragment.getString(R.string.txt_permission_change_profile_picture)
                    val okBtn = fragment.getString(R.string.txt_ok)
                    val requestAction = RequestPhotoPermissions(fragment)
                    val infoDialog = PermissionDialogData(title, body, okBtn, requestAction)
                    val dialog = PermissionDialog()
                    dialog.data = infoDialog
                    dialog.show(fragment.childFragmentManager, "INFO_PERMISSION_DIALOG")
                }
            }
            // BodytoneScanFragment: scanned QR result
            else -> {
                val fragment = target as BodytoneScanFragment
                val scanResult = result as p_2
                // Null or blank contents mean nothing usable was scanned. In that case no request
                // starts and the progress overlay is not shown.
                val contents = scanResult.a
                if (!contents.isNullOrBlank()) {
                    (fragment.binding.progressLayout as FrameLayout).visibility = View.VISIBLE
                    val bodytoneViewModel = fragment.viewModel
                    // The contents are parsed as a QrBodytone JSON object first. Any exception
                    // thrown by Gson turns into null instead of escaping the callback.
                    val qrBody = try {
                        Gson().fromJson(contents, QrBodytone::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    // A parsed object goes to SendQrBodytone; otherwise the raw text goes to
                    // SendQrContents. Both run in viewModelScope, so they outlive this callback
                    // but are cancelled when the view model is cleared.
                    if (qrBody != null) {
                        bodytoneViewModel.viewModelScope.launch { SendQrBodytone(qrBody, bodytoneViewModel)() }
                    } else {
                        bodytoneViewModel.viewModelScope.launch { SendQrContents(bodytoneViewModel, contents)() }
                    }
                }
            }
        }
    }

    /** Deletes the persisted report files once the report has been enqueued. */
    override fun e(task: fb.g_2<Any?>): Any {
        // Runs with the finished task, and target must be an m0_2. On success, report.b() is kept
        // as sessionId and used to filter three listings from the persistence fields c, e and d.
        // Every file returned is deleted, and the method returns true. On failure, the task's
        // exception is logged as a warning, nothing is deleted, and it returns false.
        val coordinator = target as m0_2
        var enqueued = false
        if (task.n()) {
            val report = task.j() as d0_2
            val message = "Crashlytics report successfully enqueued to DataTransport: " + report.b()
            // The message is built every time but logged only when the FirebaseCrashlytics tag is
            // loggable at level 3, which is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val sessionId = report.b()
            val persistence = coordinator.b
            val filter = id.d_2(sessionId)
            // The files come from id.e_2.a over the three filtered listings. Each file.delete()
            // result is ignored, so a file that cannot be removed stays without any log.
            for (file in id.e_2.a(
                id.e_2.d(persistence.c, filter),
                id.e_2.d(persistence.e, filter),
                id.e_2.d(persistence.d, filter)
            )) {
                file.delete()
            }
            enqueued = true
        } else {
            // task.i() supplies the throwable logged with the warning.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i())
        }
        return enqueued
    }

    /**
     * target must be a BundleRelay, and the bundle, possibly null, goes to its receiver unchanged.
     */
    override fun g(bundle: Bundle?) {
        (target as BundleRelay).receiver.g(bundle)
    }

    /**
     * target must be a FailureCallback, and the exception is handed to onFailure unchanged.
     */
    override fun h(e1: Exception) {
        (target as FailureCallback).onFailure(e1)
    }

    /**
     * Hub event callback: the argument is ignored. Every event just tells the client's listener
     * there is a new message, and nothing happens when no listener is set.
     */
    override fun invoke(param1: Any?) {
        val client = target as ChatHubClient
        client.listener?.onNewMessage()
    }

    /**
     * LiveData observer entry point. kind picks the screen, and the expected type of value depends
     * on it. Kinds 21, 23, 25, 27 and 28 go to the private helpers above. Any kind without a
     * branch, 1 and 24 included, ends in the language toast.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // MyChatFragment: professionals loaded
            2 -> {
                // Kind 2 ignores value. It stops both loading indicators and builds a fresh
                // ConversationsAdapter on every emission, so the list is replaced rather than
                // updated.
                val fragment = target as MyChatFragment
                (fragment.binding.progressLayout as FrameLayout).visibility = View.GONE
                (fragment.binding.swipeRefresh as SwipeRefreshLayout).isRefreshing = false
                val type = ChatListType.PROFESSIONALS
                val timeZone = fragment.viewModel.repository.getTimeZone()
                // isListEmpty decides, for the professionals list type, whether the new adapter
                // shows its empty state.
                val showEmpty = fragment.isListEmpty(type)
                val adapter = ConversationsAdapter(type, fragment, timeZone, null, null, showEmpty, true, 56)
                fragment.adapter = adapter
                (fragment.binding.recyclerView as RecyclerView).adapter = adapter
            }
            // ProfessionalForNewChatFragment: open or create a conversation
            3 -> {
                val fragment = target as ProfessionalForNewChatFragment
                // Kind 3: value is a pair of success flag and optional conversation. Success with
                // a conversation opens it; success without one creates it from the fragment's ids;
                // failure or a missing id shows an error.
                val pair = value as Pair<*, *>
                val success = pair.first as Boolean
                val conversation = pair.second as ConversationActive?
                if (success) {
                    conversation?.let {
                        val navController = fragment.navController
                        it.connectToChat = false
                        val action = ConversationActionDirections(it)
                        if (navController.currentDestination?.getAction(action.actionId) != null) {
                            navController.navigate(action)
                        }
                        // The activity finishes even when the conversation action is not reachable
                        // from the current destination and no navigation happened.
                        fragment.activity?.finish()
                    } ?: run {
                        fragment.professionalId?.let { professionalId ->
                            fragment.centerId?.let { centerId ->
                                val chatViewModel = fragment.viewModel
                                // Both ids are converted with toInt(), and the creation job runs
                                // in the chat view model's scope.
                                chatViewModel.viewModelScope.launch { CreateConversationJob(chatViewModel, professionalId.toInt(), centerId.toInt())() }
                                // Unit keeps the inner let non-null, so the inner showError runs
                                // only when centerId is null. The outer one runs only when
                                // professionalId is null.
                                Unit
                            } ?: fragment.showError()
                        } ?: fragment.showError()
                    }
                } else {
                    fragment.showError()
                }
            }
            // CentersDialog: centers list loaded
            7 -> {
                val dialog = target as CentersDialog
                val centers = value as ArrayList<CentersData>
                // Kind 7: an empty list shows the empty view. Otherwise the items are replaced in
                // place, and the old selection survives only if its id is still present. With no
                // adapter yet, the list is made visible but left unfilled.
                if (centers.isEmpty()) {
                    (dialog.binding.content as CenterListBinding).emptyView.visibility = View.VISIBLE
                    ((dialog.binding.content as CenterListBinding).list as RecyclerView).visibility = View.GONE
                } else {
                    (dialog.binding.content as CenterListBinding).emptyView.visibility = View.GONE
                    ((dialog.binding.content as CenterListBinding).list as RecyclerView).visibility = View.VISIBLE
                    val adapter = dialog.adapter
                    if (adapter != null) {
                        val items = adapter.items
                        items.clear()
                        items.addAll(centers)
                        // If the selected id is gone, the selection resets to -1 and the listener
                        // receives null. Example: selectedId 5 with new ids [2, 3] resets; with
                        // [3, 5], selectedPosition becomes 1.
                        if (!centers.any { it.id == adapter.selectedId }) {
                            adapter.selectedPosition = -1
                            adapter.selectedId = -1
                            adapter.listener.onCenterSelected(null)
                        } else {
                            // filter then indexOf gives the index of the first item with the
                            // selected id in the new list.
                            val matching = centers.filter { it.id == adapter.selectedId }
                            if (matching.isNotEmpty()) {
                                adapter.selectedPosition = centers.indexOf(matching[0])
                            }
                        }
                        // A full refresh is used because both the items and the selected position
                        // may have changed.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            // DiaryStatusCard: visibility update
            8 -> {
                val card = target as DiaryStatusCard
                val visible = value as Boolean
                // Kind 8: the card's observer is passed to status.i before the visibility is
                // applied. true shows the container, and false collapses it with GONE.
                card.viewModel.status.i(card.observer)
                card.binding.container.visibility = if (visible) View.VISIBLE else View.GONE
            }
            // TrainingCard: training plan state
            9 -> {
                val card = target as TrainingCard
                val state = value as TrainingPlanViewModel.State?
                val trainingViewModel = card.viewModel
                val plan = trainingViewModel.trainingPlan
                if (plan.value == null) {
                    trainingViewModel.viewModelScope.launch { LoadTrainingPlan(trainingViewModel)() }
                }
                plan.i(card.observer)
                (card.binding.buttonLayout.card as CardView).setOnClickListener(DispatchClickListener(12, card))
                card.binding.buttonLayout.root.visibility = View.VISIBLE
                (card.binding.buttonLayout.tvLabel as TextView).text =
                    card.binding.root.context.getString(R.string.btn_txt_start_workout)
                // Routine shows the title, goal, session count and a percentage bar. Example: 3 of
                // 12 validated sessions gives 3 / 12 * 100 = 25.
                if (state is TrainingPlanViewModel.State.Routine) {
                    card.binding.title.text = card.binding.root.context.getString(R.string.txt_my_routine)
                    card.binding.loadingView.visibility = View.GONE
                    (card.binding.contentLayoutNotAssigned.card as MaterialCardView).visibility = View.GONE
                    (card.binding.contentLayout.tvName as TextView).text = state.workout.nameWorkout
                    val workout = state.workout
                    (card.binding.contentLayout.tvSubtitle as TextView).text =
                        card.binding.root.context.getString(R.string.txt_objective, workout.goal)
                    (card.binding.contentLayout.tvSessions as TextView).text = card.binding.root.context.getString(
                        R.string.txt_sessions_completed,
                        workout.countValidatedSessions,
                        workout.countTotalSessions
                    )
                    (card.binding.contentLayout.progressBar as ProgressBar).progress =
                        (workout.countValidatedSessions.toFloat() / workout.countTotalSessions * 100).toInt()
                    // The whole Routine card opens through CardClickListener with selector 12, the
                    // same selector as the start button listener.
                    card.binding.root.setOnClickListener(CardClickListener(12, card))
                    val imageUrl = workout.urlImageGoal
                    val imageView = card.binding.contentLayout.ivScorePercentage as AppCompatImageView
                    val backgroundUrl = workout.urlImageGoalBackground
                    // The background URL loads as a thumbnail while the goal image loads, and
                    // DiskCacheStrategy.ALL caches both source and transformed data on disk.
                    Glide.with(imageView).load(imageUrl)
                        .thumbnail(Glide.with(imageView).load(backgroundUrl))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(imageView)
                    (card.binding.contentLayout.card as CardView).visibility = View.VISIBLE
                } else if (state is TrainingPlanViewModel.State.WorkoutV2) {
                    // WorkoutV2 shows the name and exercise count. Its progress bar is INVISIBLE,
                    // so it keeps its space. A click passes this state to StateClickListener.
                    card.binding.loadingView.visibility = View.GONE
                    (card.binding.contentLayoutNotAssigned.card as MaterialCardView).visibility = View.GONE
                    (card.binding.contentLayout.tvName as TextView).text = state.workout.name
                    (card.binding.contentLayout.tvSubtitle as TextView).text =
                        card.binding.root.context.getString(R.string.txt_workout)
                    (card.binding.contentLayout.tvAction as TextView).text =
                        card.binding.root.context.getString(R.string.btn_txt_start)
                    val workout = state.workout
                    (card.binding.contentLayout.tvSessions as TextView).text =
                        card.binding.root.context.getString(R.string.txt_total_number_exercise, workout.totalExercises)
                    (card.binding.contentLayout.progressBar as ProgressBar).visibility = View.INVISIBLE
                    card.binding.root.setOnClickListener(StateClickListener(4, card, state))
                    val imageUrl = workout.imageUrl
                    // With no image URL, the image view is GONE. With one, a fixed placeholder
                    // image is loaded as its thumbnail.
                    if (imageUrl != null) {
                        (card.binding.contentLayout.ivScorePercentage as AppCompatImageView).visibility = View.VISIBLE
                        val imageView = card.binding.contentLayout.ivScorePercentage as AppCompatImageView
                        Glide.with(imageView).load(imageUrl)
                            .thumbnail(Glide.with(imageView).load("https://cdn.example/tasks/no-photo.jpg"))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .into(imageView)
                    } else {
                        (card.binding.contentLayout.ivScorePercentage as AppCompatImageView).visibility = View.GONE
                    }
                    (card.binding.contentLayout.card as CardView).visibility = View.VISIBLE
                } else if (state == TrainingPlanViewModel.State.NotAssigned) {
                    // NotAssigned: the message depends on the center's canMemberAssignWorkout
                    // permission. Both variants hide loading and the assigned card, and show the
                    // same basic_training image.
                    if (trainingViewModel.repository.getCenterData().centerPermission.canMemberAssignWorkout) {
                        card.binding.loadingView.visibility = View.GONE
                        (card.binding.contentLayout.card as CardView).visibility = View.GONE
                        card.binding.contentLayoutNotAssigned.tvTitle.text =
                            card.binding.root.context.getString(R.string.txt_start_today)
                        card.binding.contentLayoutNotAssigned.tvMessage.text =
                            card.binding.root.context.getString(R.string.txt_choose_or_request_workout_from_your_coach)
                        val imageView = card.binding.contentLayoutNotAssigned.ivImage
                        Glide.with(imageView).load(R.drawable.basic_training).into(imageView)
                        (card.binding.contentLayoutNotAssigned.card as MaterialCardView).visibility = View.VISIBLE
                    } else {
                        card.binding.loadingView.visibility = View.GONE
                        (card.binding.contentLayout.card as CardView).visibility = View.GONE
                        card.binding.contentLayoutNotAssigned.tvTitle.text =
                            card.binding.root.context.getString(R.string.txt_start_today)
                        card.binding.contentLayoutNotAssigned.tvMessage.text =
                            card.binding.root.context.getString(R.string.txt_request_routine_from_your_coach)
                        val imageView = card.binding.contentLayoutNotAssigned.ivImage
                        Glide.with(imageView).load(R.drawable.basic_training).into(imageView)
                        (card.binding.contentLayoutNotAssigned.card as MaterialCardView).visibility = View.VISIBLE
                    }
                } else if (state == TrainingPlanViewModel.State.OpenTraining) {
                    (card.owner as MainDiaryFragment).selectComponent(DiaryComponentEnum.TRAINING)
                }
            }
            // DietFragment: edited intake
            10 -> {
                // Kind 10: value is an (index, intake) pair. A null pair, or no adapter yet,
                // leaves updated null and shows a long generic error toast.
                val fragment = target as DietFragment
                val pair = value as Pair<*, *>?
                val updated = pair?.let { edited ->
                    fragment.adapter?.let { adapter ->
                        val index = (edited.first as Number).toInt()
                        val intake = edited.second as Intake
                        val items = adapter.items
                        // The old row's kcals are copied into the edited intake before it replaces
                        // the row, so the edit keeps the calorie figure. An index outside items
                        // throws.
                        intake.kcals = items[index].kcals
                        items[index] = intake
                        adapter.notifyItemChanged(index)
                    }
                }
                if (updated == null) {
                    Toast.makeText(fragment.context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
                }
            }
            // GenerateDietFragment: current weight
            11 -> {
                // Kind 11: progress always hides. A known weight fills the field using z_2.v with
                // 1 as its second argument. Without one, the hint becomes the weight label plus
                // the region's kilograms text, joined by one space.
                val fragment = target as GenerateDietFragment
                val weight = value as CurrentWeightData?
                fragment.binding.progressBar.visibility = View.GONE
                if (weight != null) {
                    val weightText = z_2.v(weight.weight, 1)
                    fragment.binding.etWeight.setText(weightText)
                } else {
                    fragment.binding.tilWeight.hint = String.format(
                        "%s %s",
                        fragment.getString(R.string.txt_weight),
                        fragment.viewModel.repository.getRegionalConfiguration().kilogramsText
                    )
                }
            }
            // CooperTestFragment: test results
            13 -> {
                // Kind 13: a null result only hides progress and toasts. Otherwise the header gets
                // the title, whether data.tests is empty, and the user. The imperial flag and
                // meters label come from the settings view model, then the list fades in.
                val fragment = target as CooperTestFragment
                val result = value as CooperTestResult?
                fragment.binding.progressBar.visibility = View.GONE
                if (result != null) {
                    val cooperViewModel = fragment.viewModel
                    val data = result.data
                    val isEmpty = data.tests.isEmpty()
                    val header = TestHeader(cooperViewModel.title, fragment, isEmpty, result.user)
                    val binding = fragment.binding
                    val useImperial = fragment.settingsViewModel.usesImperialUnits()
                    val metersText = fragment.settingsViewModel.repository.getRegionalConfiguration().metersTextAlternative
                    binding.rvCooperTest.adapter = CooperTestAdapter(header, data, useImperial, metersText)
                    val list = fragment.binding.rvCooperTest
                    list.startAnimation(AnimationUtils.loadAnimation(list.context, R.anim.anim_fade_in))
                    list.visibility = View.VISIBLE
                } else {
                    Toast.makeText(fragment.context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
                }
            }
            // MicrofitFragment: downloaded tests
            14 -> {
                // Kind 14: null or empty data still builds an adapter whose header is marked
                // empty, so the list always fades in. Items open through OpenMicrofitTest.
                val fragment = target as MicrofitFragment
                val tests = value as DownloadTestData?
                fragment.binding.progressBar.visibility = View.GONE
                val microfitViewModel = fragment.viewModel
                val isEmpty = tests.isNullOrEmpty()
                val header = TestHeader(microfitViewModel.title, fragment, isEmpty)
                val binding = fragment.binding
                binding.rvTests.adapter = DownloadTestAdapter(header, tests, OpenMicrofitTest(fragment))
                val list = fragment.binding.rvTests
                list.startAnimation(AnimationUtils.loadAnimation(list.context, R.anim.anim_fade_in))
                list.visibility = View.VISIBLE
            }
            // TracingFragment: downloaded tests
            15 -> {
                // Kind 15 matches kind 14, except that items open through OpenTracingTest.
                val fragment = target as TracingFragment
                val tests = value as DownloadTestData?
                fragment.binding.progressBar.visibility = View.GONE
                val tracingViewModel = fragment.viewModel
                val isEmpty = tests.isNullOrEmpty()
                val header = TestHeader(tracingViewModel.title, fragment, isEmpty)
                val binding = fragment.binding
                binding.rvTests.adapter = DownloadTestAdapter(header, tests, OpenTracingTest(fragment))
                val list = fragment.binding.rvTests
                list.startAnimation(AnimationUtils.loadAnimation(list.context, R.anim.anim_fade_in))
                list.visibility = View.VISIBLE
            }
            // HomeActivity: new chat message
            16 -> {
                // Kind 16: a non-null message id is broadcast with setPackage, so only this app's
                // own package can receive it. The id travels as the ID_NEW_MESSAGE extra, and null
                // does nothing.
                val activity = target as HomeActivity
                val messageId = value as String?
                if (messageId != null) {
                    activity.sendBroadcast(
                        Intent("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES").setPackage(activity.packageName)
                            .putExtra("ID_NEW_MESSAGE", messageId)
                    )
                }
            }
            // BraveVanListFragment: onboarding tasks
            17 -> {
                // Kind 17: null tasks only toast, but the loading layout hides and the content
                // fades in either way.
                val fragment = target as BraveVanListFragment
                val tasks = value as OnBoardingTaskList?
                tasks?.let {
                    fragment.showTasks(it.toTypedArray())
                } ?: Toast.makeText(fragment.context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                (fragment.binding.loadingLayout as FrameLayout).visibility = View.GONE
                val container = fragment.binding.layoutContent as LinearLayout
                container.startAnimation(AnimationUtils.loadAnimation(container.context, R.anim.anim_fade_in))
                container.visibility = View.VISIBLE
            }
            // LaunchFragment: launch error message
            18 -> {
                // Kind 18: the message is toasted, then the screen always navigates to login with
                // an empty Bundle.
                val fragment = target as LaunchFragment
                val message = value as String
                Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show()
                fragment.navController.navigate(R.id.action_launchFragment_to_login, Bundle(), null)
            }
            // CreateNewPasswordFragment: next destination
            19 -> {
                // Kind 19: each destination navigates only if its action is reachable from the
                // current destination. Only HOME finishes the activity, and null does nothing.
                val fragment = target as CreateNewPasswordFragment
                when (value as LoginDestination?) {
                    LoginDestination.TERMS_CONDITIONS -> {
                        val navController = fragment.navController
                        val extras = Bundle()
                        if (navController.currentDestination?.getAction(R.id.action_new_password_to_terms_conditions) != null) {
                            navController.navigate(R.id.action_new_password_to_terms_conditions, extras, null)
                        }
                    }
                    LoginDestination.INDUCTION -> {
                        val navController = fragment.navController
                        val extras = Bundle()
                        if (navController.currentDestination?.getAction(R.id.action_createNewPasswordFragment_to_inductionForm) != null) {
                            navController.navigate(R.id.action_createNewPasswordFragment_to_inductionForm, extras, null)
                        }
                    }
                    LoginDestination.HOME -> {
                        val navController = fragment.navController
                        val extras = Bundle()
                        if (navController.currentDestination?.getAction(R.id.action_createNewPasswordFragment_to_homeActivity) != null) {
                            navController.navigate(R.id.action_createNewPasswordFragment_to_homeActivity, extras, null)
                        }
                        fragment.activity?.finish()
                    }
                    else -> {}
                }
            }
            // RegisterFormFragment: email check
            20 -> {
                // Kind 20: progress hides and Continue reappears before branching, so the user can
                // retry after any outcome. AVAILABLE with no selected center does nothing.
                val fragment = target as RegisterFormFragment
                val checkResult = value as EmailCheckResult?
                fragment.binding.progressBar.visibility = View.GONE
                fragment.binding.btnContinue.visibility = View.VISIBLE
                when (checkResult) {
                    EmailCheckResult.AVAILABLE -> {
                        val center = fragment.selectedCenter
                        if (center != null) {
                            val navController = fragment.navController
                            val email = fragment.binding.etEmail.text.toString()
                            val password = fragment.binding.etPassword.text.toString()
                            val name = fragment.binding.etName.text.toString()
                            // Maps the device language to the backend's language id
                            val languageId = when (Locale.getDefault().language) {
                                "ca" -> 6
                                "de" -> 3
                                "en" -> {
                                    // Examples: en_AU gives 11 and en_GB gives 2; pt_BR gives 7
                                    // and pt_PT gives 5. An unlisted language such as ja falls
                                    // back to 1.
                                    val country = Locale.getDefault().country
                                    if (country.lowercase(Locale.getDefault()) == "au") 11 else 2
                                }
                                "es" -> 1
                                "eu" -> 8
                                "fr" -> 4
                                "gl" -> 10
                                "it" -> 9
                                "pt" -> {
                                    val country = Locale.getDefault().country
                                    if (country.lowercase(Locale.getDefault()) == "br") 7 else 5
                                }
                                else -> 1
                            }
                            val lastName = fragment.binding.etLastName.text.toString()
                            val dni = fragment.binding.etDni.text.toString()
                            val birthYear = fragment.binding.etBirthYear.text.toString()
                            // The phone is the prefix and number joined with a single space.
                            val phone = String.format(
                                "%s %s",
                                fragment.binding.etPrefix.text.toString(),
                                fragment.binding.etPhone.text.toString()
                            )
                            // RegisterData is built positionally, with null in the first, third
                            // and fourth slots. The remaining values come straight from the form
                            // fields and the computed language id.
                            val registerData = RegisterData(
                                null,
                                password,
                                null,
                                null,
                                languageId,
                                email,
                                lastName,
                                dni,
                                birthYear,
                                phone,
                                name
                            )
                            val regionalConfiguration = center.regionalConfiguration
                            // Units count as imperial whenever the center's centimetre label is
                            // anything other than "cm".
                            val imperial = regionalConfiguration.centimetersText != "cm"
                            val centerInfo = CenterRegisterInfo(
                                center.id,
                                center.name,
                                center.publicToken,
                                center.publicLOPDUrl,
                                imperial
                            )
                            val stepsAction = ActionToStepsSignUp(registerData, centerInfo)
                            // Navigation is skipped when the sign-up steps action is not reachable
                            // from the current destination.
                            if (navController.currentDestination?.getAction(stepsAction.actionId) != null) {
                                navController.navigate(stepsAction)
                            }
                        }
                    }
                    // For IN_USE, a notice dialog tagged EMAIL_IN_USED is shown. Any other value,
                    // null included, shows a short generic error toast.
                    EmailCheckResult.IN_USE -> {
                        val title = fragment.getString(R.string.txt_wait_a_moment)
                        val desc = fragment.getString(R.string.txt_exists_user)
                        val button = fragment.getString(R.string.btn_txt_it_is_understood)
                        val noticeData = NoticeDialogData(title, desc, button)
                        val dialog = NoticeDialog()
                        dialog.data = noticeData
                        dialog.show(fragment.childFragmentManager, "EMAIL_IN_USED")
                    }
                    else -> {
                        Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            21 -> onResetPasswordResult(value)
            // TermsConditionsFragment: terms accepted
            22 -> {
                // Kind 22: the loading dialog hides first. If the terms were accepted, INDUCTION
                // is set on destination only when onboarding is active and not yet answered;
                // otherwise HOME is set. Example: active and unanswered gives INDUCTION, while
                // answered gives HOME.
                val fragment = target as TermsConditionsFragment
                val accepted = value as Boolean
                fragment.loadingDialog?.hide()
                if (accepted) {
                    val termsViewModel = fragment.viewModel
                    val repository = termsViewModel.userRepository
                    val answeredOnBoarding = repository.getUser().isAnsweredOnBoarding
                    val destination = termsViewModel.destination
                    if (!answeredOnBoarding && repository.getUser().isActiveOnBoarding) {
                        destination.k(LoginDestination.INDUCTION)
                    } else {
                        destination.k(LoginDestination.HOME)
                    }
                } else {
                    // If the terms were refused, an error screen with the connection reminder and
                    // a retry label is shown on the child fragment manager.
                    val dialogData = ResultData()
                    dialogData.title = fragment.getString(R.string.txt_ops)
                    dialogData.subtitle = fragment.getString(R.string.txt_something_didnt_go_well)
                    dialogData.type = TypeResultScreen.DOUBLE_TEXT
                    dialogData.text1 = fragment.getString(R.string.msg_remember_connection_status)
                    dialogData.textButton1 = fragment.getString(R.string.btn_txt_try_again)
                    dialogData.level = LevelResultScreen.ERROR
                    val dialog = ResultScreenFragment()
                    dialog.data = dialogData
                    dialog.show(fragment.childFragmentManager, "")
                }
            }
            23 -> onPhotoActionResult(value)
            25 -> onProgressProfileData(value)
            27 -> onInductionTasks(value)
            28 -> onQuestionnaireCompleted(value)
            else -> onLanguageMessage(value)
        }
    }

    /**
     * target must be a ResultCallback. value is cast to sa.c_2 before onResult, so any other type
     * throws here.
     */
    override fun onSuccess(value: Any?) {
        (target as ResultCallback).onResult(value as sa.c_2)
    }
}
