/*
 * Contract a chat screen implements: progress, tab selection, empty state and per-tab messages.
 */
package app.ui.contract

import app.chat.ChatTab

interface ChatView {

    fun hideProgress()

    fun showProgress()

    fun onTabSelected(position: Int)

    fun showEmptyState()

    fun showMessage(tab: ChatTab, message: String)
}
