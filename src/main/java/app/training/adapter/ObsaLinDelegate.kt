/*
 * Callbacks raised from the list's rows and header; a routineId of -1 means all routines.
 */
package app.training.adapter

import com.zalnerix.common.entities.api.obsalin.Template

interface ObsaLinDelegate {
    fun onTemplateSelected(template: Template)
    fun onDismiss()
    fun onSearchChanged(routineId: Int, search: String)
}
