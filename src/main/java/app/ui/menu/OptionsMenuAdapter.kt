/*
 * Feeds a grid with one cell for each MenuOption in centerOptions. Each cell binds the option's
 * photo, its title and an icon found through getItemMenu. A badge appears on option 5 while
 * premiumFlag holds true.
 */
package app.ui.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.proyecto.zapopanalcubo.R
import com.proyecto.zapopanalcubo.databinding.ItemOptionMenuGridWithPhotoBinding
import com.zalnerix.common.entities.api.MenuOption
import com.zalnerix.common.entities.api.getItemMenu
import java.util.concurrent.atomic.AtomicBoolean
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * premiumFlag is read only inside getView, so a change to it shows up only when cells are drawn
 * again.
 */
class OptionsMenuAdapter(val centerOptions: ArrayList<MenuOption>, val premiumFlag: AtomicBoolean) : BaseAdapter() {
    override fun getCount(): Int {
        return centerOptions.size
    }

    override fun getItem(position: Int): Any {
        return centerOptions[position]
    }

    /**
     * The id is just the position, so ids shift whenever centerOptions is reordered or changed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new cell is inflated on every call and convertView is ignored, so the badge never
        // carries over from an earlier option.
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.item_option_menu_grid_with_photo, parent, false)
        with(ItemOptionMenuGridWithPhotoBinding.bind(itemView)) {
            centerOptions[position].apply {
                (Glide.with(ivPhotoOptionMenu)
                    .load(urlPhoto)
                    .thumbnail(Glide.with(ivPhotoOptionMenu).load("https://cdn.example/tasks/no-photo.jpg"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL) as RequestBuilder<*>)
                    .into(ivPhotoOptionMenu)
                tvOptionMenu.text = title
                // When getItemMenu returns null for idOption, the icon keeps whatever the layout
                // set by default.
                getItemMenu(idOption)?.let { ivIconOptionMenu.setImageResource(it.icon) }
                if (idOption == 5 && premiumFlag.get()) {
                    ivBadge.visibility = View.VISIBLE
                }
            }
        }
        return itemView
    }
}
