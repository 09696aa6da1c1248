/*
 * An ad entry and its type ids: AdsType maps ids 1 and 2 to SECTION and WEB, and AdsData.type
 * holds such an id.
 */
package com.zalnerix.common.entities.api.ads

import com.zalnerix.common.entities.api.ImageTg

data class AdsData(
    val id: Int,
    val type: Int,
    val section: Int?,
    val url: String?,
    val ctaText: String?,
    val photo: ImageTg?
)

enum class AdsType(val id: Int) {
    SECTION(1),
    WEB(2)
}
