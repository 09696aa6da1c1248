package urls

import android.content.Context
import com.proyecto.zapopanalcubo.R

/** The page where the member of [centerId] subscribes to the premium virtual classes. */
fun virtualClassURL(centerId: Int, context: Context, userId: Int): String =
    context.getString(R.string.url_virtual_classes_subscription, centerId, userId)
