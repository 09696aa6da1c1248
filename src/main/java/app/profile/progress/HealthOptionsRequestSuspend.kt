/*
 * Fetches which progress tests are enabled for the member and posts the matching menu options to
 * progressLiveData. The repository call runs on the IO dispatcher, and the result is handled back
 * on the caller's context. For requestHealthOptions that context is viewModelScope's main
 * dispatcher, so LiveData.value can be set directly. Each enabled flag adds one option that pairs
 * a server-provided title with a fixed option type. A failure posts nothing, so observers keep the
 * previous options.
 */
package app.profile.progress

import app.common.result.Resource
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileData
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptions
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileProgressViewModel.healthOptionsRequestSuspend() {

    // withContext returns the repository's Resource, so the when branches on it after leaving the
    // IO dispatcher.
    when (val result = withContext(Dispatchers.IO) {
        healthGraphicsPermissionRepository.getHealthGraphicsPermission()
    }) {
        is Resource.Success -> {
            val permissions = result.data
            // The options go into the list in the order of the checks below, so moving a check
            // changes the posted order.
            val listOption = arrayListOf<ProgressProfileOptions>()
            // The biophysical flag maps to the NUTRITIONAL_ANALYSIS type, so adding or renaming
            // types must keep these pairings intact.
            if (permissions.isActiveBiophysicalTest)
                listOption.add(
                    ProgressProfileOptions(
                        permissions.titleBiophysical,
                        ProgressProfileOptionsType.NUTRITIONAL_ANALYSIS
                    )
                )
            if (permissions.isActiveParQ11)
                listOption.add(
                    ProgressProfileOptions(
                        permissions.titleParQ,
                        ProgressProfileOptionsType.PARQ
                    )
                )

            // Tracking notes map to the TRACING type.
            if (permissions.isActiveTrackingNotes)
                listOption.add(
                    ProgressProfileOptions(
                        permissions.titleTracking,
                        ProgressProfileOptionsType.TRACING
                    )
                )
            if (permissions.isActiveMeasurementTest)
                listOption.add(
                    ProgressProfileOptions(
                        permissions.titleMeasurementTest,
                        ProgressProfileOptionsType.MEASUREMENTS
                    )
                )
            if (permissions.isActiveStrengthTest)
                listOption.add(
                    ProgressProfileOptions(
                        permissions.titleStrengthTest,
                        ProgressProfileOptionsType.STRENGTH_TEST
                    )
                )

            if (permissions.isActiveBloodPressure)
                listOption.add(
                    ProgressProfileOptions(
                        permissions.titleBloodPressure,
                        ProgressProfileOptionsType.BLOOD_PRESSURE
                    )
                )

            if (permissions.isActiveFlexibilityTest)
                listOption.add(
                    ProgressProfileOptions(
                        permissions.titleFlexibilityTest,
                        ProgressProfileOptionsType.FLEXIBILITY_TEST
                    )
                )

            if (permissions.isActiveCooperTest)
                listOption.add(
                    ProgressProfileOptions(
                        permissions.titleCooperTest,
                        ProgressProfileOptionsType.COOPER_TEST
                    )
                )

            // The rock test flag maps to ROCKPORT_TEST.
            if (permissions.isActiveRockTest)
                listOption.add(
                    ProgressProfileOptions(
                        permissions.titleRockTest,
                        ProgressProfileOptionsType.ROCKPORT_TEST
                    )
                )

            if (permissions.isActiveVO2)
                listOption.add(
                    ProgressProfileOptions(
                        permissions.titleVO2,
                        ProgressProfileOptionsType.VO2_TEST
                    )
                )

            if (permissions.isActiveMicrofit)
                listOption.add(
                    ProgressProfileOptions(
                        permissions.titleMicrofit,
                        ProgressProfileOptionsType.MICROFIT_TEST
                    )
                )

            // Example: with only isActiveParQ11 and isActiveVO2 set, the list holds PARQ then
            // VO2_TEST. With every flag false, an empty list is still posted and replaces any
            // earlier options.
            progressLiveData.value =
                ProgressProfileData(
                    listOptions = listOption
                )
        }
        is Resource.Failure -> {

        }
    }
}
