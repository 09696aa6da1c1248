package dialogs

import android.content.Context
import app.clicklisteners.ResultScreenFragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData

/** The "something went wrong" error result whose "try again" button runs retry; the caller shows it. */
fun retryErrorDialog(context: Context, retry: ResultScreenFragment.ConfirmCallback): ResultScreenFragment =
    ResultScreenFragment().apply {
        resultData = ResultData(
            title = context.getString(R.string.txt_ops),
            subtitle = context.getString(R.string.txt_something_didnt_go_well),
            textButton1 = context.getString(R.string.btn_txt_try_again),
            level = LevelResultScreen.ERROR,
            listener1 = retry
        )
    }
