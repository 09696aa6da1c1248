package com.zalnerix.common.entities.api.workout.tags

data class TagItem(
    val id: String,
    val name: String
)

class TagList : ArrayList<TagItem>()
