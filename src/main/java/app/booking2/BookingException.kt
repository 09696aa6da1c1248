/*
 * Carries a booking result code, an optional message and two optional action strings across Parcel
 * boundaries. The four fields are written and read back in one fixed order.
 */
package app.booking2

import android.os.Parcel
import android.os.Parcelable

data class BookingException(
    val code: Int,
    val msg: String?,
    val actionFee: String?,
    val actionCredits: String?
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them: one int, then three
     * nullable strings. Reordering either side corrupts every value that is unparceled.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(code)
        writeString(msg)
        writeString(actionFee)
        writeString(actionCredits)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingException> = object : Parcelable.Creator<BookingException> {
            override fun createFromParcel(source: Parcel): BookingException = BookingException(source)
            override fun newArray(size: Int): Array<BookingException?> = arrayOfNulls(size)
        }
    }
}
