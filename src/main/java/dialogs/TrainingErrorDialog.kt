package dialogs

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.clicklisteners.ResultScreenFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData

/** Shows a failed training request as an error result screen titled [title], under the tag "TRAINING_ERROR_DIALOG". */
fun showTrainingErrorDialog(context: Context, fm: FragmentManager, message: String, title: String) {
    ResultScreenFragment().apply {
        resultData = ResultData(title = title, subtitle = message, textButton1 = context.getString(R.string.txt_ok),
            level = LevelResultScreen.ERROR)
    }.show(fm, "TRAINING_ERROR_DIALOG")
}
