/*
 * Feeds a list of DiaryView items to a RecyclerView. Each item's component type value serves as
 * its view type, and onCreateViewHolder maps that value to a holder built on an inflated layout or
 * a ComposeView. onBindViewHolder binds each position at most once, tracked in boundFlags, and
 * onViewRecycled hands the holder to its recycle hook.
 */
package app.diary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.diary.databinding.ComponentTrainingPlanBinding
import com.zalnerix.diary.databinding.ComponentYourAssistantBinding
import com.zalnerix.diary.databinding.ComponentYourDiaryBinding
import com.zalnerix.diary.databinding.IncludeDiaryCardBinding
import app.ui.binding2.HeaderBinding
import com.zalnerix.diary.databinding.ComponentShopBinding
import app.ui.binding2.SimpleCardBinding
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import diary.DiaryView
import rewards.RewardsViewHolder

class DiaryAdapter(val items: ArrayList<DiaryView>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // One flag per position: each item is bound only once
    val boundFlags = ArrayList<Boolean>()

    /**
     * Filled once with one false per item present at construction, so a bound position must stay
     * below that count.
     */
    init {
        items.indices.forEach { _ ->
            boundFlags.add(false)
        }
    }

    override fun getItemCount() = items.size

    /**
     * Returns the enum value that onCreateViewHolder matches against the same DiaryComponentEnum
     * values; a WEIGHT item, for example, yields WEIGHT.value and gets a WeightViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getComponentType().value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            DiaryComponentEnum.HEADER.value -> {
                HeaderViewHolder(HeaderBinding.inflate(inflater, parent, false))
            }
            DiaryComponentEnum.ASSISTANT.value -> {
                AssistantViewHolder(ComponentYourAssistantBinding.inflate(inflater, parent, false))
            }
            // WEIGHT and DIET both inflate IncludeDiaryCardBinding; only the holder class that
            // binds it differs.
            DiaryComponentEnum.WEIGHT.value -> {
                WeightViewHolder(IncludeDiaryCardBinding.inflate(inflater, parent, false))
            }
            DiaryComponentEnum.TRAINING.value -> {
                TrainingViewHolder(ComponentTrainingPlanBinding.inflate(inflater, parent, false))
            }
            DiaryComponentEnum.DIET.value -> {
                DietViewHolder(IncludeDiaryCardBinding.inflate(inflater, parent, false))
            }
            DiaryComponentEnum.DIARY.value -> {
                DiaryItemViewHolder(ComponentYourDiaryBinding.inflate(inflater, parent, false))
            }
            DiaryComponentEnum.CHAT.value -> {
                PollInfoViewHolder(SimpleCardBinding.inflate(inflater, parent, false))
            }
            DiaryComponentEnum.SHOP.value -> {
                ShopViewHolder(ComponentShopBinding.inflate(inflater, parent, false))
            }

            // Rewards gets a ComposeView built in code instead of an inflated layout.
            DiaryComponentEnum.REWARDS.value ->
                RewardsViewHolder(
                    composeView = ComposeView(parent.context)
                )
            else -> {
                // Unknown view types fail with a ClassCastException
                Any() as DiaryViewHolder
            }
        }
    }

    /**
     * The cast requires every holder passed here to extend DiaryViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val diaryViewHolder = holder as DiaryViewHolder
        // Binds only while this position's flag is false, then sets it; a later bind of the same
        // position, such as after scrolling back, leaves the holder's views as they are.
        if (!boundFlags[position]) {
            diaryViewHolder.bind(items[position])
            boundFlags[position] = true
        }
    }

    /**
     * boundFlags is left untouched here, so a recycled position stays marked as bound.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val diaryViewHolder = holder as DiaryViewHolder
        diaryViewHolder.recycle()
    }
}
