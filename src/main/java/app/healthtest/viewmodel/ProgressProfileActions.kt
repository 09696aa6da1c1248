package app.healthtest.viewmodel

import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType

/**
 * Checks whether the member closed the information message of a test before (its key false, written
 * by the message's close in ClickDispatcher 19): then booleanState is true and the screen hides the
 * message. Tests without a key post nothing.
 */
fun ProgressProfileViewModel.disableSnackMessage(type: ProgressProfileOptionsType) {
    val preferences = healthTestRepository.infoMessagePreferences
    val key = when (type) {
        ProgressProfileOptionsType.NUTRITIONAL_ANALYSIS -> preferences.key1
        ProgressProfileOptionsType.ROCKPORT_TEST -> preferences.key2
        ProgressProfileOptionsType.COOPER_TEST -> preferences.key3
        ProgressProfileOptionsType.FLEXIBILITY_TEST -> preferences.key4
        ProgressProfileOptionsType.VO2_TEST -> preferences.key5
        ProgressProfileOptionsType.MICROFIT_TEST -> preferences.key6
        ProgressProfileOptionsType.MEASUREMENTS -> preferences.key7
        ProgressProfileOptionsType.STRENGTH_TEST -> preferences.key8
        else -> return
    }
    booleanState.value = !preferences.preferences.getBoolean(key, true)
}
