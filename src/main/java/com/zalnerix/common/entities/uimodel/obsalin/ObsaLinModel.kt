/*
 * Pairs each Objective with its list of Templates, one pair per row.
 */
package com.zalnerix.common.entities.uimodel.obsalin

import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template

data class ObsaLinModel(
    val rows: List<Pair<Objective, List<Template>>>
)
