package app.imagepicker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable so the whole object can travel as an intent extra.
 * (Written by hand: the build has no parcelize compiler plugin.)
 */
data class EditImageObject(val imageUri: Uri, val typeImageAction: Int) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(imageUri, flags)
        dest.writeInt(typeImageAction)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditImageObject> = object : Parcelable.Creator<EditImageObject> {
            override fun createFromParcel(source: Parcel): EditImageObject =
                EditImageObject(source.readParcelable(Uri::class.java.classLoader)!!, source.readInt())
            override fun newArray(size: Int): Array<EditImageObject?> = arrayOfNulls(size)
        }
    }
}
