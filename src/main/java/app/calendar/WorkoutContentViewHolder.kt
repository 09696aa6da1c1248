/*
 * Holds the binding of one day-entry row, which CalendarAdapter fills in onBindViewHolder.
 */
package app.calendar

import androidx.recyclerview.widget.RecyclerView
import binding.ItemviewContentWorkoutsCalendarBinding

class WorkoutContentViewHolder(
   val binding: ItemviewContentWorkoutsCalendarBinding
) : RecyclerView.ViewHolder(binding.root)
