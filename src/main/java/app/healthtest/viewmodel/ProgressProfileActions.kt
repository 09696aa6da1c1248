package app.healthtest.viewmodel

import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType

/**
 * The member closed the information message of a test: it is not shown again for that test.
 * Tests without a message write nothing.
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
    preferences.preferences.edit().putBoolean(key, false).apply()
}
