/*
 * Pairs a user's point count with the name given to points.
 */
package com.zalnerix.common.entities.api.loyalty

data class PointsRewards(
    val userPoints: Int,
    val pointsName: String
)
