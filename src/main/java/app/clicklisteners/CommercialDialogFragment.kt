/*
 * Shows one ad in a non-cancelable full-screen dialog. The caller sets `ad` and, if wanted,
 * `listener` before showing it. onCreateView stores the binding, and onViewCreated then fills the
 * image and header text from the ad and wires the clicks. With no ad the dialog dismisses itself.
 * The close icon reports the ad id with a null index. A header tap goes to
 * SharedActionClickListener with this fragment, and any activity started through `resultLauncher`
 * dismisses the dialog when it returns.
 */
package app.clicklisteners

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import app.listing.holders.SharedActionClickListener
import app.ui.binding.DialogCommercialBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.ads.AdsData

class CommercialDialogFragment : DialogFragment() {
    lateinit var binding: DialogCommercialBinding
    @JvmField var listener: ActionListener? = null

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created. The result itself is ignored: any return just dismisses the dialog.
     */
    @JvmField val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            dismiss()
        }

    @JvmField var ad: AdsData? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    interface ActionListener {
        fun onResult(index: Int?, resultValue: String?)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Back presses and outside taps do nothing, so the dialog ends only through its own
        // dismiss calls.
        setCancelable(false)
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // Runs on every onCreate, so a recreated fragment logs the event again.
        firebaseAnalytics.logEvent("View_Ad_Bloqueante", null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        ad?.let { ad ->
            // Closing answers the ad with no section, so the diary goes on as after any other answer.
            binding.toolbar.getToolbarBinding().ivClose.setOnClickListener {
                listener?.onResult(null, ad.id.toString())
                dismiss()
            }

            // With no photo or url, nothing is loaded. A failed load falls back to the nofoto
            // drawable, and DiskCacheStrategy.ALL keeps both source and resized images on disk.
            ad.photo?.url?.let { url ->
                binding.ivCommercial.apply {
                    Glide.with(this).load(url)
                        .error(Glide.with(this).load(R.drawable.nofoto))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(this)
                }
            }
            // The header is made visible only when the ad has ctaText. Otherwise it keeps the
            // visibility set in the layout.
            ad.ctaText?.let {
                binding.headerText.text = it
                binding.headerText.visibility = View.VISIBLE
            }

            // Attached even when ctaText is null, passing index 1, the ad and this fragment.
            binding.headerText.setOnClickListener(
                SharedActionClickListener(
                    1,
                    ad,
                    this))
        } ?: run {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater with no parent instead of the parameter. The
        // binding must be set here because onViewCreated reads it.
        return DialogCommercialBinding.inflate(layoutInflater, null, false).also {
            binding = it
        }.root
    }
}
