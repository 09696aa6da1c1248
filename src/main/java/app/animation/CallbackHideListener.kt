package app.animation

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

/**
 * AnimationListener that hide a view when the animation ends and calls
 * the callback that you want to execute at this time.
 */
class CallbackHideListener(private val view: ViewGroup, private val callback: ContainerCleaner?) :
  Animation.AnimationListener {
  /**
   * Runs the callback before the view is hidden, so at callback time the view is still visible.
   */
  override fun onAnimationEnd(animation: Animation) {
    // Callback is optional; a null callback only hides the view.
    if (callback != null) callback!!.clear()
    this.view.visibility = View.GONE
  }

  override fun onAnimationRepeat(animation: Animation) {
    // Do nothing
  }

  override fun onAnimationStart(animation: Animation) {
    // Do nothing
  }
}
