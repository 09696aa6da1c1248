package app.diary2

import androidx.navigation.NavController
import app.listeners.ClickDispatcher
import app.ui.binding2.HeaderBinding
import app.ui.listeners2.DispatchClickListener
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import diary.DiaryView

/**
 * The first card of the diary: the header that greets the member; it loads nothing of its own.
 */
class HeaderComponent(@JvmField val navController: NavController) : DiaryView {

    private var binding: HeaderBinding? = null

    override fun clearDiary() {
    }

    override fun <T> showItem(item: T) {
        binding = (item as HeaderBinding).also {
            // The header's two buttons: the access QR on the left, the settings on the right.
            it.main.headerAssistantBinding.leftImage.setOnClickListener(ClickDispatcher(11, this))
            it.main.headerAssistantBinding.rightImage.setOnClickListener(DispatchClickListener(11, this))
        }
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.HEADER
}
