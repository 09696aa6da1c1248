/*
 * Video catalogue data: a list of items, each grouping videos under titled categories, with each
 * video carrying its program id, free and validated flags, images and a landing detail.
 */
package com.zalnerix.common.entities.api

import java.io.Serializable

class AlreLiaDbo : ArrayList<AlreLiaDboItem>()

data class AlreLiaDboItem(
    val categories: ArrayList<Category>
)

data class Category(
    val title: String,
    val videos: ArrayList<Video>
)

/**
 * Video and its nested image and landing types are Serializable, so a whole video can be put in an
 * Intent extra or Bundle.
 */
data class Video(
    val idProgram: Int,
    val title: String,
    val description: String?,
    val category: String?,
    val url: String?,
    val isFree: Boolean,
    val isValidated: Boolean,
    val image: ImageTg,
    val imageSecondary: ImageTg?,
    val landing: VideoLanding
) : Serializable

data class VideoLanding(
    val detail: String?
) : Serializable

data class ImageTg(
    val url: String?
) : Serializable
