/*
 * Shows a full-screen dialog that builds a result screen from a ResultData the caller assigns
 * before showing it. onCreate applies the theme, and onCreateView inflates the container binding.
 * onViewCreated then colors the footer, status bar, default button and header icon by the data's
 * level. It picks a content layout by the data's type, adds it to leftView and wires its buttons
 * to the data's callbacks, and every wired button closes the dialog. With no data the dialog
 * dismisses at once, and onResume later sets the status bar back to colorPrimaryDark.
 */
package app.clicklisteners

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.DialogFragment
import com.proyecto.zapopanalcubo.databinding.FragmentResultScreenBinding as ContainerBinding
import com.proyecto.zapopanalcubo.R
import com.proyecto.zapopanalcubo.databinding.ContentButtonTextBinding
import com.proyecto.zapopanalcubo.databinding.ContentDoubleTextBinding
import com.proyecto.zapopanalcubo.databinding.ContentDoubleTextWithButtonBinding
import com.proyecto.zapopanalcubo.databinding.ContentDoubleTextWithStandOutBinding
import com.proyecto.zapopanalcubo.databinding.ContentSatisfactionLayoutBinding
import com.proyecto.zapopanalcubo.databinding.ContentTripleButtonTextBinding
import com.proyecto.zapopanalcubo.databinding.ContentTripleTextBinding
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

class ResultScreenFragment : DialogFragment() {

    /**
     * Must be set before the view is created. It is a plain property, not arguments or saved
     * state, so a fragment the system recreates sees null and dismisses itself in onViewCreated.
     */
    var resultData: ResultData? = null

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, so
     * everything that touches it runs from onViewCreated on.
     */
    lateinit var binding: ContainerBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All setup runs only for non-null data. The elvis branch at the bottom handles the null
        // case by dismissing.
        resultData?.let { resultData ->
            val containerId = colorForLevel(resultData.level)
            // The null check guards only the footer and window coloring. The requireContext calls
            // below still throw if the fragment is detached.
            context?.let { ctx ->
                val containerColor = getColor(ctx, containerId)
                binding.footerView.setBackgroundColor(containerColor)
                // The window can be null before the dialog exists. statusBarColor takes effect
                // only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which is why the flag is
                // added first.
                dialog?.window?.apply {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    statusBarColor = containerColor
                }
            }
            // The default button gets the level color for every type. TRIPLE_BUTTON_TEXT may tint
            // it again with the same id, and SATISFACTION hides it.
            applyButtonTint(binding.btnResultScreenDefault, containerId)
            // Header title and subtitle are white for every level, so they rely on the colored
            // background rather than the level color.
            binding.rightView.headerDoubleTextBinding.textTitle.setTextColor(getColor(requireContext(), R.color.white))
            binding.rightView.headerDoubleTextBinding.textSubtitle.setTextColor(getColor(requireContext(), R.color.white))
            // Each branch tints the icon with its own level's color, for example WARNING gives
            // status_yellow. This is the same result as colorForLevel(resultData.level).
            when (resultData.level) {
                LevelResultScreen.SUCCESS -> {
                    binding.rightView.headerDoubleTextBinding.imageIcon.imageTintList =
                        ColorStateList.valueOf(getColor(requireContext(),
                            colorForLevel(LevelResultScreen.SUCCESS)
                        ))
                }
                LevelResultScreen.WARNING -> {
                    binding.rightView.headerDoubleTextBinding.imageIcon.imageTintList =
                        ColorStateList.valueOf(getColor(requireContext(),
                            colorForLevel(LevelResultScreen.WARNING)
                        ))
                }
                LevelResultScreen.ERROR -> {
                    binding.rightView.headerDoubleTextBinding.imageIcon.imageTintList =
                        ColorStateList.valueOf(getColor(requireContext(),
                            colorForLevel(LevelResultScreen.ERROR)
                        ))
                }
            }
            // Controls whether back or an outside tap can close the dialog. The close button below
            // works either way.
            isCancelable = resultData.cancelable
            // The toolbar close button runs closeAction before dismissing. Some content buttons
            // below dismiss first and then call their listener.
            binding.footerView.getToolbarBinding().buttonClose.setOnClickListener {
                resultData.closeAction?.onConfirm()
                dismiss()
            }
            // A null title or subtitle keeps whatever text the header layout defines.
            resultData.title?.let { binding.rightView.headerDoubleTextBinding.textTitle.text = it }
            resultData.subtitle?.let { binding.rightView.headerDoubleTextBinding.textSubtitle.text = it }
            // Each branch inflates with a null parent and no attachment, so the content root's XML
            // layout params are dropped and leftView supplies defaults in addView. The local named
            // layoutInflater holds that inflated root view.
            when (resultData.type) {
                TypeResultScreen.SATISFACTION -> {
                    val layoutInflater = layoutInflater.inflate(R.layout.content_satisfaction_layout, null, false)
                    binding.leftView.addView(
                        ContentSatisfactionLayoutBinding.bind(layoutInflater).run {
                            resultData.text1?.let {
                                itemSatisfactionMessage.text = it
                            }
                            // Each of the three cards is filled only when its slot is non-null. A
                            // null slot keeps layout defaults and gets no click listener, so
                            // tapping it does nothing.
                            resultData.satisfaction1?.let { satisfaction ->
                                cardsSatisfactionLayout.cardSatisfactionLeft.textView.text = getString(satisfaction.resourceString)
                                cardsSatisfactionLayout.cardSatisfactionLeft.imageHolder.setImageResource(satisfaction.resourceImage)
                                cardsSatisfactionLayout.cardSatisfactionLeft.root.setOnClickListener {
                                    // Reports the chosen Satisfaction before dismissing. A null
                                    // satisfactionListener still dismisses.
                                    resultData.satisfactionListener?.onSatisfactionSelected(satisfaction)
                                    dismiss()
                                }
                            }
                            resultData.satisfaction2?.let { satisfaction ->
                                cardsSatisfactionLayout.cardSatisfactionMiddle.textView.text = getString(satisfaction.resourceString)
                                cardsSatisfactionLayout.cardSatisfactionMiddle.imageHolder.setImageResource(satisfaction.resourceImage)
                                cardsSatisfactionLayout.cardSatisfactionMiddle.root.setOnClickListener {
                                    resultData.satisfactionListener?.onSatisfactionSelected(satisfaction)
                                    dismiss()
                                }
                            }
                            resultData.satisfaction3?.let { satisfaction ->
                                cardsSatisfactionLayout.cardSatisfactionRight.textView.text = getString(satisfaction.resourceString)
                                cardsSatisfactionLayout.cardSatisfactionRight.imageHolder.setImageResource(satisfaction.resourceImage)
                                cardsSatisfactionLayout.cardSatisfactionRight.root.setOnClickListener {
                                    resultData.satisfactionListener?.onSatisfactionSelected(satisfaction)
                                    dismiss()
                                }
                            }
                            // With the default button gone, the only ways out are a card tap, the
                            // close button, or cancel when cancelable.
                            binding.btnResultScreenDefault.visibility = View.GONE

                            root
                        }
                    )

                }
                TypeResultScreen.DOUBLE_TEXT -> {
                    val layoutInflater =
                        layoutInflater.inflate(R.layout.content_double_text, null, false)
                    binding.leftView.addView(
                        ContentDoubleTextBinding.bind(layoutInflater).run {
                            resultData.text1?.let { itemDoubleTextTitle.text = it }
                            resultData.text2?.let { itemDoubleTextSubtitle.text = it }
                            root
                        }
                    )
                    // textButton1 labels the default button here. The button dismisses before
                    // calling listener1.
                    resultData.textButton1?.let {
                        binding.btnResultScreenDefault.text = it
                    }
                    binding.btnResultScreenDefault.setOnClickListener {
                        dismiss()
                        resultData.listener1?.onConfirm()
                    }
                }
                // Uses text1 through text3 for title, highlighted line and subtitle, and wires the
                // default button the same way as DOUBLE_TEXT.
                TypeResultScreen.DOUBLE_TEXT_WITH_STAND_OUT -> {
                    val layoutInflater =
                        layoutInflater.inflate(R.layout.content_double_text_with_stand_out, null, false)
                    binding.leftView.addView(
                        ContentDoubleTextWithStandOutBinding.bind(layoutInflater).run {
                            resultData.text1?.let { itemStandOutTitle.text = it }
                            resultData.text2?.let { itemStandOut.text = it }
                            resultData.text3?.let { itemStandOutSubtitle.text = it }
                            root
                        }
                    )
                    resultData.textButton1?.let {
                        binding.btnResultScreenDefault.text = it
                    }
                    binding.btnResultScreenDefault.setOnClickListener {
                        dismiss()
                        resultData.listener1?.onConfirm()
                    }
                }
                // Two actions: the inner button shows textButton1 and calls listener1, while the
                // default button shows textButton2 and calls listener2. Both carry the level tint.
                TypeResultScreen.DOUBLE_BUTTON_TEXT -> {
                    val layoutInflater =
                        layoutInflater.inflate(R.layout.content_button_text, null, false)
                    binding.leftView.addView(
                        ContentButtonTextBinding.bind(layoutInflater).run {
                            resultData.text1?.let { itemButtonTextMessage.text = it }
                            resultData.textButton1?.let { itemButtonTextButton.text = it }
                            // with makes this refer to the inner button, so applyButtonTint tints
                            // it rather than the default button.
                            with(itemButtonTextButton) {
                                setOnClickListener {
                                    resultData.listener1?.onConfirm()
                                    dismiss()
                                }
                                applyButtonTint(this, containerId)
                            }
                            resultData.textButton2?.let { binding.btnResultScreenDefault.text = it }
                            binding.btnResultScreenDefault.setOnClickListener {
                                resultData.listener2?.onConfirm()
                                dismiss()
                            }
                            root
                        }
                    )
                }
                TypeResultScreen.ADD_BOOKING_CALENDAR -> {
                    val layoutInflater =
                        layoutInflater.inflate(
                            R.layout.content_double_text_with_button,
                            null,
                            false
                        )
                    // Kept outside run so the calendar button can still be configured after its
                    // root is added to leftView.
                    val contentBinding = ContentDoubleTextWithButtonBinding.bind(layoutInflater)
                    binding.leftView.addView(
                        contentBinding.run {
                            resultData.text1?.let { itemDoubleTextTitle.text = it }
                            resultData.text2?.let { itemDoubleTextSubtitle.text = it }
                            root
                        }
                    )
                    // Labels are swapped relative to the list order: textButton1 goes on the
                    // default button, textButton2 on the calendar button.
                    resultData.textButton1?.let {
                        binding.btnResultScreenDefault.text = it
                    }
                    resultData.textButton2?.let {
                        contentBinding.btResultAddCalendar.text = it
                    }
                    applyButtonTint(contentBinding.btResultAddCalendar, containerId)
                    // The calendar action calls addBookingCalendarListener and then dismisses. The
                    // default button dismisses first and then calls listener1.
                    contentBinding.btResultAddCalendar.setOnClickListener {
                        resultData.addBookingCalendarListener?.onActionPerformed()
                        dismiss()
                    }
                    binding.btnResultScreenDefault.setOnClickListener {
                        dismiss()
                        resultData.listener1?.onConfirm()
                    }
                }
                // Text only. No click listener is set on the default button here, so it keeps its
                // layout label and level tint and does nothing this code defines.
                TypeResultScreen.TRIPLE_TEXT -> {
                    val layoutInflater =
                        layoutInflater.inflate(R.layout.content_triple_text, null, false)
                    binding.leftView.addView(
                        ContentTripleTextBinding.bind(layoutInflater).run {
                            resultData.text1?.let { itemTripleTextTitle.text = it }
                            resultData.text2?.let { itemTripleTextMiddle.text = it }
                            resultData.text3?.let { itemTripleTextBottom.text = it }
                            root
                        }
                    )
                }
                // Buttons report their position through listenerOption: top gives 0, middle gives
                // 1, the default button gives 2. A null textButtonN leaves that button untinted,
                // unlabelled and without a listener, except that the default button keeps the tint
                // from above.
                TypeResultScreen.TRIPLE_BUTTON_TEXT -> {
                    val layoutInflater =
                        layoutInflater.inflate(R.layout.content_triple_button_text, null, false)
                    binding.leftView.addView(
                        ContentTripleButtonTextBinding.bind(layoutInflater).run {
                            resultData.text1?.let { itemTripleButtonTextMessage.text = it }
                            resultData.textButton1?.let {
                                applyButtonTint(itemTripleButtonTextButtonTop, containerId)
                                itemTripleButtonTextButtonTop.text = it
                                itemTripleButtonTextButtonTop.setOnClickListener {
                                    resultData.listenerOption?.onIndexSelected(0)
                                    dismiss()
                                }
                            }
                            resultData.textButton2?.let {
                                applyButtonTint(itemTripleButtonTextButtonMiddle, containerId)
                                itemTripleButtonTextButtonMiddle.text = it
                                itemTripleButtonTextButtonMiddle.setOnClickListener {
                                    resultData.listenerOption?.onIndexSelected(1)
                                    dismiss()
                                }
                            }
                            resultData.textButton3?.let {
                                binding.btnResultScreenDefault.text = it
                                applyButtonTint(binding.btnResultScreenDefault, containerId)
                                binding.btnResultScreenDefault.setOnClickListener {
                                    resultData.listenerOption?.onIndexSelected(2)
                                    dismiss()
                                }
                            }

                            root
                        }
                    )
                }
                else -> {
                }
            }
        } ?: run {
            // Without data there is nothing to render, so the dialog closes as soon as its view
            // exists.
            dismiss()
        }
    }

    /**
     * colorRes must be a color resource id. It is resolved to a ColorStateList and replaces the
     * button's background tint, and it needs an attached context.
     */
    fun applyButtonTint(button: Button, colorRes: Int) {
        button.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), colorRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        // STYLE_NORMAL keeps the dialog frame, and the theme defines the look.
        setStyle(STYLE_NORMAL, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no container, ignoring the
        // parameters. The stored binding is what onViewCreated populates.
        binding = ContainerBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * onResume runs after onViewCreated, so this replaces the level color on the status bar with
     * colorPrimaryDark each time the dialog resumes.
     */
    override fun onResume() {
        context?.let { ctx ->
            dialog?.window?.statusBarColor = getColor(ctx, R.color.colorPrimaryDark)
        }
        super.onResume()
    }

    companion object {
        const val DEFAULT_MODE = 0
        /**
         * Maps a level to a color resource id. As a when expression without else, it compiles only
         * while these three values cover the whole enum.
         */
        fun colorForLevel(screen: LevelResultScreen) = when (screen) {
            LevelResultScreen.SUCCESS -> R.color.status_green
            LevelResultScreen.WARNING -> R.color.status_yellow
            LevelResultScreen.ERROR -> R.color.text_red
        }
    }

    /**
     * Single-method fun interfaces like this one let callers pass lambdas as the actions the
     * buttons invoke.
     */
    fun interface ActionCallback {
        fun onActionPerformed()
    }

    fun interface SatisfactionCallback {
        fun onSatisfactionSelected(satisfaction: Satisfaction)
    }

    /**
     * In TRIPLE_BUTTON_TEXT this receives 0, 1 or 2, for the top, middle and default buttons.
     */
    fun interface IndexCallback {
        fun onIndexSelected(index: Int)
    }

    fun interface ConfirmCallback {
        fun onConfirm()
    }
}
