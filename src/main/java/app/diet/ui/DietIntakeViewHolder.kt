/*
 * Builds the rows for one diet intake inside a LinearLayout that the caller passes in: protein,
 * carbohydrate and fat gram lines, then the preparation text, then an optional button row. A
 * separator goes before every row, so the container alternates separator and content. bindIntake
 * removes all existing children first. Without that, a recycled holder would keep the rows of the
 * intake it showed before.
 */
package app.diet.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.MultiClickListener
import com.google.android.material.card.MaterialCardView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.diet.Intake
import app.diet.databinding.ComponentIntakeMenuDietBinding
import ui.binding.ItemIntakeMenuNutritionalValueBinding

/**
 * The rows are not written into a container taken from the binding; each bindIntake call names its
 * own target layout.
 */
class DietIntakeViewHolder(val binding: ComponentIntakeMenuDietBinding):RecyclerView.ViewHolder(binding.root){

    /**
     * Adds one full-width separator. Its height comes from a dimension resource, cut to whole
     * pixels by toInt, so 1.5 px becomes 1.
     */
    fun addSeparator(inflater: LayoutInflater, menuItemParent: LinearLayout){
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            itemView.context.resources.getDimension(R.dimen.distance_item_intake_menu_separator).toInt())
        // The layout is inflated without a parent, so its own root layout params are dropped. The
        // width and height given to addView below are the ones that apply.
        val separator = inflater.inflate(R.layout.item_separator, null, false)
        menuItemParent.addView(separator, layoutParams)
    }

    fun bindIntake(menuItemParent: LinearLayout, intake: Intake, isEdit:Boolean,
                           listener: IntakeListener){
        // Clearing first makes binding the same holder again replace its rows instead of appending
        // to them.
        menuItemParent.removeAllViews()

        val inflater = LayoutInflater.from(itemView.context)
        addSeparator(inflater, menuItemParent)
        // Each nutrient row inflates a fresh binding, because one view can't be added to two
        // parents. Gram values are cut by toInt, so 12.9 proteins shows as 12.
        val layoutNutriProtein = ItemIntakeMenuNutritionalValueBinding.inflate(
            LayoutInflater.from(
                binding.root.context
            ))
        (layoutNutriProtein.nutritionalValueText as TextView)
            .text = itemView.context
            .getString(R.string.txt_grams_protein, intake.proteins.toInt())
        menuItemParent.addView(layoutNutriProtein.asConstraintLayout())
        addSeparator(inflater, menuItemParent)
        val layoutNutriCarbohydrate = ItemIntakeMenuNutritionalValueBinding.inflate(
            LayoutInflater.from(
                binding.root.context
            ))
        (layoutNutriCarbohydrate.nutritionalValueText as TextView)
            .text = itemView.context
            .getString(R.string.txt_grams_carbohydrates, intake.hydratos.toInt())
        menuItemParent.addView(layoutNutriCarbohydrate.asConstraintLayout())
        addSeparator(inflater, menuItemParent)
        val layoutNutriFat = ItemIntakeMenuNutritionalValueBinding.inflate(
            LayoutInflater.from(
                binding.root.context
            ))
        (layoutNutriFat.nutritionalValueText as TextView)
            .text = itemView.context
            .getString(R.string.txt_grams_grease, intake.fats.toInt())
        menuItemParent.addView(layoutNutriFat.asConstraintLayout())

        addSeparator(inflater, menuItemParent)
        val elaborationItem =
            LayoutInflater.from(binding.root.context)
                .inflate(R.layout.item_intake_menu_diet_elaboration, null, false)
        // If the inflated layout lacks this view, binding fails at once with a
        // NullPointerException that names the resource.
        val tvElaboration = ViewBindings.findChildViewById<View>(elaborationItem, R.id.tv_diet_elaboration_description) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${elaborationItem.resources.getResourceName(
                    R.id.tv_diet_elaboration_description
                )}"
            )
        // The label lookup's result is thrown away. It only checks that the view exists.
        ViewBindings.findChildViewById<View>(elaborationItem, R.id.tv_diet_elaboration_label) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${elaborationItem.resources.getResourceName(
                    R.id.tv_diet_elaboration_label
                )}"
            )

        tvElaboration.text = intake.making
        menuItemParent.addView(elaborationItem)
        // The change button appears only for an intake that is not validated while editing is on.
        // A validated intake shows no button even in edit mode.
        if (!intake.isValidated && isEdit){
            addSeparator(inflater, menuItemParent)
            val bntChangeItem =
                LayoutInflater.from(binding.root.context)
                    .inflate(R.layout.item_intake_menu_button_diet, null, false)
            val btnChangeOption = ViewBindings.findChildViewById<View>(bntChangeItem, R.id.btn_item_intake_menu_choose_other) as MaterialCardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${bntChangeItem.resources.getResourceName(
                        R.id.btn_item_intake_menu_choose_other
                    )}"
                )
            // The icon and label lookups only check that the views exist; only the card gets a
            // click handler.
            ViewBindings.findChildViewById<View>(bntChangeItem, R.id.iv_diet_change_icon) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${bntChangeItem.resources.getResourceName(
                        R.id.iv_diet_change_icon
                    )}"
                )

            ViewBindings.findChildViewById<View>(bntChangeItem, R.id.tv_diet_change_label) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${bntChangeItem.resources.getResourceName(
                        R.id.tv_diet_change_label
                    )}"
                )
            // Clicks on the card go to a MultiClickListener built with 7, the intake listener and
            // this holder.
            btnChangeOption.setOnClickListener(
                MultiClickListener(7, listener, this)
            )
            menuItemParent.addView(bntChangeItem)
        }
    }

    companion object {
        val ITEM_TYPE = 0
    }
}
