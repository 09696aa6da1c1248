/*
 * Sets up the header for choosing a professional. At construction it gives the toolbar a title and
 * a back action. It also adds a search field that is shown and watched only when the level is 5 or
 * more.
 */
package app.listing.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.contract.CombinedChatView
import app.ui.contract.ProgressView
import binding.HeaderProfessionalForNewChatBinding
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.SearchComponent

class SearchViewHolder(
    val binding: HeaderProfessionalForNewChatBinding,
    delegate: CombinedChatView,
    level: Int
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The combined chat view is kept as a ProgressView, and both the watcher's toast and the back
     * action go through it.
     */
    val delegate: ProgressView = delegate
    init {
        this.prepareToolbar()
        val composeView = this.binding.searchComponent
        // the search field is only offered from level 5 on
        if(level >= 5){
            val searchWatcher = SearchTextWatcher(this)
            val searchComponent = composeView.binding
            (searchComponent.contentView as TextInputEditText).addTextChangedListener(searchWatcher)
            composeView.visibility = View.VISIBLE

        }else{
            // Below level 5, for example at level 4, the search component is GONE and no watcher
            // is attached.
            composeView.visibility = View.GONE
        }
    }
    /**
     * Runs in init before the search setup, and the back arrow is looked up by id inside the
     * toolbar.
     */
    private fun prepareToolbar() {
        val toolbar = this.binding.toolbarComponent
        val title = this.binding.root.context.getString(R.string.txt_tab_professionals)
        toolbar.setTitle(title)
        toolbar.findViewById<View>(R.id.iv_back).setOnClickListener { delegate.onBack() }
    }
}
