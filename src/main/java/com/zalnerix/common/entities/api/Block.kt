/*
 * Mutable questionnaire block with questions and translations; idBlock defaults to 0, title and
 * description to null.
 */
package com.zalnerix.common.entities.api

data class Block(
    var id: Int,
    var idBlock: Int = 0,
    var idQuestionnaire: Int,
    var order: Int,
    var title: String? = null,
    var description: String? = null,
    var translations: ArrayList<Translation>,
    var questions: ArrayList<Question>,
)
