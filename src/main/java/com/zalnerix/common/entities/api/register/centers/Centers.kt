/*
 * Centres a member can register in, each with its public token, data-protection URL and regional
 * settings. CenterRegisterInfo is a Serializable form that carries an imperial-metric flag
 * instead.
 */
package com.zalnerix.common.entities.api.register.centers

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import java.io.Serializable

data class CentersToRegisterItem(
    val id: Int,
    val name: String,
    val publicToken: String,
    val publicLOPDUrl: String?,
    val regionalConfiguration: RegionalConfigurationDataSettings
)

class CentersToRegister : ArrayList<CentersToRegisterItem>()

data class CenterRegisterInfo(
    val id: Int,
    val name: String,
    val publicToken: String,
    val publicLOPDUrl: String?,
    val isImperialMetric: Boolean
) : Serializable
