/*
 * Three small filter models that are passed between Android components as Parcelables, each
 * written and read by hand. Each writeToParcel writes its fields in a fixed order, and the
 * matching CREATOR reads them back in that same order because a Parcel carries no field names.
 * Adding a field means changing both sides together.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype

import android.os.Parcel
import android.os.Parcelable

data class CalendarBookingType(
    val id: Int,
    val name: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarBookingType> {
            // name is written from a non-null property, so the !! on read holds for any parcel
            // this class wrote.
            override fun createFromParcel(parcel: Parcel) = CalendarBookingType(parcel.readInt(), parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<CalendarBookingType>(size)
        }
    }
}

data class ActivityFilterType(
    val id: Int,
    val idGroupActivity: Int,
    val name: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(idGroupActivity)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityFilterType> {
            override fun createFromParcel(parcel: Parcel) =
                ActivityFilterType(parcel.readInt(), parcel.readInt(), parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ActivityFilterType>(size)
        }
    }
}

data class FilterTypeSelected(
    val groupInSelected: ArrayList<Int> = arrayListOf(),
    val activityIdSelected: ArrayList<Int> = arrayListOf()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both lists are written whole, groups first; createFromParcel relies on Kotlin evaluating
        // arguments left to right, so the first readInts call fills groupInSelected.
        parcel.writeList(groupInSelected)
        parcel.writeList(activityIdSelected)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterTypeSelected> {
            override fun createFromParcel(parcel: Parcel) = FilterTypeSelected(readInts(parcel), readInts(parcel))
            override fun newArray(size: Int) = arrayOfNulls<FilterTypeSelected>(size)
        }

        /**
         * Reads the next written list into a fresh ArrayList, so each call returns only one of the
         * two lists.
         */
        private fun readInts(parcel: Parcel): ArrayList<Int> =
            ArrayList<Int>().apply { parcel.readList(this, Int::class.java.classLoader) }
    }
}
