/*
 * Shapes a form's JSON: a form holds blocks, each question names its block by idBlock and lists
 * ordered options, and questions and options carry translated texts keyed by language code.
 */
package com.zalnerix.common.entities.api

data class Form(
    val id: Int,
    val title: String?,
    val blocks: ArrayList<Block>
)

data class Question(
    val id: Int,
    val idBlock: Int,
    val idQuestionType: Int,
    val order: Int,
    val title: String?,
    val translations: ArrayList<Translation>,
    val options: ArrayList<QuestionOption>
)

data class QuestionOption(
    val id: Int,
    val order: Int,
    val text: String?,
    val translations: ArrayList<Translation>
)

data class Translation(
    val codeLanguage: String,
    val text: String
)
