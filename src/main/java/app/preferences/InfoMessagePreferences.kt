package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * Whether each health test still shows its information message (true until the member closes it),
 * and the day the progress message was last shown.
 */
class InfoMessagePreferences(context: Context) {

    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("INFO_MESSAGE_PREFERENCES", Context.MODE_PRIVATE)

    @JvmField
    val sharedPreferences: SharedPreferences = preferences

    @JvmField val key1 = "showNutritionalAnalysisMessage"
    @JvmField val key2 = "showRockportMessage"
    @JvmField val key3 = "showCooperMessage"
    @JvmField val key4 = "showFlexibilityMessage"
    @JvmField val key5 = "showVo2Message"
    @JvmField val key6 = "showMicrofitMessage"
    @JvmField val key7 = "showMeasurementsMessage"
    @JvmField val key8 = "showStrengthMessage"
    @JvmField val lastProgressDateKey = "lastProgressDate"
}
