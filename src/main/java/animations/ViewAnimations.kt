package animations

import android.view.View
import android.view.animation.AnimationUtils

/** Shows a view with an animation resource (the screens' fade-in of a list, hidden while loading, once its data is set). */
object ViewAnimations {
    /**
     * name is the view's binding path, reported when the view is missing; delay is in
     * milliseconds before the animation starts.
     */
    @JvmStatic
    fun startAnimation(view: View?, name: String, animRes: Int, delay: Int) {
        val target = requireNotNull(view) { name }
        val animation = AnimationUtils.loadAnimation(target.context, animRes)
        animation.startOffset = delay.toLong()
        // The callers hid the list while it loaded; fading it in shows it again.
        target.visibility = View.VISIBLE
        target.startAnimation(animation)
    }
}
