package com.zalnerix.center.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.ui.menu.OptionsMenuAdapter
import com.zalnerix.common.entities.api.MenuOption
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The centre tab's grid of menu options, each drawn by OptionsMenuAdapter (photo, icon, title, and
 * the badge on the notifications option); a tap hands the option to onSelected.
 */
class GridCenterAdapter(
    private val options: List<MenuOption>,
    private val onSelected: (MenuOption) -> Unit,
) : BaseAdapter() {

    /** Whether a notification is pending: the notifications option (5) then carries a badge. */
    val notifications = AtomicBoolean(false)

    private val rows = OptionsMenuAdapter(ArrayList(options), notifications)

    override fun getCount(): Int = options.size

    override fun getItem(position: Int): MenuOption = options[position]

    override fun getItemId(position: Int): Long = options[position].idOption.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        rows.getView(position, convertView, parent).apply { setOnClickListener { onSelected(options[position]) } }
}
