package app.shop.adapter

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.proyecto.zapopanalcubo.R

/**
 * Shows every filter chosen on the category page, one per line, when the header's summary has
 * more than it shows.
 */
class MoreFiltersDialog(context: Context, private val labels: List<String>?) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_more_filters)
        findViewById<TextView>(R.id.tv_more_filters).text = labels.orEmpty().joinToString(separator = "\n")
        setCanceledOnTouchOutside(true)
    }
}
