/*
 * Routes callbacks from Android result APIs, LiveData, task listeners, a player listener queue and
 * a swipe-to-refresh control into one of many screens, all through a single class. Each instance
 * holds an integer kind and a target object, both fixed at construction. onActivityResult, invoke
 * and onChanged branch on kind and cast target to the type that branch expects. onComplete, then,
 * onRefresh and onSuccess ignore kind and always cast target to one fixed type. The kind and
 * target passed at construction must therefore agree, or the first callback throws a
 * ClassCastException; beyond these two values, every branch only reads and writes state held by
 * its target.
 */
package callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.parse.fcm.ParseFCM
import com.proyecto.zapopanalcubo.R
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.center.ui.MainCenterFragment
import com.zalnerix.charts.LineChartExt
import com.zalnerix.chat.ui.activities.VideoCallActivity
import com.zalnerix.chat.ui.fragments.ProfessionalForNewChatFragment
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment
import com.zalnerix.common.component.GridViewDynamic
import com.zalnerix.common.entities.api.ID_MENU_OPTIONS
import com.zalnerix.common.entities.api.ListExternalApps
import com.zalnerix.common.entities.api.MenuOption
import com.zalnerix.common.entities.api.OptionsMenu
import com.zalnerix.common.entities.api.getItemMenu
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.home.DiaryActivityData
import com.zalnerix.common.entities.api.home.DiaryActivityDataItem
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.AppFitData
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingType
import com.zalnerix.commonfunctions.ui.EditImageActivity
import com.zalnerix.diary.ui.MainDiaryFragment
import com.zalnerix.diet.ui.fragments.DietFragment
import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment
import com.zalnerix.health.ui.fragments.WeighFragment
import com.zalnerix.healthtest.ui.fragments.fitquest.FitQuestFragment
import com.zalnerix.healthtest.ui.fragments.parq.ParQFragment
import com.zalnerix.healthtest.ui.fragments.weiginghistory.WeigingHistoryFragment
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment
import com.zalnerix.login.fragment.AccountSelectorFragment
import com.zalnerix.login.fragment.TermsConditionsFragment
import com.zalnerix.notifications.fragments.NotificationHistoryFragment
import com.zalnerix.profile.ui.fragments.MainProfileFragment
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment
import com.zalnerix.settings.ui.ChangeLanguageFragment
import com.zalnerix.settings.ui.DataAccessSettingsFragment

import appfit.AppFitDataFragment
import centeractions.CenterOptionClickListener
import centeractions.SecondaryOptionClickListener
import centeradapter.MenuAppListAdapter
import centerui.IncludeItemOptionMainCenterBinding
import chartdata.ChartLineData
import chatactions.PermissionDialogAction
import content.LoadedContent
import dialogs.PermissionDialog
import dialogs.ResultDialog
import diary.DiaryActivitiesComponent
import glidecache.DiskCachePolicy
import healthheaders.ParQHeader
import healthheaders.WeighingHistoryHeader
import app.healthtest.adapters.ParQAdapter
import healthtest.WeighingHistoryAdapter
import imageedit.EditImageInput
import imagepicker.ImagePicker
import induction.BookingCompletedAction
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.h0_2
import kotlinx.coroutines.launch
import loading.ContentLoader
import loading.LoadingDialog
import login.LoginStatus
import navigation.NavController
import parq.ParQArgs
import permissions.PermissionHelper
import player.PlayerInfo
import playerutil.ListenerQueue
import pushtoken.PushTokenRegistrar
import questionnaireadapter.QuestionnairePagerAdapter
import questionnairepager.QuestionnairePageCallback
import questionnaireui.QuestionnaireContentBinding
import requests.RequestTask
import settingsactions.PasswordUpdatedAction
import state.StateHolder
import tasks.Continuation
import tasks.OnCompleteListener
import tasks.OnSuccessListener
import tasks.Task
import videocall.GroupCallViewModel
import weigh.WeighAction
import weighinghistory.WeighingHistoryArgs
import weightactions.RetryWeightAction
import weightactions.ToHealthTestDirections
import androidx.lifecycle.viewModelScope

/** Shared callback object; [kind] selects how the received value is delivered to [target]. */
class CallbackDispatcher(val kind: Int, val target: Any) :
    ActivityResultCallback<Any?>,
    ListenerQueue.Event<Any?>,
    RequestTask.SuccessListener,
    Continuation<Any?, Any?>,
    Observer<Any?>,
    OnSuccessListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    OnCompleteListener<Any?> {

    /**
     * Reached from onChanged for kind 26. Each metric row stays hidden unless it has a positive or
     * non-empty, non-"0" value, and the loading overlay is hidden even when the data is null.
     */
    private fun bindAppFitData(value: Any?) {
        val fragment = target as AppFitDataFragment
        val data = value as AppFitData?
        if (data != null) {
            // Active time is treated as a count of minutes once converted with toInt.
            val activeTime = data.activeTime
            if (activeTime != null) {
                val minutes = activeTime.toInt()
                // Zero or negative minutes leave the row hidden, so a reported zero looks the same
                // as missing data.
                if (minutes > 0) {
                    (fragment.binding.activeTimeItem.tvValue as TextView).text = if (minutes > 60) {
                        // Above 60 minutes the value is split into hours and remainder minutes;
                        // for example 135 gives 135 / 60 = 2 hours and 135 % 60 = 15 minutes, each
                        // formatted by its own string resource and joined with a space.
                        String.format(
                            "%s %s",
                            fragment.getString(R.string.txt_hours_text_label, minutes / 60),
                            fragment.getString(R.string.txt_minutes_text_label, minutes % 60),
                        )
                    } else {
                        // Exactly 60 minutes does not pass the greater-than test, so it is shown
                        // as 60 minutes rather than 1 hour.
                        fragment.getString(R.string.txt_minutes_text_label, minutes)
                    }
                    // The row is made visible only after its text is set, so a row never shows
                    // with stale or empty text.
                    fragment.binding.activeTimeItem.root.visibility = View.VISIBLE
                }
            }
            val caloriesConsumed = data.caloriesConsumed
            if (caloriesConsumed != null) {
                // Calories are truncated to an integer before the positive check, so a value such
                // as 0.4 converts to 0 and leaves the row hidden.
                val calories = caloriesConsumed.toInt()
                if (calories > 0) {
                    (fragment.binding.caloriesItem.tvValue as TextView).text =
                        fragment.getString(R.string.txt_total_calories, calories)
                    fragment.binding.caloriesItem.root.visibility = View.VISIBLE
                }
            }
            val distanceTraveled = data.distanceTraveled
            // Distance is shown as the raw string; only null, empty and the exact text "0" hide
            // it, so a value such as "0.0" is still displayed.
            if (!distanceTraveled.isNullOrEmpty() && distanceTraveled != "0") {
                (fragment.binding.distanceItem.tvValue as TextView).text = distanceTraveled
                fragment.binding.distanceItem.root.visibility = View.VISIBLE
            }
            val heartRate = data.heartRate
            // Heart rate follows the same string rule as distance, but it is wrapped by a
            // formatted resource instead of being shown as is.
            if (!heartRate.isNullOrEmpty() && heartRate != "0") {
                (fragment.binding.heartRateItem.tvValue as TextView).text =
                    fragment.getString(R.string.txt_lpm_value, heartRate)
                fragment.binding.heartRateItem.root.visibility = View.VISIBLE
            }
            val steps = data.steps
            if (steps != null) {
                // Steps use the same integer-and-positive rule as active time and calories.
                val totalSteps = steps.toInt()
                if (totalSteps > 0) {
                    (fragment.binding.stepsItem.tvValue as TextView).text =
                        fragment.getString(R.string.txt_total_steps, totalSteps)
                    fragment.binding.stepsItem.root.visibility = View.VISIBLE
                }
            }
        }
        // Runs on both the null and non-null paths, so the spinner never stays up after the data
        // arrives.
        fragment.binding.loading.root.visibility = View.GONE
    }

    /**
     * Reached from onChanged for kind 27. The pager, tabs and page callback are built only for a
     * non-null form; a null form shows an error toast instead. The loading view is hidden in both
     * cases.
     */
    private fun showQuestionnaireForm(value: Any?) {
        val fragment = target as QuestionnaireFragment
        val form = value as FormMapper.CompleteForm?
        (fragment.binding.ivCenterPhotoOption as QuestionnaireContentBinding).loading.visibility = View.GONE
        // Null here means the form could not be produced, so the user gets a generic error
        // message.
        if (form != null) {
            val layoutButtons: View = fragment.binding.tvCenterOptionMain as LinearLayout
            // The button bar slides up and is made visible before the pager content fades in.
            layoutButtons.startAnimation(AnimationUtils.loadAnimation(layoutButtons.context, R.anim.anim_bottom_up))
            layoutButtons.visibility = View.VISIBLE
            // The view model's current page is passed to the adapter, so a rebuilt screen can
            // reopen at the page the user had reached.
            val currentPage = fragment.viewModel.currentPage
            val pagerAdapter = QuestionnairePagerAdapter(form, false, currentPage, 2)
            (fragment.binding.ivCenterPhotoOption as QuestionnaireContentBinding).viewPager.adapter = pagerAdapter
            val viewPager = (fragment.binding.ivCenterPhotoOption as QuestionnaireContentBinding).viewPager
            // The page-change callback gets the same form object as the adapter, so page events
            // are read against the data being displayed.
            viewPager.registerOnPageChangeCallback(QuestionnairePageCallback(fragment, form))
            // Tabs are attached to the pager only when the form has at least one page; with zero
            // pages no mediator is created.
            if (form.pages.isNotEmpty()) {
                val content = fragment.binding.ivCenterPhotoOption as QuestionnaireContentBinding
                TabLayoutMediator(content.tabLayout, content.viewPager) { _, _ -> }.attach()
            }
            val frameContent: View = (fragment.binding.ivCenterPhotoOption as QuestionnaireContentBinding).frameContent
            // The content fades in last, after the adapter and tabs are in place.
            frameContent.startAnimation(AnimationUtils.loadAnimation(frameContent.context, R.anim.anim_fade_in))
            frameContent.visibility = View.VISIBLE
        } else {
            Toast.makeText(fragment.context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reached from onChanged for any kind that no other branch matches. It treats the value as a
     * non-null Boolean for the password update outcome.
     */
    private fun showPasswordUpdateResult(value: Any?) {
        val fragment = target as DataAccessSettingsFragment
        val result = value as Boolean
        // The loading dialog may be null, in which case nothing is hidden, but the result dialog
        // is still shown.
        fragment.loadingDialog?.hide()
        val dialog: ResultDialog
        // On success, a single PasswordUpdatedAction handles both the primary button and the close
        // action, so either way out of the dialog leads to the same step.
        if (result) {
            val data = ResultData()
            data.title = fragment.getString(R.string.txt_ready)
            data.subtitle = fragment.getString(R.string.txt_password_update_success)
            data.text1 = fragment.getString(R.string.txt_password_update_success_message_1)
            data.text2 = fragment.getString(R.string.txt_password_update_success_message_2)
            data.type = TypeResultScreen.DOUBLE_TEXT
            data.level = LevelResultScreen.SUCCESS
            val action = PasswordUpdatedAction(fragment)
            data.listener1 = action
            data.closeAction = action
            dialog = ResultDialog()
            dialog.data = data
        } else {
            val data = ResultData()
            data.title = fragment.getString(R.string.txt_ops)
            data.subtitle = fragment.getString(R.string.txt_something_didnt_go_well)
            data.text1 = fragment.getString(R.string.txt_password_update_error_message_1)
            data.text2 = fragment.getString(R.string.txt_change_password_error_msg)
            // The error dialog sets a retry button label but attaches no listener or close action.
            data.textButton1 = fragment.getString(R.string.btn_txt_try_again)
            data.type = TypeResultScreen.DOUBLE_TEXT
            data.level = LevelResultScreen.ERROR
            dialog = ResultDialog()
            dialog.data = data
        }
        // Both outcomes are shown through the parent fragment manager under one tag, so only one
        // dialog is built per call.
        dialog.show(fragment.parentFragmentManager, "RESULT_UPDATE_PASSWORD")
    }

    /** Navigates only when the current destination declares the action. */
    private fun NavController.navigateTo(actionId: Int) {
        // An empty Bundle is passed as the navigation arguments, so these actions receive no extra
        // values.
        val bundle = Bundle()
        val destination = currentDestination
        // If there is no current destination, or it does not declare the action, the call does
        // nothing; this keeps a late or repeated emission from navigating out of an unexpected
        // screen.
        if (destination != null && destination.getAction(actionId) != null) {
            navigate(actionId, bundle, null)
        }
    }

    /**
     * Ignores kind; the target is always the push-token registrar.
     */
    override fun onComplete(task: Task<Any?>) {
        val registrar = target as PushTokenRegistrar
        // A failed task, or a successful one with a null or empty token, leaves the stored token
        // and the server untouched.
        if (task.isSuccessful) {
            val token = task.result as String?
            if (!token.isNullOrEmpty()) {
                // The token is first registered with the Parse FCM integration, then stored
                // locally, then sent to the backend.
                ParseFCM.register(token)
                val tokenPreference = registrar.sessionRepository.pushTokenPreference
                // apply() writes the preference asynchronously, so the coroutine below may start
                // before the write reaches disk.
                tokenPreference.sharedPreferences.edit().putString(tokenPreference.key, token).apply()
                // The send runs in the registrar's viewModelScope, so it is cancelled if that view
                // model is cleared before it finishes.
                registrar.viewModelScope.launch { registrar.sendPushToken(token) }
            }
        }
    }

    /**
     * The unchecked cast is needed because kind 0 stores its handler as a function typed only at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        // Kinds 0, 1 and 7 have their own branches; every other kind is treated as the profile
        // photo result.
        when (kind) {
            0 -> {
                // Kind 0 forwards the raw result, unchanged, to the function held in the
                // StateHolder's value.
                val holder = target as StateHolder
                (holder.value as (Any?) -> Unit).invoke(result)
            }
            1 -> {
                // Kind 1 expects a full ActivityResult, not just a Uri, because it must check the
                // result code.
                val picker = target as ImagePicker
                val activityResult = result as ActivityResult
                val callback = picker.callback
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // The Uri returned in the intent wins; when the intent or its data is null,
                    // the picker's cameraUri is used instead.
                    callback.onImagePicked(activityResult.data?.data ?: picker.cameraUri)
                } else {
                    // Any result code other than RESULT_OK, including a user cancel, is reported
                    // as cancelled.
                    callback.onCancelled()
                }
            }
            // Kind 7 handles a permission-request result map of permission name to granted flag
            // before joining a group video call.
            7 -> {
                val activity = target as VideoCallActivity
                val permissionsResult = result as Map<*, *>
                // An empty map counts as nothing denied, so the call is accepted even though no
                // grant was reported.
                val anyDenied = permissionsResult.isNotEmpty() && permissionsResult.values.any { !(it as Boolean) }
                if (anyDenied) {
                    // Only the activity's own permissions that are explicitly false in the result
                    // are checked; permissions missing from the map are skipped.
                    val permissionsPending = activity.permissions.filter { permissionsResult[it] == false }.map {
                        !PermissionHelper.shouldShowRationale(activity, it)
                    }
                    // If any denied permission has no rationale to show, the dialog text and
                    // action switch to the variant with the settings hint. For example, with two
                    // denials where one still allows a rationale and one does not, the result is
                    // true.
                    val shouldShowSettingsHint = permissionsPending.any { it }
                    // The settings-hint flag chooses the fourth text and is also passed to
                    // PermissionDialogAction, so the text and the button behaviour stay in step.
                    val content = PermissionDialog.Content(
                        activity.getString(R.string.txt_before_continue),
                        activity.getString(R.string.txt_must_give_permission),
                        activity.getString(R.string.txt_must_give_permission_explanation_question),
                        activity.getString(
                            if (shouldShowSettingsHint) R.string.txt_must_give_permission_explanation_question_android
                            else R.string.txt_must_give_permission_explanation_question
                        ),
                        activity.getString(R.string.btn_txt_accept_and_continue),
                        activity.getString(R.string.btn_txt_cancel),
                        PermissionDialogAction(shouldShowSettingsHint, activity),
                    )
                    // The dialog is shown under a fixed tag through the activity's support
                    // fragment manager.
                    val dialog = PermissionDialog()
                    dialog.data = content
                    dialog.show(activity.supportFragmentManager, "FILES_CHAT_PERMISSION_DIALOG")
                } else {
                    // Acceptance is posted to the main looper with a 500 ms delay rather than
                    // being called directly from the result callback.
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.sendAcceptToGroupCall()
                    }, 500L)
                }
            }
            else -> {
                // The fallback branch expects a nullable Uri; a null result, for example when
                // nothing was picked, launches nothing.
                val fragment = target as MainProfileFragment
                val uri = result as Uri?
                if (uri != null) {
                    // The chosen image goes straight into the edit-image launcher with mode value
                    // 1.
                    fragment.editImageLauncher.launch(EditImageInput(uri, 1))
                }
            }
        }
    }

    /**
     * Ignores kind; any pull-to-refresh on this listener reloads the external activities fragment.
     */
    override fun onRefresh() {
        (target as ExternalActivityFragment).reloadActivities()
    }

    /**
     * Ignores the task's outcome. Each completion releases one count on the target latch, so a
     * thread blocked in await wakes once the count reaches zero.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        // The continuation produces no value, so whatever chained task follows gets null.
        return null
    }

    /**
     * Kind 2 reads the value from a PlayerInfo target. Every other kind casts target to the player
     * class, so a mismatched kind fails at the target cast.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            2 -> {
                val playerInfo = target as PlayerInfo
                (listener as com.google.android.exoplayer2.v_2.b_2).x(playerInfo.state)
            }
            else -> {
                val player = target as com.google.android.exoplayer2.j_2
                (listener as com.google.android.exoplayer2.v_2.b_2).t(player.A)
            }
        }
    }

    /**
     * Nearly every LiveData observer in the app funnels through here. The kind picks which
     * screen's update logic runs, and the fallback branch is the password update result.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 6 rebuilds the main centre menu: highlight options become full-width cards, and
            // secondary options, plus any stored external apps, fill the grid.
            6 -> {
                val fragment = target as MainCenterFragment
                val menu = value as OptionsMenu?
                (fragment.binding.srlMainCenterFragmentLayout as SwipeRefreshLayout).isRefreshing = false
                // The refresh spinner stops even when the menu is null, but the views are rebuilt
                // only for a non-null menu.
                if (menu != null) {
                    // Any exception raised while building the menu is caught and printed, so a bad
                    // option leaves a partly built screen instead of crashing.
                    try {
                        // The header shows the view model's current server date, formatted by a
                        // helper before display.
                        fragment.binding.tvMainCenterTitleHome.text = h0_2.J(fragment.viewModel.currentServerDate.value)
                        (fragment.binding.llMainCenterFragmentOptionsMain as LinearLayout).removeAllViews()
                        // Both option lists are passed to addOptions with the same menu id before
                        // any cards are built.
                        fragment.addOptions(menu.highlightMenuOptions, ID_MENU_OPTIONS)
                        fragment.addOptions(menu.secondaryMenuOptions, ID_MENU_OPTIONS)
                        // Cards are inserted at increasing positions (0, 1, 2 and so on), so the
                        // highlight options appear in menu order ahead of any views already in the
                        // container.
                        var index = 0
                        for (option in menu.highlightMenuOptions) {
                            // Each highlight option gets its own inflated item binding, created
                            // from the fragment's layout inflater.
                            val itemBinding = IncludeItemOptionMainCenterBinding.inflate(fragment.layoutInflater)
                            val tvTitle = itemBinding.tvCenterOptionMain as TextView
                            tvTitle.text = option.title
                            val imgPhotoOption = itemBinding.ivCenterPhotoOption as ShapeableImageView
                            val url = option.urlPhoto
                            // The photo is loaded with Glide from the option's urlPhoto, with a
                            // thumbnail request and the default disk cache policy.
                            Glide.with(imgPhotoOption).load(url)
                                .thumbnail(Glide.with(imgPhotoOption).load(null as String?))
                                .d(DiskCachePolicy.DEFAULT)
                                .into(imgPhotoOption)
                            val imgIconOption = itemBinding.ivCenterIconOption as AppCompatImageView
                            // getItemMenu maps the option id to an icon entry; when it returns
                            // null the icon view keeps its layout default.
                            val icon = getItemMenu(option.idOption)
                            if (icon != null) {
                                imgIconOption.setImageResource(icon.icon)
                            }
                            // The listener gets kind 0, the fragment and this option, so a tap is
                            // handled for that specific option.
                            itemBinding.root.setOnClickListener(CenterOptionClickListener(0, fragment, option))
                            // The card height comes from a dimension resource, converted to whole
                            // pixels.
                            val dim = fragment.resources.getDimension(R.dimen.size_item_option_main_center).toInt()
                            val layoutParams: ViewGroup.MarginLayoutParams =
                                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dim)
                            // setMargins takes pixels, so each card gets a top gap of 16 pixels
                            // whatever the screen density.
                            layoutParams.setMargins(0, 16, 0, 0)
                            (fragment.binding.llMainCenterFragmentOptionsMain as LinearLayout)
                                .addView(itemBinding.root, index, layoutParams)
                            index++
                        }
                        (fragment.binding.llMainCenterFragmentOptionsMain as LinearLayout).visibility = View.VISIBLE
                        // The secondary grid is built from the same list that addOptions received,
                        // after external apps have been appended to it.
                        val gridOptions: AbsListView = fragment.binding.gvMainCenterFragmentOptionsSecondary as GridViewDynamic
                        val secondaryMenuOptions = menu.secondaryMenuOptions
                        // External app settings are read as a JSON string from the user
                        // preferences.
                        val appPreferences = fragment.viewModel.userRepository.preferences
                        val externalAppsJson = appPreferences.sharedPreferences.getString(appPreferences.externalAppsKey, "")
                        // With no stored value, the JSON is an empty string. Gson returns null for
                        // empty input, and then no external apps are appended.
                        val externalApps = Gson().fromJson(externalAppsJson ?: "", ListExternalApps::class.java)
                        // Each configured external app is appended as an extra secondary option.
                        if (externalApps != null) {
                        for (settings in externalApps) {
                            // Each appended option copies idCenter from the first secondary
                            // option.
                            val idCenter = secondaryMenuOptions[0].idCenter
                            // Size is read on every loop pass, so appended apps get consecutive
                            // position values; with 3 existing options, the first app gets 3 and
                            // the next gets 4.
                            val size = secondaryMenuOptions.size
                            // This adds to the menu's own list, which the click listener below
                            // reads, so the same emission delivered again would add the apps a
                            // second time.
                            secondaryMenuOptions.add(
                                MenuOption(
                                    "", -1, idCenter, -1, size, settings.btnText, settings.urlImage,
                                    settings.btnText, settings.endPoint,
                                )
                            )
                        }
                        }
                        // The pending-push flag is read once when the adapter is built and wrapped
                        // in an AtomicBoolean that the adapter receives.
                        val hasPushNotificationPending = fragment.viewModel.userRepository.getUserSettings()
                            .notifications.hasPushNotificationPending
                        // The adapter receives the mutated secondary list, so the grid shows the
                        // menu options followed by the external apps.
                        gridOptions.adapter = MenuAppListAdapter(secondaryMenuOptions, AtomicBoolean(hasPushNotificationPending))
                        (fragment.binding.gvMainCenterFragmentOptionsSecondary as GridViewDynamic).onItemClickListener =
                            SecondaryOptionClickListener(fragment, menu)
                        (fragment.binding.gvMainCenterFragmentOptionsSecondary as GridViewDynamic).visibility = View.VISIBLE
                    } catch (e: Exception) {
                        // Nothing is shown to the user on failure; the containers simply stay in
                        // the state they reached.
                        e.printStackTrace()
                    }
                }
            }
            // Kind 8 replaces the contents of the professionals list only after its adapter has
            // been created; before that, emissions are dropped.
            8 -> {
                val fragment = target as ProfessionalForNewChatFragment
                val list = value as List<*>?
                val adapter = fragment.adapter
                if (adapter != null) {
                    val items = adapter.items
                    // The adapter's item list is cleared and refilled in place, then
                    // notifyDataSetChanged redraws every row.
                    items.clear()
                    items.addAll(list!!)
                    adapter.notifyDataSetChanged()
                }
            }
            // Kind 9 switches the group call layout according to the position of the call status
            // in its enum.
            9 -> {
                val fragment = target as VideoCallGroupFragment
                val callState = value as GroupCallViewModel.CallState
                // Status positions 0, 1 and 2 each have a layout; any other position leaves the
                // views as they are.
                when (callState.status.ordinal) {
                    0 -> {
                        fragment.binding.vvGroupVideoCallFragmentLocalCall.visibility = View.GONE
                        fragment.binding.clGroupVideoCallFragmentMainLayout.visibility = View.VISIBLE
                    }
                    // At position 1 the adapter is set up and the local video and cancel button
                    // are shown, while the remote layout stays hidden.
                    1 -> {
                        fragment.setupAdapter()
                        fragment.binding.clGroupVideoCallFragmentRemoteVideoLayout.visibility = View.GONE
                        fragment.binding.clGroupVideoCallFragmentMainLayout.visibility = View.GONE
                        fragment.binding.vvGroupVideoCallFragmentLocalCall.visibility = View.VISIBLE
                        fragment.binding.btnGroupVideoCallFragmentCancelCall.visibility = View.VISIBLE
                    }
                    // At position 2 the cancel button is hidden and both the local and remote
                    // video layouts become visible.
                    2 -> {
                        fragment.setupAdapter()
                        fragment.binding.clGroupVideoCallFragmentMainLayout.visibility = View.GONE
                        fragment.binding.btnGroupVideoCallFragmentCancelCall.visibility = View.GONE
                        fragment.binding.vvGroupVideoCallFragmentLocalCall.visibility = View.VISIBLE
                        fragment.binding.clGroupVideoCallFragmentRemoteVideoLayout.visibility = View.VISIBLE
                    }
                }
            }
            // Kind 11 ends the image editor. It returns the saved file path as the result Uri, or
            // a cancelled result when the path is null.
            11 -> {
                val activity = target as EditImageActivity
                val path = value as String?
                (activity.binding.pbEditImageActivityProgress as ProgressBar).visibility = View.INVISIBLE
                // The progress bar is made invisible, not gone, before the activity finishes, so
                // the layout does not shift.
                if (path != null) {
                    val resultIntent = Intent()
                    resultIntent.data = Uri.parse(path)
                    // The path string is parsed into a Uri and placed in the result intent's data,
                    // which the caller reads back as the edited image.
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                } else {
                    // The null path and the success path both call finish, so the editor never
                    // stays open after this emission.
                    activity.setResult(Activity.RESULT_CANCELED)
                    activity.finish()
                }
            }
            // Kind 12 removes the component's own activities observer on the first emission, so
            // this branch runs once per registration.
            12 -> {
                val component = target as DiaryActivitiesComponent
                val data = value as DiaryActivityData?
                component.viewModel.activities.removeObserver(component.activitiesObserver)
                // The lifecycle owner is cast to MainDiaryFragment only on the paths that fall
                // back to the diary component.
                val owner = component.lifecycleOwner
                if (data != null) {
                    val userRepository = component.userRepository
                    // Centres that use the internal booking type show every activity, plus booking
                    // controls if the user may book; other centres see only non-activity items.
                    if (userRepository.getCenterInfo().centerSetting.bookingType == BookingType.ZALNERIX.id) {
                        // The reserve button appears only for users with booking permission, even
                        // when there is nothing to show.
                        if (userRepository.getUserPermissions().canBook) {
                            val button: View = component.binding.reserveButton.itemButtonWithIcon as CardView
                            button.setOnClickListener(component.reserveClickListener)
                            val textView = button.findViewById<TextView>(R.id.tv_text_button_icon)
                            textView.text = component.binding.root.context.getString(R.string.txt_reserve_new_activity)
                            component.binding.reserveButton.root.visibility = View.VISIBLE
                        }
                        // A non-empty list is shown as it is; an empty list shows an encouraging
                        // empty state to users who can book, and switches to the plain diary
                        // component for users who cannot.
                        if (data.isNotEmpty()) {
                            component.binding.contentContainer.visibility = View.VISIBLE
                            component.showActivities(data)
                        } else if (userRepository.getUserPermissions().canBook) {
                            // For the empty state, the title and subtitle are hidden and the empty
                            // card is filled and shown instead.
                            component.binding.contentContainer.visibility = View.VISIBLE
                            component.binding.titleView.visibility = View.GONE
                            component.binding.subtitleView.visibility = View.GONE
                            component.binding.emptyLayout.tvTitle.text =
                                component.binding.root.context.getString(R.string.txt_cheer_come_on)
                            component.binding.emptyLayout.tvSubtitle.text =
                                component.binding.root.context.getString(R.string.txt_still_have_nothing_your_diary)
                            val image = component.binding.emptyLayout.ivDiaryItemBasicDiaryImage
                            Glide.with(image).load(R.drawable.basic_diary).into(image)
                            (component.binding.emptyLayout.cardContainer as MaterialCardView).visibility = View.VISIBLE
                        } else {
                            (owner as MainDiaryFragment).gotoComponent(DiaryComponentEnum.DIARY)
                        }
                    } else {
                        // The result is a new DiaryActivityData, so the emitted data is not
                        // changed by the filtering.
                        val listNotOnlyActivities = DiaryActivityData()
                        val filtered = ArrayList<DiaryActivityDataItem>()
                        for (item in data) {
                            // Items whose action equals the activity action id are dropped; for
                            // example, a list of two activities and one other item keeps only that
                            // one item.
                            if (item.action != DiaryActivityActions.ACTIVITY.id) {
                                filtered.add(item)
                            }
                        }
                        listNotOnlyActivities.addAll(filtered)
                        // If filtering leaves nothing, the screen switches to the plain diary
                        // component instead of showing an empty list.
                        if (listNotOnlyActivities.isNotEmpty()) {
                            component.binding.contentContainer.visibility = View.VISIBLE
                            component.showActivities(listNotOnlyActivities)
                        } else {
                            (owner as MainDiaryFragment).gotoComponent(DiaryComponentEnum.DIARY)
                        }
                    }
                } else {
                    (owner as MainDiaryFragment).gotoComponent(DiaryComponentEnum.DIARY)
                }
            }
            // Kind 13 reloads the diet after a successful save; a false result does nothing.
            13 -> {
                val fragment = target as DietFragment
                val result = value as Boolean
                if (result) {
                    val daySelected =
                        (fragment.binding.selectDateFragmentSelectionCalendar as CalendarWeekSelector).daySelectedString
                    // With no selected day in the week selector, no reload is requested.
                    if (daySelected != null) {
                        fragment.viewModel.getDietApi(daySelected, true)
                    }
                }
            }
            // Kind 15 handles the result of saving a manual weight.
            15 -> {
                val fragment = target as ManualRegisterWeightFragment
                val result = value as Boolean
                if (result) {
                    val navController = fragment.navController
                    val arguments = HealthTestArguments(progressProfileOptionsType = ProgressProfileOptionsType.WEIGING_HISTORY)
                    val directions = ToHealthTestDirections(arguments)
                    val destination = navController.currentDestination
                    // Navigation to the weighing history only happens when the current destination
                    // declares the health-test action.
                    if (destination != null && destination.getAction(R.id.action_to_nav_to_health_test_activity) != null) {
                        navController.navigate(directions)
                    }
                    // The host activity is finished after a success whether or not the navigation
                    // took place.
                    fragment.activity?.finish()
                } else {
                    val data = ResultData()
                    data.title = fragment.getString(R.string.txt_ops)
                    data.subtitle = fragment.getString(R.string.txt_something_didnt_go_well)
                    data.text1 = fragment.getString(R.string.msg_impossible_to_perform_the_action)
                    data.text2 = fragment.getString(R.string.msg_remember_connection_status)
                    data.textButton1 = fragment.getString(R.string.btn_txt_try_again)
                    data.type = TypeResultScreen.DOUBLE_TEXT
                    data.level = LevelResultScreen.ERROR
                    // On failure, the retry button is wired to RetryWeightAction, and the loading
                    // indicator is hidden only after the dialog is shown.
                    data.listener1 = RetryWeightAction(fragment)
                    val dialog = ResultDialog()
                    dialog.data = data
                    dialog.show(fragment.parentFragmentManager, "RESULT_ERROR_MANUAL_WEIGHT")
                    fragment.binding.pbManualRegisterWeightFragmentLoading.visibility = View.GONE
                }
            }
            // Kind 16 receives a pair of a WeighAction and optional WeightData, and branches on
            // the action's enum position.
            16 -> {
                val fragment = target as WeighFragment
                val weightAction = value as Pair<*, *>
                // Position 0 asks the view model to update, 1 passes the pair's second value to
                // the screen, and 2 shows the no-weight dialog; any other position is ignored.
                when ((weightAction.first as WeighAction).ordinal) {
                    0 -> fragment.viewModel.updateWeight()
                    1 -> fragment.updateWeighingData(weightAction.second as WeightData?)
                    2 -> fragment.showDialogThereIsNoWeight()
                }
            }
            // Kind 17 hands the chart data straight to the weight chart, with no null check.
            17 -> {
                val fragment = target as FitQuestFragment
                val chart = fragment.binding.lcFitQuestWeightChart as LineChartExt
                chart.setLineData(value as ChartLineData)
            }
            // Kind 18 fills the PAR-Q list. The spinner is hidden in every case, and a null result
            // shows a long error toast.
            18 -> {
                val fragment = target as ParQFragment
                val data = value as PARQ11TestData?
                fragment.binding.progressBar.visibility = View.GONE
                if (data != null) {
                    val args = fragment.args.value as ParQArgs
                    // The empty flag is given to the header, so the header itself can react to a
                    // test with no questions.
                    val empty = data.listQuestion.isEmpty()
                    // The header sits at position 0, and the questions follow in their original
                    // order, all in one list given to ParQAdapter.
                    val list = arrayListOf<Any?>(ParQHeader(args.title, fragment, empty, null))
                    list.addAll(data.listQuestion)
                    fragment.binding.recyclerView.adapter = ParQAdapter(list)
                    val recyclerView: View = fragment.binding.recyclerView
                    recyclerView.startAnimation(AnimationUtils.loadAnimation(recyclerView.context, R.anim.anim_fade_in))
                    recyclerView.visibility = View.VISIBLE
                } else {
                    Toast.makeText(fragment.context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
                }
            }
            // Kind 19 builds the weighing history adapter on the first emission and updates it on
            // later ones.
            19 -> {
                val fragment = target as WeigingHistoryFragment
                val dataChart = value as Pair<*, *>?
                val adapter = fragment.adapter
                // The first emission creates the adapter even when the value is null, showing a
                // header for the no-data case and an empty list.
                if (adapter == null) {
                    val settings = fragment.viewModel.regionalConfigData.value
                    val args = fragment.args.value as WeighingHistoryArgs
                    // Null chart data means no data: no history rows are added, and the type
                    // defaults to weight.
                    val noData = dataChart == null
                    val header = WeighingHistoryHeader(args.title, fragment, noData, dataChart?.second as ChartLineData?)
                    val list = ArrayList<WeightUnitData>()
                    if (dataChart != null) {
                        list.addAll(fragment.viewModel.weightingHistory)
                    }
                    // When a pair is present, its first element sets the detail type and its
                    // second the chart line data for both the header and the adapter.
                    val type = dataChart?.first as WeightDataDetailsType? ?: WeightDataDetailsType.WEIGHT
                    val lineData = dataChart?.second as ChartLineData?
                    val newAdapter = WeighingHistoryAdapter(
                        list,
                        type,
                        header,
                        lineData,
                        fragment.setSelectedEntryListener,
                        settings,
                    )
                    // The adapter is saved on the fragment, so the next emission takes the update
                    // branch.
                    fragment.adapter = newAdapter
                    fragment.binding.recyclerView.adapter = newAdapter
                    fragment.binding.progressBar.visibility = View.GONE
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                } else if (dataChart != null) {
                    // Later emissions update the existing adapter only when the value is non-null;
                    // a null after the first build leaves the list unchanged.
                    val type = dataChart.first as WeightDataDetailsType
                    val lineData = dataChart.second as ChartLineData
                    // The history list is always read again from the view model, not taken from
                    // the emitted pair.
                    val listData = fragment.viewModel.weightingHistory
                    adapter.setData(type, lineData, listData)
                    fragment.binding.progressBar.visibility = View.GONE
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                }
            }
            // Kind 21 handles a booking result; what happens depends on both the outcome and
            // whether the detail is an appointment booking.
            21 -> {
                val fragment = target as InductionBookingDetailFragment
                val result = value as Boolean
                if (result) {
                    // Only appointment bookings get the success dialog; other action types simply
                    // go back.
                    if (fragment.viewModel.bookingDetail.type == BookingActionType.BOOK_APPOINTMENT) {
                        val data = ResultData()
                        data.title = fragment.getString(R.string.txt_congratulations)
                        data.subtitle = fragment.getString(R.string.txt_booking_completed)
                        data.text1 = fragment.getString(R.string.txt_booking_completed_msg)
                        data.text2 = fragment.getString(R.string.txt_booking_add_diary)
                        data.type = TypeResultScreen.DOUBLE_TEXT
                        data.level = LevelResultScreen.SUCCESS
                        val action = BookingCompletedAction(fragment)
                        data.listener1 = action
                        data.closeAction = action
                        val dialog = ResultDialog()
                        dialog.data = data
                        // The success dialog is shown with an empty tag.
                        dialog.show(fragment.parentFragmentManager, "")
                    } else {
                        // Non-appointment actions go back on success and on failure alike.
                        fragment.activity?.onBackPressed()
                    }
                } else if (fragment.viewModel.bookingDetail.type == BookingActionType.BOOK_APPOINTMENT) {
                    val data = ResultData()
                    data.title = fragment.getString(R.string.txt_ops)
                    data.subtitle = fragment.getString(R.string.txt_something_didnt_go_well)
                    data.text1 = fragment.getString(R.string.txt_cant_reservation)
                    data.text2 = fragment.getString(R.string.txt_cant_reservation_message)
                    data.type = TypeResultScreen.DOUBLE_TEXT
                    data.level = LevelResultScreen.ERROR
                    val dialog = ResultDialog()
                    dialog.data = data
                    dialog.show(fragment.parentFragmentManager, "")
                } else {
                    fragment.activity?.onBackPressed()
                }
            }
            // Kind 22 navigates from the account selector based on the login status; the loading
            // dialog is hidden after every outcome, including the error toast.
            22 -> {
                val fragment = target as AccountSelectorFragment
                val status = value as LoginStatus?
                when (status) {
                    // Every navigation goes through navigateTo, so an action missing from the
                    // current destination is skipped without error.
                    LoginStatus.EMAIL_NOT_VERIFIED ->
                        fragment.navController.navigateTo(R.id.action_selectorAccount_createNewPasswordFragment)
                    LoginStatus.NEED_ACCEPT_USE_AND_PRIVACY_POLICY ->
                        fragment.navController.navigateTo(R.id.action_selectorAccount_termsConditionsFragment)
                    LoginStatus.NEED_TO_FILL_AN_INDUCTION_FORM ->
                        fragment.navController.navigateTo(R.id.action_selectorAccount_inductionQuestionnaireFragment)
                    LoginStatus.OK_NEED_REGISTER_THIS_DEVICE ->
                        fragment.navController.navigateTo(R.id.action_to_sign_up_verify_email)
                    // For OK, the activity finishes even when the home action was not available
                    // from the current destination.
                    LoginStatus.OK -> {
                        fragment.navController.navigateTo(R.id.action_selectorAccount_to_homeActivity)
                        fragment.activity?.finish()
                    }
                    else -> Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                }
                (fragment.loadingDialog.value as LoadingDialog).hide()
            }
            23 -> {
                // Kind 23 reacts only to the induction-form and OK statuses; any other status,
                // null included, leaves the terms screen as it is.
                val fragment = target as TermsConditionsFragment
                val status = value as LoginStatus?
                if (status == LoginStatus.NEED_TO_FILL_AN_INDUCTION_FORM) {
                    fragment.navController.navigateTo(R.id.action_termsConditionsFragment_to_inductionForm)
                } else if (status == LoginStatus.OK) {
                    fragment.navController.navigateTo(R.id.action_termsConditionsFragment_to_homeActivity)
                    fragment.activity?.finish()
                }
            }
            // Kind 24 hides the container whatever value is emitted.
            24 -> {
                val fragment = target as NotificationHistoryFragment
                fragment.binding.containerView.visibility = View.GONE
            }
            // Kinds 26 and 27 are handled by the helper methods above, which keep this switch
            // shorter.
            26 -> bindAppFitData(value)
            27 -> showQuestionnaireForm(value)
            // Kind 28 enables the save button according to the emitted flag, then redraws the
            // language list if its adapter exists.
            28 -> {
                val fragment = target as ChangeLanguageFragment
                val saveButton: View = fragment.binding.btnLanguageFragmentSaveAndQuit as Button
                // The value must be a non-null Boolean, since it is cast directly.
                saveButton.isEnabled = value as Boolean
                fragment.adapter?.notifyDataSetChanged()
            }
            else -> showPasswordUpdateResult(value)
        }
    }

    /**
     * Ignores kind; the target is always a ContentLoader, and the result must be a non-null
     * LoadedContent.
     */
    override fun onSuccess(result: Any?) {
        (target as ContentLoader).onContentLoaded(result as LoadedContent)
    }
}
