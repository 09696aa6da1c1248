/*
 * Describes centres by id and name; the address stays empty unless passed, in either constructor.
 */
package com.zalnerix.common.entities.api

data class CentersData(
    val id: Int,
    val name: String,
    val address: String = ""
) {
    constructor(centerId: Int, centerName: String) : this(centerId, centerName, "")
}

class CentersDataList : ArrayList<CentersData>()

data class CentersDataAutoLogin(
    val idCenter: Int,
    val name: String
)
