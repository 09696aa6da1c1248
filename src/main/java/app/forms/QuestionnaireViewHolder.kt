/*
 * A row holder for a questionnaire, whose item view is the binding's constraint-layout root.
 */
package app.forms

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductsShopRowBinding

class QuestionnaireViewHolder(val binding: ProductsShopRowBinding) :
    RecyclerView.ViewHolder(binding.requireConstraintLayout())
