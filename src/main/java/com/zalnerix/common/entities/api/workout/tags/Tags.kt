/*
 * A tag is an id and a name; TagList is a typed list of them.
 */
package com.zalnerix.common.entities.api.workout.tags

import java.io.Serializable

data class TagItem(
    val id: String,
    val name: String
) : Serializable

class TagList : ArrayList<TagItem>()
