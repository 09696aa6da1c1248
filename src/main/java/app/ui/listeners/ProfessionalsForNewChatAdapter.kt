/*
 * Lists the professionals that can start a new chat, with a search header at position 0 and one
 * row per professional after it. The rows start as the given category's staff and are replaced
 * each time setProfessionals is called. The header shows the category name and a no-results text
 * when the query is not blank and the list is empty. Tapping a row's icon sends that
 * professional's idUser and idCenter to the delegate's onSizeChanged.
 */
package app.ui.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import binding.HeaderProfessionalForNewChatBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import app.ui.contract.CombinedChatView
import app.listing.holders.ProfessionalItemViewHolder
import app.listing.holders.SearchViewHolder
import itembinding.ItemChooseProfessionalsForNewChatBinding
import java.util.ArrayList

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class ProfessionalsForNewChatAdapter(
    private val category: ProfessionalCategory?, private val delegate: CombinedChatView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val professionalsForNewChat = ArrayList<ProfessionalForNewChat>().apply {
        clear()
        // A null category or a null staff list both give an empty list, so only the header is
        // shown.
        addAll(category?.staff ?: arrayListOf())
    }

    /** Shows [professionals] (the search's result) in place of the rows shown before. */
    fun setProfessionals(professionals: List<ProfessionalForNewChat>) {
        professionalsForNewChat.clear()
        professionalsForNewChat.addAll(professionals)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The extra row is the search header at position 0.
        return professionalsForNewChat.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Type 1 is the header, and every other position is a professional row of type 2.
            0 -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val professionals = professionalsForNewChat
        when (holder) {
            is SearchViewHolder -> {
                // With no category the title is empty.
                val title = category?.name ?: ""
                val isEmpty = professionals.isEmpty()
                holder.binding.run {
                    tvProfessionalCategoryForNewChatTitle.text = title
                    tvProfessionalFilterWithoutResults.run {
                        // The no-results text appears only when the query has non-space text and
                        // the current list is empty.
                        isVisible = !searchComponent.getText().trim().isEmpty() && isEmpty
                    }
                }
            }
            else -> {
                // Every non-header holder comes from the else branch of onCreateViewHolder, so
                // this cast matches it.
                holder as ProfessionalItemViewHolder
                // Offset by one for the header; position 1 shows the first professional.
                val value = professionals[position - 1]
                val urlImage = value.urlPhoto
                holder.binding.run {
                    Glide.with(ivProfessionalToConversationAvatar).load(urlImage).thumbnail(Glide.with(ivProfessionalToConversationAvatar)
                        .load(null as String?)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivProfessionalToConversationAvatar)
                    tvProfessionalToConversationName.text = value.name
                    tvProfessionalToConversationCategory.text = value.category
                    // Only the icon is clickable, and it passes this professional's user and
                    // center ids.
                    ivProfessionalToConversationIcon.setOnClickListener { holder.delegate.onSizeChanged(value.idUser, value.idCenter) }
                }
            }
        }
    }

    /**
     * As in the other adapter, position here is the view type, with 1 for the header.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val delegate = this.delegate
        return when (position) {
            1 -> {
                // The row count is passed as an Int when the holder is created, so later calls to
                // setProfessionals don't change the value this holder got.
                SearchViewHolder(HeaderProfessionalForNewChatBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false),
                    delegate,
                    professionalsForNewChat.size)
            }
            else -> {
                ProfessionalItemViewHolder(
                    ItemChooseProfessionalsForNewChatBinding.inflate(LayoutInflater.from(parent.context), parent, false), delegate)
            }
        }
    }
}
