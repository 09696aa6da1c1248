/*
 * Scroll listener for the conversation's message list that hides the toolbar's new-message badge
 * once the user scrolls near the end of the list.
 */
package app.chat.nav

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.chat.ui.components.ToolbarConversationComponent
import com.zalnerix.chat.ui.fragments.ConversationFragment

class ConversationScrollListener(private val fragment:ConversationFragment): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        with(fragment){
            val layoutManager = (binding.extraView as RecyclerView).layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            messageAdapter?.let {
                // Near the end means within the last three items: with 20 items, a last visible
                // position of 17 or more hides the badge.
                if(lastVisibleItemPosition>=it.itemCount - 3)
                    (binding.actionView as ToolbarConversationComponent).setBadgeVisible(false)
            }
        }
    }

}
