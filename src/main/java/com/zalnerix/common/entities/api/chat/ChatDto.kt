package com.zalnerix.common.entities.api.chat

import com.zalnerix.common.entities.uimodel.chat.Message

data class MessageDto(
    val id: String,
    val body: String?,
    val author: String?,
    val dateCreated: String,
    val index: Long
)

fun MessageDto.toMessage(): Message = Message(id, body, author, dateCreated, index)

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
