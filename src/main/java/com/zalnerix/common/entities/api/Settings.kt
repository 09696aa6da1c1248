package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

data class LanguageDataSettings(
    val idLanguage: Int,
    val languageName: String,
    val codeLanguage: String,
    var selected: Boolean
)

data class MemberPermissionDataSettings(
    val canBook: Boolean,
    val isTemporalPassword: Boolean,
    val isActiveOnBoarding: Boolean,
    val isAnsweredOnBoarding: Boolean
)

data class RegionalConfigurationDataSettings(
    val date: String,
    val firstWeekDay: Int,
    val kilogramsText: String,
    val centimetersText: String,
    val metersText: String,
    val distanceText: String,
    val kilometersText: String
)

data class Currency(
    val symbol: String
)

data class PersonalDataSettings(
    val name: String,
    val lastName: String,
    var height: Double,
    val gender: Int,
    val birthdate: String?,
    val terms: TermsSettings,
    // 1 to 5, as the scale settings' activity level picker lists them.
    val activityLevel: Int = 0,
    // The diet form's answers: 1 lose fat, 2 gain muscle; 1 trains in the morning, 2 in the afternoon.
    val fitnessGoal: Int = 0,
    val workoutSchedule: Int = 0,
    // How the member signed up; 2 is a sign-up made in the app.
    val signupType: Int = 0,
    val email: String? = null
)

data class TermsSettings(
    val isAcceptedLOPD: Boolean
)

data class CenterSettingAndPermissionDataSettings(
    val centerSetting: CenterSettingDataSettings,
    val centerPermission: CenterPermissionDataSettings
)

data class CenterSettingDataSettings(
    val bookingType: Int,
    val publicCapacityUrl: String?,
    val publicLOPDDietUrl: String?,
    val mustShowTrainingSection: Boolean,
    // The centre's data-protection terms, as the terms screen links them.
    val publicLOPDUrl: String? = null,
    val publicFAQUrl: String? = null
)

class BookingDataSettings

class HomeDataSettings

// checkPush: whether the member takes the club's notices, as they last chose (terms or notices settings).
class MemberPreferencesDataSettings(val checkPush: Boolean? = null)

data class NotificationsDataSettings(
    @SerializedName("hasPushNotificationPending")
    val hasPushNotificationPending: Boolean = false,
    @SerializedName("wantPreference")
    val wantPreference: Boolean = false
)

data class Country(
    val countryCode: String
)
