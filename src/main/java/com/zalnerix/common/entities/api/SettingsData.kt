/*
 * Holds the app settings that Gson maps to and from JSON. It groups one settings object per area
 * (personal data, language, region, permissions, booking, home, notifications, rewards and others)
 * with the time zone, currency, country and two URL strings. Each SerializedName ties a property
 * to its JSON key, so timeZoneData and rewardsSetting use the keys timeZone and rewardSetting.
 */
package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName
import com.zalnerix.common.entities.api.reward.RewardsAppSetting

/**
 * Only notifications and urlFacialRecognition have defaults, so a Kotlin caller must pass every
 * other argument; urlFacialRecognition may also be null.
 */
data class SettingsData(
    @SerializedName("personalData")
    val personalData: PersonalDataSettings,
    @SerializedName("language")
    val language: LanguageDataSettings,
    @SerializedName("regionalConfiguration")
    val regionalConfiguration: RegionalConfigurationDataSettings,
    @SerializedName("memberPermission")
    val memberPermission: MemberPermissionDataSettings,
    @SerializedName("centerSettingAndPermission")
    val centerSettingAndPermission: CenterSettingAndPermissionDataSettings,
    @SerializedName("bookingSetting")
    val bookingSetting: BookingDataSettings,
    @SerializedName("autoLoginSettings")
    val autoLoginSettings: ListExternalApps,
    @SerializedName("homeSetting")
    val homeSetting: HomeDataSettings,
    @SerializedName("memberPreference")
    val memberPreference: MemberPreferencesDataSettings,
    @SerializedName("timeZone")
    val timeZoneData: TimeZoneData,
    @SerializedName("currency")
    val currency: Currency,
    @SerializedName("country")
    val country: Country,
    @SerializedName("rewardSetting")
    val rewardsSetting: RewardsAppSetting,
    @SerializedName("urlQRCode")
    val urlQRCode: String,
    @SerializedName("notifications")
    val notifications: NotificationsDataSettings = NotificationsDataSettings(),
    @SerializedName("urlFacialRecognition")
    val urlFacialRecognition: String? = null,
)
