/*
 * Birth date, height, gender and activity level settings; birthdate returns birthDate unchanged.
 */
package com.zalnerix.common.entities.uimodel.settings

data class BasculeConfig(
    val birthDate: String?,
    val height: Int,
    val gender: Int,
    val activityLevel: Int
) {
    val birthdate: String? get() = birthDate
}
