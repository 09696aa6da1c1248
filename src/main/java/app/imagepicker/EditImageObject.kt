package app.imagepicker

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the whole object can travel as an intent extra.
 */
@Parcelize
data class EditImageObject(val imageUri: Uri, val typeImageAction: ActionEditImageType) : Parcelable
