/*
 * Gives a TextView a display copy of its text with link spans added, while the text the view holds
 * stays unchanged.
 */
package app.support

import android.graphics.Rect
import android.text.SpannableString
import android.text.method.TransformationMethod
import android.text.util.Linkify
import android.view.View

/** Shows a text with its web addresses, e-mails and phone numbers as clickable links. */
class LinkTransformation : TransformationMethod {

    /**
     * A new SpannableString is built on each call, so spans never accumulate on the source text,
     * and null text stays null.
     */
    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        if (source == null) return null
        val spannable = SpannableString(source)
        Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        return spannable
    }

    override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    }
}
