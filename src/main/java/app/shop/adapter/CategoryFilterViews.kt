package app.shop.adapter

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.shop.binding.SubfilterBinding
import app.shop.binding.SubsubfilterBinding
import app.animation.HideOnAnimationEndListener
import binding.RoutineListBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

// The views of a top-level filter row (item_filter_in_category), which RoutineListBinding's
// LinearLayout constructor holds in its shared fields.
val RoutineListBinding.linearLayout: LinearLayout get() = actionView as LinearLayout
val RoutineListBinding.cbRoutineSingle: CheckBox get() = loadingFrame as CheckBox
val RoutineListBinding.contentSubfilterShopCategory: LinearLayout get() = buttons as LinearLayout
val RoutineListBinding.ivItemRoutineListArrow: AppCompatImageView get() = progress as AppCompatImageView

/** The top-level box is checked exactly when every second-level box under it is. */
private fun CategoryViewHolder.syncCategoryCheck(category: ShopCategoryItemDto) {
    binding.cbRoutineSingle.isChecked =
        category.children.orEmpty().all { subfilterChecks[it.id]?.isChecked == true }
}

/** A second-level box: its third-level boxes follow it, then the category's selection is resolved. */
class SubfilterClickListener(
    private val container: SubfilterBinding,
    private val subfilter: ShopCategoryItemDto,
    private val holder: CategoryViewHolder,
    private val category: ShopCategoryItemDto
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val checked = container.subfilter.isChecked
        subfilter.children?.forEach { holder.subsubfilterChecks[it.id]?.isChecked = checked }
        holder.syncCategoryCheck(category)
        holder.applySelection(category, null, 2)
    }
}

/**
 * A third-level box: the second-level box is checked when all its children are; the selection is
 * resolved for the whole category when it is fully checked, else for the second level.
 */
class SubsubfilterClickListener(
    private val item: SubsubfilterBinding,
    private val holder: CategoryViewHolder,
    private val subfilter: ShopCategoryItemDto,
    private val container: SubfilterBinding,
    private val subsubfilter: ShopCategoryItemDto,
    private val category: ShopCategoryItemDto
) : View.OnClickListener {
    override fun onClick(v: View?) {
        container.subfilter.isChecked = holder.countCheckedChildren(subfilter) == subfilter.children?.size
        holder.syncCategoryCheck(category)
        if (holder.binding.cbRoutineSingle.isChecked) holder.applySelection(category, null, 2)
        else holder.applySelection(subfilter, category, 3)
    }
}

/** The arrow of a second-level filter opens or closes its third-level list, turning with it. */
class SubfilterArrowClickListener(private val container: SubfilterBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        val list = container.subsubfilterContainer
        val context = list.context
        if (list.visibility == View.GONE) {
            list.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_translate_open_card))
            list.visibility = View.VISIBLE
            container.arrow.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate_right))
        } else {
            val close = AnimationUtils.loadAnimation(context, R.anim.anim_translate_close_card)
            close.setAnimationListener(HideOnAnimationEndListener(list))
            list.startAnimation(close)
            container.arrow.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate_left))
        }
    }
}
