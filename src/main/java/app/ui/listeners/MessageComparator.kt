/*
 * Orders messages by ascending order value using compareValues.
 */
package app.ui.listeners

import com.zalnerix.common.entities.uimodel.chat.Message

object MessageComparator : Comparator<Message> {

    override fun compare(o1: Message, o2: Message): Int = compareValues(o1.order, o2.order)

}
