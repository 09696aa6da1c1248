/*
 * Watches the paging load states of the categories list. When refresh, prepend or append reports
 * an error, it shows a result dialog with a retry button and a close action. Retry reloads through
 * CategoriesRetryAction, and closing goes back through CategoriesBackAction.
 */
package shop2

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.shop.ui.fragments.CategoriesShopFragment
import app.clicklisteners.ResultScreenFragment

class CategoriesLoadStateHandler(private val categoriesFragment: CategoriesShopFragment) : (CombinedLoadStates) -> Unit {

    override fun invoke(loadState: CombinedLoadStates) {
        // One of the three states in error is enough; loading or idle states show nothing.
        if (loadState.append is LoadState.Error ||
            loadState.prepend is LoadState.Error ||
            loadState.refresh is LoadState.Error
        ) {
            var message = categoriesFragment.getString(R.string.txt_ops)
            var textBody = categoriesFragment.getString(R.string.txt_something_didnt_go_well)
            var textFooter = categoriesFragment.getString(R.string.txt_msg_modal_error_try_again)
            var txtPositiveButton = categoriesFragment.getString(R.string.btn_txt_try_again)
            val result = ResultData(
                title = message,
                type = TypeResultScreen.DOUBLE_TEXT,
                subtitle = textBody,
                text1 = textFooter,
                level = LevelResultScreen.ERROR,
                textButton1 = txtPositiveButton
            )
            // The confirm button retries the load, and the close action navigates back.
            result.listener1 = CategoriesRetryAction(categoriesFragment)
            result.closeAction = CategoriesBackAction(categoriesFragment)
            // The dialog is shown on the parent fragment manager under the tag TRY_AGAIN_DIALOG.
            ResultScreenFragment().apply { resultData = result }.show(categoriesFragment.parentFragmentManager, "TRY_AGAIN_DIALOG")
        }
    }

}
