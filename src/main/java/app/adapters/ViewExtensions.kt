package app.adapters

import android.text.Html
import android.text.Spanned
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at this address (a photo URL or file) into [view]; nothing when there is none. */
fun String?.loadImage(view: ImageView) {
    if (!isNullOrBlank()) Glide.with(view).load(this).into(view)
}

/** This text, which may hold HTML markup, as styled text. */
fun String.getHTMLSpan(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
