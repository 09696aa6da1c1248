package preferences

import android.content.Context
import android.content.SharedPreferences

/** The face recognition screens' own preferences file. */
class PreferenceHolder(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("FACE_RECOGNITION_PREFERENCES", Context.MODE_PRIVATE)
}
