package helpers

import android.content.Context
import com.proyecto.zapopanalcubo.R
import java.net.URLEncoder

/** The club's web area signed in as the member (centre and session token); the page to open is appended by the caller. */
fun getEasyQueryBaseUrl(centerId: Int, context: Context, token: String): String =
    context.getString(R.string.url_base_easy_query, centerId, URLEncoder.encode(token, "UTF-8"))
