/*
 * Callback type carried by TimePickerConfigData, taking hour, minute and seconds values.
 */
package app.clicklisteners

interface TimeSetListener {
    fun onTimeSet(hour : Int , minute : Int , seconds : Int)
}
