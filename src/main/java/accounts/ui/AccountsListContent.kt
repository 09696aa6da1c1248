/*
 * Builds the body of a lazy account list as a function object over LazyListScope, so it can be
 * passed wherever a list-content lambda is expected. It first adds one item for AccountListItems,
 * then exactly one state branch: a progress slot while loading, a no-results slot for an empty
 * list, or one PhotoRow per account followed by a bottom spacer. Selection is read from the shared
 * selectedCenter state and handed to each row's click action.
 */
package accounts.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.login.Account
import ui.components.PhotoRow

internal class AccountsListContent(
    private val isLoading: Boolean,
    private val accounts: List<Account>,
    private val selectedCenter: MutableState<Pair<Int, String>>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            AccountListItems(accounts)
        }

        when {
            // Loading is checked before emptiness, so an empty list shows progress, not the
            // no-results text, until isLoading is false.
            isLoading -> {
                lazyListScope.item(content = EmptyStateSlots.progressSlot)
            }

            accounts.isEmpty() -> {
                lazyListScope.item(content = EmptyStateSlots.noResultsSlot)
            }

            else -> {
                // Adds one row per account, keyed by position; a null photo falls back to a fixed
                // placeholder image.
                lazyListScope.items(accounts) { account ->
                    val photoUrl = account.photo ?: "https://assets.example/tasks/no-photo.jpg"

                    // A row is selected only when both token and center id match, so the same
                    // token under another center stays unselected.
                    PhotoRow(
                        photo = photoUrl,
                        title = account.name,
                        subtitle = account.centerName,
                        selected = account.token == selectedCenter.value.second
                                && account.centerId == selectedCenter.value.first,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        clickRow = SelectAccountAction(
                            account = account,
                            selectedCenter = selectedCenter
                        )
                    )
                }
                // Added only after real rows, never in the loading or empty branches.
                lazyListScope.item(content = EmptyStateSlots.spacerSlot)
            }
        }
    }
}
