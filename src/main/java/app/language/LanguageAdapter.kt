/*
 * Shows a list of languages as radio-button rows in a RecyclerView. onCreateViewHolder inflates a
 * row and groups its click area, layout and radio button into a SingleSelectorBinding.
 * onBindViewHolder copies each item's name and selected flag into the button and sends clicks on
 * the row's click area, together with the item, to the listener.
 */
package app.language

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.LanguageDataSettings

import app.ui.binding.SingleSelectorBinding
import app.ui.listeners3.DispatchingClickListener
import settings.viewmodel.ChangeLanguageViewModel

class LanguageAdapter (
    private val languageList: ArrayList<LanguageDataSettings>,
    onClickChangeLanguageListener: ChangeLanguageViewModel
) : RecyclerView.Adapter<LanguageViewHolder>(){
    /**
     * The view model passed in is kept as an OnLanguageClickListener, so it must implement that
     * interface.
     */
    private val listener: OnLanguageClickListener

    init {
        listener = onClickChangeLanguageListener
    }

    override fun getItemCount(): Int =  languageList.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val currentItem : LanguageDataSettings = languageList[position]
        val listener = listener
        (holder.binding.third as RadioButton).text = currentItem.languageName
        // The checked state is rewritten from selected on every bind, so a reused holder never
        // keeps another item's state.
        holder.binding.third.isChecked = currentItem.selected
        (holder.binding.second as FrameLayout).setOnClickListener(DispatchingClickListener(8, listener, currentItem))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // Inflated with parent but not attached, so the row gets layout params from the list;
        // RecyclerView attaches it later.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_change_language, parent, false)
        // Each required view is looked up in turn; missingId names the one reported if absent
        var missingId = R.id.item_click_change_language
        val clickArea = ViewBindings.findChildViewById<android.view.View>(view, R.id.item_click_change_language) as FrameLayout?
        if (clickArea != null) {
            missingId = R.id.linearLayout2
            val layout = ViewBindings.findChildViewById<android.view.View>(view, R.id.linearLayout2) as LinearLayout?
            if (layout != null) {
                missingId = R.id.rb_settings_item_change_language
                val button = ViewBindings.findChildViewById<android.view.View>(view, R.id.rb_settings_item_change_language) as RadioButton?
                if (button != null) {
                    return LanguageViewHolder(
                        SingleSelectorBinding(view as ConstraintLayout, clickArea, layout, button)
                    )
                }
            }
        }
        // Reached when a lookup returned null; the exception names that view's resource ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
