package app.diary2

import androidx.navigation.NavController
import app.ui.binding2.HeaderBinding
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import diary.DiaryView

/**
 * The first card of the diary: the header that greets the member; it loads nothing of its own.
 */
class HeaderComponent(val navController: NavController) : DiaryView {

    private var binding: HeaderBinding? = null

    override fun clearDiary() {
    }

    override fun <T> showItem(item: T) {
        binding = item as HeaderBinding
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.HEADER
}
