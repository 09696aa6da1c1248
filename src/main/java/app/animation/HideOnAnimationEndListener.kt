package app.animation

import android.view.View
import android.view.animation.Animation

/**
 * AnimationListener that hides a view when the animation ends.
 */
class HideOnAnimationEndListener(private val view: View) : Animation.AnimationListener {
  /**
   * GONE also frees the view's layout space, unlike INVISIBLE.
   */
  override fun onAnimationEnd(animation: Animation?) {
    this.view.visibility = View.GONE
  }

  override fun onAnimationRepeat(animation: Animation?) {
    // Do nothing
  }

  override fun onAnimationStart(animation: Animation?) {
    // Do nothing
  }
}
