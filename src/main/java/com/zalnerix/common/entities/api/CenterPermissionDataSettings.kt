/*
 * Holds a fixed set of boolean switches read from JSON by Gson, so other code can check each one
 * by property name. The class carries no logic of its own: Gson sets its fields by reflection,
 * matching each JSON key given in @SerializedName.
 */
package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

data class CenterPermissionDataSettings(
    @SerializedName("isActiveHealthScore") val isActiveHealthScore: Boolean,
    @SerializedName("isActiveVirtualSection") val isActiveVirtualSection: Boolean,
    @SerializedName("isActiveLoyalty") val isActiveLoyalty: Boolean,
    @SerializedName("isVirtualOfficeProvis") val isVirtualOfficeProvis: Boolean,
    @SerializedName("canValorateApp") val canValorateApp: Boolean,
    @SerializedName("isActiveQRLifeFitness") val isActiveQRLifeFitness: Boolean,
    @SerializedName("isActiveQrReader") val isActiveQrReader: Boolean,
    @SerializedName("isActiveFitQuest") val isActiveFitQuest: Boolean,
    @SerializedName("isActiveMindfulness") val isActiveMindfulness: Boolean,
    @SerializedName("isActiveBtScale") val isActiveBtScale: Boolean,
    @SerializedName("isActiveNagi") val isActiveNagi: Boolean,
    @SerializedName("isActiveGoFitPlus") val isActiveGoFitPlus: Boolean,
    @SerializedName("isActivePremium") val isActivePremium: Boolean,
    @SerializedName("isActiveDiet") val isActiveDiet: Boolean,
    @SerializedName("canMemberAssignWorkout") val canMemberAssignWorkout: Boolean,
    @SerializedName("isActiveOnBoarding") val isActiveOnBoarding: Boolean,
    @SerializedName("canMemberEditWorkout") val canMemberEditWorkout: Boolean,
    @SerializedName("isActiveNotificationMenu") val isActiveNotificationMenu: Boolean,
    @SerializedName("isActiveScaleManual") val isActiveScaleManual:Boolean,
    @SerializedName("canMemberCreateDiet") val canMemberCreateDiet: Boolean,
    @SerializedName("isActiveShop") val isActiveShop: Boolean,
    @SerializedName("isActiveChat") val isActiveChat: Boolean,
    @SerializedName("isActiveRewardForMembers") val isActiveRewardForMembers: Boolean,
    @SerializedName("isActiveFacialRecognition") val isActiveFacialRecognition: Boolean
)
