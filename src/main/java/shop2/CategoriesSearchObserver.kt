/*
 * Suspends while it collects the adapter's load states and scrolls the list back to the top after
 * each refresh that finishes. If the adapter is null, the whole chain is skipped and the function
 * returns at once.
 */
package shop2

import android.os.Handler
import android.os.Looper
import androidx.paging.LoadState
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

suspend fun CategoriesShopFragment.CategoriesSearchObserver() {
    // Reacts only when the refresh state changes and has finished loading
    adapter?.loadStateFlow
        ?.distinctUntilChangedBy { it.refresh }
        ?.filter { it.refresh is LoadState.NotLoading }
        ?.collectLatest {
            // On the first load the list scrolls at once and again 900 ms later, then clears the
            // flag. Later refreshes get only the scroll delayed by 700 ms.
            if(isFirstLoad.get()){
                binding.rvPlayerDetails?.scrollToPosition(0)
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.rvPlayerDetails?.scrollToPosition(0)
                }, 900)
                isFirstLoad.set(false)
            }
            else{
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.rvPlayerDetails?.scrollToPosition(0)
                }, 700)
            }
        }

}
