/*
 * Fills a RecyclerView with the FitQuest scores. Each row is an item_fit_quest_score view showing
 * the name and value from one pair of the list.
 */
package com.zalnerix.healthtest.ui.fragments.fitquest

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.zapopanalcubo.R

/** The FitQuest score table: one row per score, its name and its value. */
class FitQuestTableAdapter(
    private val context: Context,
    private val rows: List<Pair<String, String>>,
) : RecyclerView.Adapter<FitQuestTableAdapter.RowHolder>() {

    /**
     * Looks up the two text views once per created row, so binding a row only sets their text.
     */
    class RowHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_fit_quest_score_name)
        val value: TextView = view.findViewById(R.id.tv_fit_quest_score_value)
    }

    /**
     * Attach false leaves adding the row to the RecyclerView itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(context).inflate(R.layout.item_fit_quest_score, parent, false) as ViewGroup)

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.name.text = rows[position].first
        holder.value.text = rows[position].second
    }
}
