package com.zalnerix.center.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.MenuOption
import java.util.concurrent.atomic.AtomicBoolean

/** The centre tab's grid of menu options; a tap hands the option to onSelected. */
class GridCenterAdapter(
    private val options: List<MenuOption>,
    private val onSelected: (MenuOption) -> Unit,
) : BaseAdapter() {

    /** Whether a notification is pending: the notifications option (5) then carries a badge. */
    val notifications = AtomicBoolean(false)

    override fun getCount(): Int = options.size

    override fun getItem(position: Int): MenuOption = options[position]

    override fun getItemId(position: Int): Long = options[position].idOption.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_option_main_center, parent, false)
        val option = options[position]
        val badge = if (option.idOption == NOTIFICATIONS && notifications.get()) " \u2022" else ""
        view.findViewById<TextView>(R.id.tv_center_option_main).text = option.title + badge
        view.setOnClickListener { onSelected(option) }
        return view
    }

    private companion object {
        const val NOTIFICATIONS = 5
    }
}
