/*
 * Sorts messages by ascending order; ConversationAdapter uses it for its initial messages.
 */
package app.ui.listeners

import com.zalnerix.common.entities.uimodel.chat.Message

object MessageOrderComparator : Comparator<Message> {

    override fun compare(o1: Message, o2: Message): Int = compareValues(o1.order, o2.order)

}
