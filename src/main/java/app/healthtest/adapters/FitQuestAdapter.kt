/*
 * Shows one expandable card for each entry of fitQuestData.values. onCreateViewHolder inflates a
 * single layout, checks that its five required child views exist, and wraps them in a
 * ScreenBinding held by a TableTestInfoViewHolder. onBindViewHolder then fills that holder with
 * the entry's date and rebuilds the card's table from fitQuestData.tableData. It also installs a
 * click listener that receives the table container and the arrow view. There is only one view
 * type, so every position gets the same kind of holder.
 */
package app.healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ItemRowDoubleBinding
import app.ui.binding2.ScreenBinding
import app.ui.listeners3.DispatchingClickListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData

class FitQuestAdapter(val fitQuestData: FitQuestData) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_table_test_info, parent, false)
        // Remembers which child view was looked up last, for the error message
        var missingId = R.id.guideline2
        // Each lookup runs only when the one before it succeeded. missingId is set just before
        // each lookup, so at the throw it names the first view that was not found. For example, a
        // layout with no layout_header throws naming layout_header.
        val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2)
        if (guideline != null) {
            missingId = R.id.iv_table_test_info_arrow
            val arrowView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_table_test_info_arrow)
            if (arrowView != null) {
                missingId = R.id.layout_content_table
                val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_content_table)
                if (contentLayout != null) {
                    missingId = R.id.layout_header
                    val headerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layout_header)
                    if (headerLayout != null) {
                        missingId = R.id.tv_table_test_info_date
                        val dateView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_table_test_info_date)
                        if (dateView != null) {
                            // The root is cast only after all children are found, so a root that
                            // is not a RelativeLayout fails here with a ClassCastException rather
                            // than the message below.
                            val rootLayout = view as RelativeLayout
                            val binding = ScreenBinding(rootLayout, guideline, arrowView, contentLayout, headerLayout, dateView, 2)
                            return TableTestInfoViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * One card per value; an empty values list shows no cards.
     */
    override fun getItemCount(): Int = fitQuestData.values.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        holder as TableTestInfoViewHolder
        val value = fitQuestData.values[position]
        // tableData does not depend on position, so every card lists the same rows and only the
        // date differs.
        val tableData = fitQuestData.tableData
        val viewBinding = holder.binding
        viewBinding.label.text = value.date
        val context = holder.itemView.context
        val layoutInflater = LayoutInflater.from(context)
        val arrow = viewBinding.header as ImageView
        val container = viewBinding.extra as LinearLayout
        // Rows from an earlier bind are removed first, so a recycled holder shows the table once.
        container.removeAllViews()
        // Each pair in tableData.values becomes one row, with first in thirdView and second in
        // secondView.
        for (i in tableData.values.indices) {
            val value1 = tableData.values[i].first
            val value2 = tableData.values[i].second
            val containerBinding = ItemRowDoubleBinding.inflate(layoutInflater)

            (containerBinding.thirdView as TextView).text = value1
            (containerBinding.secondView as TextView).text = value2
            // Only the first row hides firstView. For example, with three pairs, rows two and
            // three keep it visible.
            if (i == 0) {
                (containerBinding.firstView as LinearLayout).visibility = View.GONE
            }
            container.addView(containerBinding.requireLinearLayout())
        }
        // setOnClickListener replaces the listener from any earlier bind, so a recycled holder
        // acts on its own container and arrow.
        holder.itemView.setOnClickListener(DispatchingClickListener(5, container, arrow))
    }
}
