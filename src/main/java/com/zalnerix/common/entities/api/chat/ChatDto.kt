/*
 * Chat API shapes: messages with optional media, and professional categories that list the staff
 * members a chat can be held with.
 */
package com.zalnerix.common.entities.api.chat

import com.zalnerix.common.entities.uimodel.chat.Message
import com.zalnerix.common.entities.uimodel.chat.MessageMedia

data class MessageDto(
    val id: String,
    val body: String?,
    val author: String?,
    val dateCreated: String,
    val index: Long,
    /** The file sent with the message, if any. */
    val media: List<MessageMedia>? = null
)

/**
 * A null media list becomes an empty list, so Message never holds null media.
 */
fun MessageDto.toMessage(): Message = Message(id, body, author, dateCreated, index, media.orEmpty())

data class ProfessionalCategoryDto(
    val name: String,
    val urlImage: String?,
    val staff: List<ProfessionalDto>
)

data class ProfessionalDto(
    val idUser: Int,
    val idCenter: Int,
    val name: String
)
