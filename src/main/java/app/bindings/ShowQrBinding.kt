package app.bindings

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of fragment_show_qr: the image that shows the member's access code. */
class ShowQrBinding(
    @JvmField val kind: Int,
    @JvmField val ivQrShow: AppCompatImageView,
    private val rootLayout: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
