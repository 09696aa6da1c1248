/*
 * Routes callbacks from many unrelated listener interfaces to a single target object. Each
 * instance holds a case number and a receiver, and each override casts the receiver and the
 * callback argument to the types that callback expects. Methods shared by several features
 * (onActivityResult, invoke and onChanged) branch on caseId, and any number not listed falls into
 * the final else branch. The two constructor fields are the only state, and they never change. A
 * caseId paired with a receiver of the wrong type fails with a ClassCastException at the first
 * cast rather than being skipped.
 */
package app.callbacks2

import android.content.ClipData
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Display
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputContentInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import animations.ViewAnimations

import centers.CentersOptionsFragment
import centersadapter.CentersAdapter
import centerslayout.ContentMyCenterBinding

import chathub.ChatHubClient

import clickhandlers.ClickHandlers
import clicklisteners.ClickActions
import clicklisteners.ClickCallbacks

import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageActivity
import com.google.android.exoplayer2.q_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnectionState
import com.proyecto.zapopanalcubo.R
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.chat.ui.fragments.MyChatFragment
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment
import com.zalnerix.chat.ui.fragments.VideoCallFragment
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.home.AssistantProgressData
import com.zalnerix.common.entities.api.shop.ProductsRecomended
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import com.zalnerix.diary.ui.MainDiaryFragment
import com.zalnerix.diet.ui.fragments.DietFragment
import com.zalnerix.diet.ui.fragments.DietLOPDFragment
import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment
import com.zalnerix.health.ui.fragments.WeighFragment
import com.zalnerix.health.ui.fragments.WeightDetailsFragment
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import com.zalnerix.healthtest.ui.fragments.bloodpressure.BloodPressureTestFragment
import com.zalnerix.healthtest.ui.fragments.measurements.MeasurementsFragment
import com.zalnerix.healthtest.ui.fragments.strength.StrengthTestFragment
import com.zalnerix.home.HomeActivity

import commonui.SuccessResultHandler

import databinding.HealthTestSnackbarBinding

import dialogs.InfoDialog
import dialogs.InfoDialogData
import dialogs.ResultDialog

import diarycomponents.AssistantDiaryComponent
import app.diary2.ShopDiaryComponent

import diffcallbacks.BloodPressureDiffCallback
import diffcallbacks.HealthTestDiffCallback

import dispatch.a0_2

import health.ActionNavToHealthTestActivity
import health.BluetoothDialogAction
import health.CloseSyncErrorAction
import health.RetrySyncAction

import app.healthtest.adapters.BloodPressureAdapter
import app.healthtest.adapters.MeasurementsAdapter
import healthtestadapters.StrengthAdapter

import healthtestdata.BloodPressureData
import healthtestdata.ResponseMeasurementsTest
import healthtestdata.StrengthTestData

import java.io.Serializable

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import shopadapters.RecommendedProductsAdapter

import videocall.VideoCallGroupEvents

/**
 * caseId is read only by onActivityResult, invoke and onChanged. apply, onSuccess, execute, c, d
 * and onCommitContent ignore it and depend only on the receiver's runtime type. One instance
 * therefore serves every interface whose receiver cast it satisfies.
 */
class CallbackDispatcher(@JvmField val caseId: Int, @JvmField val receiver: Any) :
    InputConnectionCompat.OnCommitContentListener, cc.g_2.b_2, ActivityResultCallback<Any?>,
    c8.a_2.a_3<Any?>, b8.p_2.a_2<Any?, Any?>, v9.n_2.a_2<Any?>,
    com.google.android.exoplayer2.l_2.e_2, w9.k_2.b_2.a_2, cd.b_2,
    Observer<Any?>, Action1<Any?>, fb.e_2<Any?> {

    /**
     * The receiver is the SQL text and o1 is the open database. The caller's statement runs first
     * and the purge runs second, so a row that the first statement pushes to 16 attempts is
     * removed in the same call. Always returns null.
     */
    override fun apply(o1: Any?): Any? {
        val sql = receiver as String
        val db = o1 as SQLiteDatabase
        db.compileStatement(sql).execute()
        // The threshold is inclusive: a row with num_attempts 15 stays and a row with 16 or more
        // is deleted. Any SQLException from either statement propagates to the caller.
        db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
        return null
    }

    /**
     * Only casts and forwards; the handler decides what success means.
     */
    override fun onSuccess(o1: Any?) {
        (receiver as SuccessResultHandler).handle(o1 as sa.c_2)
    }

    /**
     * Passes every element returned by initializer.b.y(), paired with the constant 1, to
     * initializer.c.a in iteration order. An empty result makes no calls. The return value is null
     * in every case.
     */
    override fun execute(): Any? {
        val initializer = receiver as a8.l_2
        for (transportContext in initializer.b.y()) {
            initializer.c.a(transportContext, 1)
        }
        return null
    }

    /**
     * Case 2 handles a camera result for the crop screen; every other caseId is treated as the
     * Bluetooth-enable result for the weighing screen.
     */
    override fun onActivityResult(result: Any?) {
        when (caseId) {
            2 -> {
                val activity = receiver as CropImageActivity
                val isPictureTaken = result as Boolean
                // A false result gives a null uri even if X is set, so a cancelled capture and a
                // missing capture target both take the same exit.
                val uri = if (isPictureTaken) activity.X else null
                if (uri == null) {
                    // 0 is Activity.RESULT_CANCELED, so the caller sees the crop as cancelled.
                    activity.setResult(0)
                    activity.finish()
                } else {
                    // T is stored before loading starts. If V is null, the uri is still stored but
                    // no image is loaded.
                    activity.T = uri
                    activity.V?.setImageUriAsync(uri)
                }
            }
            else -> {
                val fragment = receiver as WeighFragment
                // Checks the adapter state at callback time rather than the result code, so the
                // scale flow continues whenever Bluetooth ended up on, whatever the user chose in
                // the system prompt.
                if (fragment.bluetoothAdapter.isEnabled) {
                    fragment.onBluetoothEnabled()
                } else {
                    val title = fragment.getString(R.string.txt_information_label)
                    val message = fragment.getString(R.string.txt_bascule_bluetooth_message)
                    val buttonText = fragment.getString(R.string.txt_ok)
                    val action = BluetoothDialogAction(fragment)
                    // The dialog's button runs BluetoothDialogAction, which is built around the
                    // same fragment.
                    val dialogData = InfoDialogData(title, message, buttonText, action, 4)
                    val dialog = InfoDialog()
                    dialog.args = dialogData
                    // Shown through the child fragment manager, so the dialog belongs to the
                    // fragment and not the activity. The tag lets other code find it by name.
                    dialog.show(fragment.childFragmentManager, "INFO_PERMISSION_DIALOG")
                }
            }
        }
    }

    /**
     * Everything runs under the proxy's own monitor, so the type check, the list add and the
     * forward happen as one step for any other code that locks the same object.
     */
    override fun c(handler: cd.a_2) {
        val proxy = receiver as zc.b_2
        synchronized(proxy) {
            // The handler is also added to proxy.c only while proxy.b is a cd.c_2. In every case
            // it is then passed to proxy.b.c.
            if (proxy.b is cd.c_2) {
                proxy.c.add(handler)
            }
            proxy.b.c(handler)
        }
    }

    /**
     * Derives two nanosecond durations from the display refresh rate. At 60 Hz, k = 1e9 / 60 =
     * 16,666,666 after truncation, and l = 16,666,666 * 80 / 100 = 13,333,332.
     */
    override fun d(display: Display?) {
        val helper = receiver as w9.k_2
        if (display != null) {
            helper.k = (1.0E9 / display.refreshRate).toLong()
            // Multiplies before dividing so integer division loses less; dividing by 100 first
            // would drop the low digits before scaling.
            helper.l = helper.k * 80L / 100L
        } else {
            // A null display is logged as a warning rather than thrown, so frame release continues
            // with unset durations.
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Marks both durations as unknown
            helper.k = -9223372036854775807L
            helper.l = -9223372036854775807L
        }
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and hands it to the
     * view's receive-content pipeline. Returns true only when the view consumes all of it.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = receiver as View
        // Shadows the parameter so a replacement bundle can be assigned without touching the
        // caller's reference.
        var opts = opts
        val sdk = Build.VERSION.SDK_INT

        // Flag 1 asks for read permission on the content URI
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                // A failed permission request returns false at once, so the view never receives a
                // URI it cannot read.
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }

            // The platform InputContentInfo class exists from API 25, and the enclosing check
            // guarantees that level here.
            val info = inputContentInfo.unwrap() as InputContentInfo
            // Bundle(opts) copies the caller's extras, so the added key never appears in the
            // bundle the input method passed in. A null bundle becomes an empty one.
            opts = if (opts == null) {
                Bundle()
            } else {
                Bundle(opts)
            }

            // Receivers of the content can read the platform object back under this key, for
            // example to release the permission later.
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }

        // Builds a one-item clip whose MIME description comes from the input method and whose
        // single item is the content URI.
        val clip = ClipData(
            inputContentInfo.description,
            ClipData.Item(inputContentInfo.contentUri)
        )

        // Source 2 is the input method; the builder picks the API 31 implementation itself
        val builder = ContentInfoCompat.Builder(clip, 2)

        // linkUri may be null; the builder accepts that and the content then carries no link.
        builder.setLinkUri(inputContentInfo.linkUri)
        builder.setExtras(opts)
        // performReceiveContent returns whatever part was not consumed. Null means everything was
        // taken, giving true; any remainder gives false.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    override fun invoke(o1: Any?) {
        when (caseId) {
            // In cases 5 and 6 the receiver is the value and o1 is the listener it goes to, so one
            // dispatcher can be applied to any number of listeners in turn.
            5 -> {
                val playbackInfo = receiver as a0_2
                val listener = o1 as com.google.android.exoplayer2.v_2.b_2
                listener.l(playbackInfo.m)
            }
            6 -> {
                val mediaItem = receiver as q_2
                val listener = o1 as com.google.android.exoplayer2.v_2.b_2
                listener.B(mediaItem)
            }
            // Case 8 ignores the receiver and acts on o1 alone.
            8 -> {
                (o1 as g8.l_2).d0()
            }
            else -> {
                // Any caseId other than 5, 6 or 8 is treated as a hub message for the chat client.
                val connection = receiver as ChatHubClient
                val message = o1 as JsonObject
                try {
                    // The Gson object is re-serialised and parsed with org.json so getString can
                    // be used. A malformed payload is caught below.
                    val result = JSONObject(message.toString())
                    // Defaults to DISCONNECTED whenever the hub connection or its state is null.
                    var state = HubConnectionState.DISCONNECTED.toString()

                    val hubConnection = connection.hubConnection
                    if (hubConnection != null) {
                        val connectionState = hubConnection.connectionState
                        if (connectionState != null) {
                            state = connectionState.name
                        }
                    }

                    // The status is stored before connectionId is read. A message without that key
                    // throws JSONException after the status has already been updated, and the
                    // listener is not called.
                    connection.connectionStatus = state
                    val connectionId = result.getString("connectionId")
                    // A null listener means the id is read and then dropped.
                    connection.listener?.onConnectionId(connectionId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * LiveData observer body, chosen by caseId. Any unlisted number falls to the home-activity
     * branch, which expects a Boolean.
     */
    override fun onChanged(o1: Any?) {
        when (caseId) {
            11 -> {
                val fragment = receiver as MyChatFragment
                val isScrollDown = o1 as Boolean

                // With no adapter attached, neither the flag nor the following call happens. The
                // flag is set first, so anything that call triggers already sees the new value.
                fragment.chatAdapter?.let {
                    it.isScrollDown = isScrollDown
                    it.a.d(0, 1, false)
                }
            }
            // A null DTO returns immediately, so no navigation takes place.
            12 -> {
                val fragment = receiver as ScheduledVideoCallFragment
                val dto = o1 as ScheduledVideoCallDataAccessDto?
                dto ?: return

                val navController = fragment.navController
                val token = dto.accessToken
                val roomCallId = dto.identity
                // Navigation continues only when e() and then h(...) for this action both return
                // non-null; otherwise the method returns without navigating.
                navController.e()
                    ?.h(R.id.action_scheduled_video_call_fragment_to_video_call_activity)
                    ?: return
                // isOneToOne is always false on this path. The token and room id are copied from
                // the DTO unchanged, even when null.
                val args = Bundle().apply {
                    putBoolean("isOneToOne", false)
                    putString("roomToken", token)
                    putString("roomId", roomCallId)
                }
                navController.i(
                    R.id.action_scheduled_video_call_fragment_to_video_call_activity,
                    args,
                    null)
            }
            13 -> {
                val fragment = receiver as VideoCallFragment
                // Any emission closes the host activity; a fragment without an activity does
                // nothing.
                fragment.activity?.finish()
            }
            14 -> {
                val videoCallGroupFragment = receiver as VideoCallGroupFragment
                val setTrackEvent = o1 as VideoCallGroupEvents.TrackEvent
                val track = setTrackEvent.track

                // Ordinals 0, 1 and 2 select the primary, secondary and tertiary view. Any other
                // ordinal leaves the track's sinks as they were.
                when (setTrackEvent.type.ordinal) {
                    0 -> {
                        // The track is detached from all three views before being attached to one,
                        // so it renders in only one place. removeSink errors are ignored, so a
                        // view that never had the sink does not stop the attach.
                        try {
                            track.removeSink(videoCallGroupFragment.binding.primaryVideoView)
                            track.removeSink(videoCallGroupFragment.binding.tertiaryVideoView)
                            track.removeSink(videoCallGroupFragment.binding.secondaryVideoView)
                        } catch (e: Exception) {
                        }
                        track.addSink(videoCallGroupFragment.binding.primaryVideoView)
                    }
                    1 -> {
                        try {
                            track.removeSink(videoCallGroupFragment.binding.tertiaryVideoView)
                            track.removeSink(videoCallGroupFragment.binding.secondaryVideoView)
                            track.removeSink(videoCallGroupFragment.binding.primaryVideoView)
                        } catch (e: Exception) {
                        }
                        track.addSink(videoCallGroupFragment.binding.secondaryVideoView)
                    }
                    2 -> {
                        try {
                            track.removeSink(videoCallGroupFragment.binding.tertiaryVideoView)
                            track.removeSink(videoCallGroupFragment.binding.secondaryVideoView)
                            track.removeSink(videoCallGroupFragment.binding.primaryVideoView)
                        } catch (e: Exception) {
                        }
                        track.addSink(videoCallGroupFragment.binding.tertiaryVideoView)
                    }
                }
            }
            17 -> {
                val centersOptionsFragment = receiver as CentersOptionsFragment
                val centersDataList = o1 as ArrayList<CentersData>

                (centersOptionsFragment.binding.loadingViewOverlay as FrameLayout).visibility = View.GONE
                centersOptionsFragment.centerSelected = centersOptionsFragment.viewModel.getCurrentCenter()
                // getCurrentCenter() must return a non-null center here; the id is used to mark
                // the current item in the adapter.
                val currentCenterId = centersOptionsFragment.centerSelected!!.id

                // Create list center and get selected position (-1 when not found or on error)
                val listCentersHome = centersDataList
                val centersViewModel = centersOptionsFragment.viewModel
                // The index is searched in the repository's stored list, not in the emitted list
                // given to the adapter. With stored ids [4, 9, 12] and current id 9 the position
                // is 1. An absent id gives -1, and an exception reports through onError and also
                // leaves -1.
                var positionSelectorCenter = -1
                try {
                    val selectedCenterId = centersViewModel.getCurrentCenter().id
                    val storedCenters = centersViewModel.centersRepository.getCenters()
                    for (index in 0 until storedCenters.size) {
                        if (selectedCenterId == storedCenters[index].id) {
                            positionSelectorCenter = index
                            break
                        }
                    }
                } catch (e: Exception) {
                    centersViewModel.onError(e)
                }

                val centersAdapter = CentersAdapter(
                    listCentersHome,
                    centersOptionsFragment,
                    currentCenterId,
                    positionSelectorCenter
                )
                // The adapter is kept on the fragment as well as on the RecyclerView, so other
                // fragment code can reach it.
                centersOptionsFragment.centersAdapter = centersAdapter
                ((centersOptionsFragment.binding.contentMyCenter as ContentMyCenterBinding)
                    .listSelectorMyCenter as RecyclerView).adapter = centersAdapter
                // The fade-in starts only after the adapter is set, so the list animates in with
                // its rows already bound.
                ViewAnimations.startAnimation(
                    (centersOptionsFragment.binding.contentMyCenter as ContentMyCenterBinding)
                        .listSelectorMyCenter as RecyclerView,
                    "binding.contentMyCenter.listSelectorMyCenter",
                    R.anim.anim_fade_in,
                    0
                )
            }
            18 -> {
                // Handles recommended products for the shop diary card. Non-null data shows the
                // list, and null shows a marketplace placeholder.
                val fragment = receiver as ShopDiaryComponent
                val products = o1 as ProductsRecomended?
                fragment.diaryViewModel.productsRecommended.i(fragment.productsObserver)

                if (products != null) {
                    with(fragment.binding) {
                        loadingCard.isVisible = false
                        (marketPlaceYogaPlacerholder.cardSocialHomeMp as MaterialCardView).isVisible = false
                        // Clears any root click handler, so the card is not clickable once it
                        // shows products.
                        root.setOnClickListener(null)
                        with(listProductsRecomended) {
                            setHasFixedSize(true)
                            val productsCount = products.productsRecommended?.size!!
                            // In a horizontal GridLayoutManager the span count is the number of
                            // rows. Five products give two rows and two products give one row; the
                            // switch happens at 3.
                            layoutManager = if (productsCount >= 3) {
                                GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
                            } else {
                                GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
                            }
                            adapter = RecommendedProductsAdapter(products.productsRecommended!!, fragment)
                        }
                        listProductsRecomended.isVisible = true
                    }
                } else {
                    // Null data hides the list and fills the placeholder with fixed texts and a
                    // bundled drawable loaded through Glide.
                    with(fragment.binding) {
                        loadingCard.isVisible = false
                        listProductsRecomended.isVisible = false
                        marketPlaceYogaPlacerholder.txtMarketPlaceDescription.text =
                            root.context.getString(R.string.txt_marketplace_label)
                        marketPlaceYogaPlacerholder.txtMarketPlaceExplication.text =
                            root.context.getString(R.string.txt_marketplace_description)
                        val imgMarketPlace = marketPlaceYogaPlacerholder.imgMarketPlace
                        Glide.with(imgMarketPlace).load(R.drawable.wellness_store)
                            .into(imgMarketPlace)
                        (marketPlaceYogaPlacerholder.cardSocialHomeMp as MaterialCardView).isVisible = true
                    }
                }
            }
            19 -> {
                // Shows the assistant progress card when data arrives and hides the whole diary
                // section when it is null.
                val homeFragment = receiver as AssistantDiaryComponent
                val assistantProgressData = o1 as AssistantProgressData?

                homeFragment.diaryViewModel.assistantProgress.i(homeFragment.assistantObserver)

                if (assistantProgressData != null) {
                    // With percentageProgress 75, completedTasks 3 and totalTasks 4, the card
                    // shows "75%", a subtitle formatted with 3 and 4, and a progress bar at 75.
                    with(homeFragment.binding) {
                        loadingCard.isVisible = false
                        (containerAssistantCard.tvCardAssistantPercentage as TextView).text =
                            "${assistantProgressData.percentageProgress}%"
                        (containerAssistantCard.tvCardAssistantSubtitle as TextView).text =
                            root.context.getString(
                                R.string.txt_assistant_jobs_completed,
                                assistantProgressData.completedTasks,
                                assistantProgressData.totalTasks
                            )
                        (containerAssistantCard.progressPercentage as ContentLoadingProgressBar).progress =
                            assistantProgressData.percentageProgress
                        root.setOnClickListener(ClickCallbacks(13, homeFragment))
                        (containerAssistantCard.cardAssistantJobs as CardView).isVisible = true
                    }
                }

                // Null data asks the owning diary fragment to remove the assistant component. This
                // requires the owner to be a MainDiaryFragment.
                if (assistantProgressData == null) {
                    (homeFragment.owner as MainDiaryFragment).hideDiaryComponent(DiaryComponentEnum.ASSISTANT)
                }

            }
            20 -> {
                val fragment = receiver as DietFragment
                // Expects a Pair of a success flag and a diet id held as any Number; toInt()
                // accepts both Int and Long.
                val responseServer = o1 as Pair<*, *>

                when (responseServer.first as Boolean) {
                    true -> {
                        val currentDayCalendar =
                            (fragment.binding.calendarWeekSelector as CalendarWeekSelector).daySelectedString
                        // No selected day string means no update is started.
                        if (currentDayCalendar != null) {
                            val dietViewModel = fragment.viewModel
                            val dietId = (responseServer.second as Number).toInt()
                            // The tab index and day are read on the main thread before launching,
                            // so the coroutine works with the values at the moment of emission.
                            val indexOptionDiet = (fragment.binding.tabLayout as TabLayout).selectedTabPosition
                            GlobalScope.launch {
                                dietViewModel.updateDiet(dietId, currentDayCalendar, indexOptionDiet)
                            }
                        }
                    }

                    // On failure, loading is hidden, the adapter's i() is called and a long error
                    // toast is shown; nothing is retried.
                    false -> {
                        fragment.loadingView?.isVisible = false
                        fragment.dietAdapter?.i()
                        Toast.makeText(
                            fragment.context,
                            R.string.txt_generic_error_message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            21 -> {
                val dietLOPD = receiver as DietLOPDFragment
                val responseTodayRequest = o1 as DietTodayData?

                if (responseTodayRequest != null) {
                    // Codes 6004 and 6005 go to either diet generation or the empty-diet state,
                    // depending on args.generateDiet. Every other code, including none, navigates
                    // to the diet screen.
                    when (responseTodayRequest.codeError) {
                        6004, 6005 -> {
                            val dietLOPDArgs = dietLOPD.args
                            if (dietLOPDArgs.generateDiet) {
                                val navController = dietLOPD.navController
                                val args = Bundle()
                                // Navigation to generation goes ahead only if e() and h(...) both
                                // return non-null; otherwise the method returns without showing
                                // the empty state.
                                navController.e()?.h(R.id.action_to_generate_diet)
                                    ?: return
                                navController.i(R.id.action_to_generate_diet, args, null)
                            } else {
                                with(dietLOPD.binding) {
                                    (containerLOPD as FrameLayout).isVisible = false
                                    val titleEmptyDiet =
                                        dietLOPD.getString(R.string.txt_not_diet)
                                    val descriptionEmptyDiet =
                                        dietLOPD.getString(R.string.txt_contract_diet_message)
                                    dietLOPD.showEmptyDiet(titleEmptyDiet, descriptionEmptyDiet)
                                }
                            }
                        }
                        else -> {
                            val navController = dietLOPD.navController
                            navController.e()?.h(R.id.action_to_dietFragment) ?: return
                            val args = Bundle()

                            // The key is written with the putter that matches how DietViewData is
                            // declared. If it is neither Parcelable nor Serializable, the bundle
                            // has no "dietDay" key at all.
                            when {
                                Parcelable::class.java.isAssignableFrom(DietViewData::class.java) -> {
                                    args.putParcelable("dietDay", null)
                                }
                                Serializable::class.java.isAssignableFrom(DietViewData::class.java) -> {
                                    args.putSerializable("dietDay", null)
                                }
                            }
                            navController.i(
                                R.id.action_to_dietFragment,
                                args,
                                null)
                        }
                    }
                } else {
                    // A null response produces the same empty-diet screen as codes 6004 and 6005
                    // without generateDiet.
                    with(dietLOPD.binding) {
                        (containerLOPD as FrameLayout).isVisible = false
                        val titleEmptyDiet =
                            dietLOPD.getString(R.string.txt_not_diet)
                        val descriptionEmptyDiet =
                            dietLOPD.getString(R.string.txt_contract_diet_message)
                        dietLOPD.showEmptyDiet(titleEmptyDiet, descriptionEmptyDiet)
                    }
                }
            }
            22 -> {
                val externalActivityFragment = receiver as ExternalActivityFragment
                val isExternalActivityPost = o1 as Boolean
                // True closes the activity. False keeps the screen open and shows a short error
                // toast, so the user can try again.
                when (isExternalActivityPost) {
                    true -> {
                        externalActivityFragment.activity?.finish()
                    }
                    false -> {
                        Toast.makeText(
                            externalActivityFragment.requireContext(),
                            R.string.txt_generic_error_message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            24 -> {
                val weightDetailsFragment = receiver as WeightDetailsFragment
                val isSendData = o1 as Boolean

                with(weightDetailsFragment.loadingDialog) {
                    // The dialog is dismissed first on both outcomes; a null dialog is skipped.
                    this?.dismiss()
                }

                when (isSendData) {
                    true -> {
                        val navControllerHealthTest = weightDetailsFragment.navController
                        val args = HealthTestArguments(
                            typeHealthTest = ProgressProfileOptionsType.WEIGING_HISTORY,
                        )
                        val action = ActionNavToHealthTestActivity(args)
                        // Navigation to the weighing history happens only when the action resolves
                        // from the current destination. The activity is finished either way.
                        if (navControllerHealthTest.e()
                                ?.h(R.id.action_nav_to_health_test_activity) != null
                        ) {
                            navControllerHealthTest.k(action)
                        }
                        weightDetailsFragment.activity?.finish()
                    }
                    // On failure a non-cancelable result dialog forces a choice: retry through
                    // RetrySyncAction or close through CloseSyncErrorAction.
                    false -> {
                        val resultData = ResultData().apply {
                            title = weightDetailsFragment.getString(R.string.txt_ops)
                            subtitle =
                                weightDetailsFragment.getString(R.string.txt_something_didnt_go_well)
                            text1 = weightDetailsFragment.getString(R.string.txt_not_sync_data_weight)
                            text2 = weightDetailsFragment.getString(R.string.txt_not_sync_data_weight_msg)
                            textButton1 = weightDetailsFragment.getString(R.string.btn_txt_try_again)
                            type = TypeResultScreen.DOUBLE_TEXT
                            level = LevelResultScreen.ERROR
                            cancelable = false
                            listener1 = RetrySyncAction(weightDetailsFragment)
                            closeAction = CloseSyncErrorAction(weightDetailsFragment)
                        }

                        ResultDialog().apply {
                            args = resultData
                            Y1(weightDetailsFragment.childFragmentManager, "dialog error sync")
                        }
                    }
                }
            }
            25 -> {
                val healthTestActivity = receiver as HealthTestActivity
                val isOpenSnackBarsInfo = o1 as Boolean

                // Only true does anything. False neither hides nor resets the snackbar.
                if (isOpenSnackBarsInfo) {
                    with(healthTestActivity.binding) {
                        val containerSnackBar = containerSnackBackInfo as HealthTestSnackbarBinding
                        (containerSnackBar.btnOpenContainerSnack as AppCompatImageView).setOnClickListener(
                            ClickCallbacks(19, healthTestActivity)
                        )
                        (containerSnackBar.btnCloseSnack as Button).setOnClickListener(
                            ClickActions(18, healthTestActivity)
                        )
                        (containerSnackBar.tvDetailsInfo as TextView).setOnClickListener(
                            ClickHandlers(19, healthTestActivity)
                        )

                        with(containerSnackBar) {
                            val argsTypeHealthTest = healthTestActivity.args
                            // Sets title and description for each known test type. FQ_SCORE gets
                            // an empty description, and any other type keeps whatever text the
                            // layout already had.
                            when (argsTypeHealthTest.arguments.typeHealthTest) {
                                ProgressProfileOptionsType.MEASUREMENTS -> {
                                    (txtItemTestTitle as TextView).text =
                                        healthTestActivity.getString(R.string.txt_measurements_snack_title)
                                    (txtItemTestDescription as TextView).text =
                                        healthTestActivity.getString(R.string.txt_explanation_measurements_test)
                                }
                                ProgressProfileOptionsType.ROCKPORT_TEST -> {
                                    (txtItemTestTitle as TextView).text =
                                        healthTestActivity.getString(R.string.txt_rockport_snack_title)
                                    (txtItemTestDescription as TextView).text =
                                        healthTestActivity.getString(R.string.txt_explanation_rockport_test)
                                }
                                ProgressProfileOptionsType.COOPER_TEST -> {
                                    (txtItemTestTitle as TextView).text =
                                        healthTestActivity.getString(R.string.txt_cooper_snack_title)
                                    (txtItemTestDescription as TextView).text =
                                        healthTestActivity.getString(R.string.txt_explanation_cooper_test)
                                }
                                ProgressProfileOptionsType.FLEXIBILITY_TEST -> {
                                    (txtItemTestTitle as TextView).text =
                                        healthTestActivity.getString(R.string.txt_flexibility_snack_title)
                                    (txtItemTestDescription as TextView).text =
                                        healthTestActivity.getString(R.string.txt_explanation_flexibility_test)
                                }
                                ProgressProfileOptionsType.VO2_TEST -> {
                                    (txtItemTestTitle as TextView).text =
                                        healthTestActivity.getString(R.string.txt_vo2_snack_title)
                                    (txtItemTestDescription as TextView).text =
                                        healthTestActivity.getString(R.string.txt_explanation_vo2_test)
                                }
                                ProgressProfileOptionsType.STRENGTH_TEST -> {
                                    (txtItemTestTitle as TextView).text =
                                        healthTestActivity.getString(R.string.txt_strength_snack_title)
                                    (txtItemTestDescription as TextView).text =
                                        healthTestActivity.getString(R.string.txt_explanation_strength_test)
                                }
                                ProgressProfileOptionsType.BLOOD_PRESSURE -> {
                                    (txtItemTestTitle as TextView).text =
                                        healthTestActivity.getString(R.string.txt_blood_pressure_snack_title)
                                    (txtItemTestDescription as TextView).text =
                                        healthTestActivity.getString(R.string.txt_explanation_blood_pressure_test)
                                }
                                ProgressProfileOptionsType.FQ_SCORE -> {
                                    (txtItemTestTitle as TextView).text =
                                        healthTestActivity.getString(R.string.txt_fit_quest_snack_title)
                                    (txtItemTestDescription as TextView).text = ""
                                }
                                else -> {
                                    /* Nothing here */
                                }
                            }
                        }

                        containerSnackBar.root.apply {
                            // The slide-up animation starts on the same frame the view becomes
                            // visible, so it animates in rather than appearing and then moving.
                            startAnimation(
                                AnimationUtils.loadAnimation(context, R.anim.anim_bottom_up)
                            )
                            isVisible = true
                        }
                    }
                }
            }
            26 -> {
                val bloodPressureTestFragment = receiver as BloodPressureTestFragment
                val dataResponse = o1 as BloodPressureData?
                with(bloodPressureTestFragment.binding) {
                    // Loading is hidden on every emission, including null.
                    loadingCard.isVisible = false
                }
                // isSuccess becomes true only inside the non-null branch, so a null response is
                // the only way to reach the error toast.
                var isSuccess = false
                dataResponse?.let {
                    val bloodPressureTestViewModel = bloodPressureTestFragment.viewModel
                    val dataBloodPressure = it.info
                    // An empty values map still builds the adapter; the diff callback receives the
                    // empty flag instead.
                    val isEmptyData = dataBloodPressure.values.isEmpty()
                    val mapper = bloodPressureTestViewModel.mapper
                    val diffUtil =
                        BloodPressureDiffCallback(
                            mapper,
                            bloodPressureTestFragment,
                            isEmptyData,
                            it.imcData
                        )
                    with(bloodPressureTestFragment.binding) {
                        rvBloodPressureTestInfo.adapter =
                            BloodPressureAdapter(diffUtil, dataBloodPressure)
                        ViewAnimations.startAnimation(
                            rvBloodPressureTestInfo,
                            "binding.rvBloodPressureTest",
                            R.anim.anim_fade_in,
                            0
                        )
                        isSuccess = true
                    }

                }
                if (!isSuccess) {
                    Toast.makeText(
                        bloodPressureTestFragment.context,
                        R.string.txt_generic_error_message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            27 -> {
                val measurementsFragment = receiver as MeasurementsFragment
                val responseMeasurementsTest = o1 as ResponseMeasurementsTest?
                val settingGymData = measurementsFragment.sharedViewModel.preferences.getRegionalConfiguration()
                val measurementsTestViewModel = measurementsFragment.measurementsViewModel
                // isEmptyData is true when the response is null, its info is null, or info is
                // empty.
                val isEmptyData = responseMeasurementsTest?.info?.isEmpty() ?: true
                val dataMeasurementsImc = responseMeasurementsTest?.dataMeasurementsImc
                val diffCallbackListItems = HealthTestDiffCallback(
                    measurementsTestViewModel.mapper,
                    measurementsFragment,
                    isEmptyData,
                    dataMeasurementsImc
                )
                val adapterInfo = measurementsFragment.measurementsAdapter
                // The first emission creates and attaches the adapter, even for a null response,
                // and hides the empty layout. Later emissions reuse that adapter and update its
                // data in place.
                when (adapterInfo) {
                    null -> {
                        val adapterMeasurements =
                            MeasurementsAdapter(
                                settingGymData.centimetersText,
                                settingGymData.centimetersText != "cm",
                                diffCallbackListItems,
                                responseMeasurementsTest
                            )
                        measurementsFragment.measurementsAdapter = adapterMeasurements
                        measurementsFragment.binding.rvTestInfo.adapter = adapterMeasurements
                        measurementsFragment.binding.llEmptyTest.isVisible = false
                        ViewAnimations.startAnimation(
                            measurementsFragment.binding.rvTestInfo,
                            "binding.rvMeasurementsInfo",
                            R.anim.anim_fade_in,
                            0
                        )
                    }
                    else -> {
                        // A null response after the adapter exists is ignored and the old rows
                        // stay. The diff callback built above is used only when the adapter is
                        // first created.
                        if (responseMeasurementsTest != null) {
                            // info is cleared and refilled rather than replaced, so the adapter
                            // keeps the same list object. If data is null, no fields change, but
                            // i() is still called.
                            adapterInfo.data?.run {
                                info?.clear()
                                info?.addAll(responseMeasurementsTest.info)
                                lastTestCompleted =
                                    responseMeasurementsTest.lastTestCompleted
                                basicCredentialsUserData =
                                    responseMeasurementsTest.basicCredentialsUserData
                                dataMeasurementsImc =
                                    responseMeasurementsTest.dataMeasurementsImc
                            }
                            adapterInfo.i()
                        }
                    }
                }
            }
            28 -> {
                val strengthTestFragment = receiver as StrengthTestFragment
                val strengthItemData = o1 as StrengthTestData?
                val settingGymData = strengthTestFragment.sharedViewModel.preferences.getRegionalConfiguration()
                val strengthTestViewModel = strengthTestFragment.strengthViewModel
                val isEmptyData = strengthItemData?.info?.isEmpty() ?: true
                val dataMeasurementsImc = strengthItemData?.dataMeasurementsImc
                val diffCallbackListItems = HealthTestDiffCallback(
                    strengthTestViewModel.mapper,
                    strengthTestFragment,
                    isEmptyData,
                    dataMeasurementsImc
                )
                // Same first-create, then update-in-place flow as the measurements case, with the
                // strength adapter and the regional weight label.
                val adapterInfo = strengthTestFragment.strengthAdapter
                when (adapterInfo) {
                    null -> {
                        val adapterStrength =
                            StrengthAdapter(
                                settingGymData.centimetersText != "cm",
                                settingGymData.kilogramsText,
                                diffCallbackListItems,
                                strengthItemData
                            )
                        strengthTestFragment.strengthAdapter = adapterStrength
                        strengthTestFragment.binding.rvTestInfo.adapter = adapterStrength
                        strengthTestFragment.binding.llEmptyTest.isVisible = false
                        ViewAnimations.startAnimation(
                            strengthTestFragment.binding.rvTestInfo,
                            "binding.rvStrengthInfo",
                            R.anim.anim_fade_in,
                            0
                        )
                    }
                    else -> {
                        if (strengthItemData != null) {
                            // Fields are copied into the existing data object and then i() is
                            // called. A null emission after the first is ignored.
                            adapterInfo.data?.run {
                                info?.clear()
                                info?.addAll(strengthItemData.info)
                                lastTestCompleted = strengthItemData.lastTestCompleted
                                basicCredentialsUserData = strengthItemData.basicCredentialsUserData
                                dataMeasurementsImc = strengthItemData.dataMeasurementsImc
                            }
                            adapterInfo.i()
                        }
                    }
                }
            }
            else -> {
                // Every caseId not listed above lands here, so o1 must be a Boolean and the
                // receiver a HomeActivity.
                val homeActivity = receiver as HomeActivity
                val hasChatNotification = o1 as Boolean

                // The badge color is set only when the flag is true; false leaves the color as it
                // was.
                if (hasChatNotification) {
                    val badge = (homeActivity.binding.containerSnackBackInfo as BottomNavigationView)
                        .a(R.id.action_chat)
                    val badgeColor = y2.a_2.b(homeActivity, R.color.status_red)
                    val badgeState = badge.A
                    badgeState.a.x = badgeColor
                    badgeState.b.x = badgeColor
                    // The final call runs for both values and passes the flag through.
                    badge.g()
                }
                (homeActivity.binding.containerSnackBackInfo as BottomNavigationView)
                    .a(R.id.action_chat).h(hasChatNotification)
            }
        }
    }
}
