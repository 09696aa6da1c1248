/*
 * Contract with two no-argument callbacks, a primary and a secondary action.
 */
package app.clicklisteners

interface ActionCallbacks {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
