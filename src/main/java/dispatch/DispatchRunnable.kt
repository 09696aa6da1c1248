/*
 * Packs many small deferred actions into one Runnable, picking the action by the integer type and
 * casting subject and argument to what that action expects. Callers must pair each type with
 * matching objects, because a mismatch shows up as a ClassCastException inside run. Types 0
 * through 9 have their own branches, and every other value falls through to the VideoSource
 * branch. The runnable keeps no state beyond its three constructor values.
 */
package dispatch

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.platform.z_2

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.components.VideoCallComponent
import com.zalnerix.chat.ui.fragments.MyChatFragment
import com.zalnerix.common.entities.uimodel.chat.RoomActive
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment

import java.util.concurrent.CountDownLatch


import tvi.webrtc.EglRenderer
import tvi.webrtc.VideoFrame
import tvi.webrtc.VideoSource

import booking.BookingWorkoutViewModel

import events.EventPayload
import events.EventSubscriber
import mediautil.MediaLog
import app.chat.nav.MyChatRoomLambda
import app.chat.nav.HideVideoCallLambda
import shop2.ShopSearchCoroutine
import video.VideoEvents
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DispatchRunnable(
    val type: Int,
    val subject: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val player = subject as com.google.android.exoplayer2.l_2
                val message = argument as com.google.android.exoplayer2.w_2?
                try {
                    // A playback failure is logged and rethrown unchecked, so it propagates out of
                    // run instead of being swallowed.
                    com.google.android.exoplayer2.l_2.b(message)
                } catch (e: ExoPlaybackException) {
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
                return
            }

            1 -> {
                val dispatcher = subject as com.google.android.exoplayer2.audio.a_2.a_3
                val format = argument as String?
                dispatcher.b.C(format)
            }

            2 -> {
                val dispatcher = subject as com.google.android.exoplayer2.audio.a_2.a_3
                val exception = argument as Exception?
                dispatcher.b.U(exception)
            }

            3 -> {
                val eventDispatcher = subject as DefaultDrmSessionManager.c_2
                val format = argument as com.google.android.exoplayer2.m_2?
                val defaultDrmSessionManager = eventDispatcher.`this$0`
                // Work happens only when the manager's p is nonzero and the dispatcher's y is
                // false; otherwise the call does nothing. t must already be set here, since !!
                // throws on null.
                if (defaultDrmSessionManager.p != 0 && !eventDispatcher.y) {
                    val playbackLooper = defaultDrmSessionManager.t!!
                    val b = defaultDrmSessionManager.d(
                        playbackLooper,
                        eventDispatcher.w,
                        format,
                        false
                    )
                    // The result of d is stored on the dispatcher before the dispatcher is added
                    // to the manager's n collection.
                    eventDispatcher.x = b
                    defaultDrmSessionManager.n.add(eventDispatcher)
                }
            }

            4 -> {
                val model = subject as BookingWorkoutViewModel
                val runnable = argument as Runnable?
                synchronized(model.lock) {
                    if (model.isClosed) {
                        return
                    }

                    // The action runs only when the pending count drops exactly to zero
                    model.pendingCount--
                    when {
                        // Example: with pendingCount 2, the first dispatch leaves 1 and does
                        // nothing. The second reaches 0 and runs the action, and a third would
                        // reach -1 and fail the model.
                        model.pendingCount > 0 -> {}
                        model.pendingCount < 0 -> {
                            val illegalStateException = IllegalStateException()
                            model.fail(illegalStateException)
                            return
                        }

                        else -> {
                            // onCountdownFinished is called before the action, so it runs even if
                            // the action then throws.
                            model.onCountdownFinished()

                            try {
                                runnable!!.run()
                            } catch (emptyError: IllegalStateException) {
                                model.fail(emptyError)
                            } catch (e: Exception) {
                                model.fail(IllegalStateException(e))
                            }
                        }
                    }
                }
            }

            5 -> {
                val dispatcher = subject as VideoEvents.Dispatcher
                val str = argument as String?
                dispatcher.listener.onEvent(str)
            }

            6 -> {
                val entry = subject as Map.Entry<*, *>
                // Only the entry's key is used, as the subscriber, and the entry's value is
                // ignored.
                val invocation = argument as EventPayload?
                (entry.key as EventSubscriber).onEvent(invocation)
            }

            7 -> {
                val activity = subject as MyChatFragment
                val room = argument as RoomActive
                val binding = activity.binding
                (binding.image as VideoCallComponent).setConfigComponent(
                    VideoCallComponent.VideoCallConfig(
                        room.completeName,
                        room.urlPhoto,
                        room.idRoom,
                        MyChatRoomLambda(activity, room),
                        HideVideoCallLambda(activity, room)
                    )
                )
                val bnd = activity.binding
                // The slide-in animation plays only when the card is hidden, so repeated
                // dispatches while it is shown just refresh its config.
                if (bnd.cardVideocallComponent.visibility == View.GONE) {
                    bnd.cardVideocallComponent.startAnimation(
                        AnimationUtils.loadAnimation(
                            bnd.cardVideocallComponent.context,
                            R.anim.anim_top_up
                        )
                    )
                    bnd.cardVideocallComponent.visibility = View.VISIBLE
                }
            }

            8 -> {
                val activity = subject as CategoriesShopFragment
                val query = argument as String

                val binding = activity.binding

                val currentLayoutManager = binding.rvPlayerDetails.layoutManager
                // Saves the layout manager's state into recyclerState before the list content
                // changes; the saved state is null if no layout manager is set.
                activity.recyclerState = currentLayoutManager?.onSaveInstanceState()

                // The soft keyboard is hidden only when the fragment still has a view, since the
                // window token comes from it.
                activity.view?.let { view ->
                    val imm =
                        activity.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }

                activity.isFirstLoad.set(true)
                activity.binding.mainContainer.visibility = View.VISIBLE
                // Example: "" calls loadProducts, and "ab" does nothing beyond the UI steps above.
                // "abc" cancels any running search job and starts a new one in the fragment's
                // lifecycle scope.
                when {
                    query.isEmpty() -> activity.loadProducts()
                    query.length >= 3 -> {
                        activity.productsJob?.cancel(null)
                        activity.productsJob = activity.lifecycleScope.launch { activity.ShopSearchCoroutine(query) }
                    }
                }
            }
            9 -> {
                val eglRenderer = subject as EglRenderer?
                val countDownLatch = argument as CountDownLatch?
                EglRenderer.g(eglRenderer, countDownLatch)
            }
            else -> {
                val videoSource = subject as VideoSource?
                val videoFrame = argument as VideoFrame?

                VideoSource.b(videoSource, videoFrame)
            }
        }
    }
}
