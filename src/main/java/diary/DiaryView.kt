package diary

import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum

/**
 * Contract for a diary component view, identified by its component type and fed items of any type.
 */
interface DiaryView {
    /**
     * @return [DiaryComponentEnum] of this view
     */
    fun getComponentType(): DiaryComponentEnum

    /**
     * Empties whatever content this view currently shows.
     */
    fun clearDiary()

    /**
     * Generic function [showItem] of <T>
     * @param T: Generic class for model params
     * @param item: [T] param of a class diary
     */
    fun <T> showItem(item: T)
}
