/*
 * Handles the user's choice from the configuration prompt as a function object. CONFIG_NOW
 * launches the face recognition activity through the fragment's launcher. Every other option is
 * passed to the view model's onConfigModalSelection, after which the fragment checks rewards and
 * loads.
 */
package app.diary.listeners

import android.content.Intent
import app.support.ConfigPromptOption
import com.zalnerix.diary.ui.MainDiaryFragment
import com.zalnerix.facerecognition.ui.activities.FaceRecognitionActivity

class DiaryActionHandler(private val fragment: MainDiaryFragment) : (ConfigPromptOption) -> Unit {
    override fun invoke(action: ConfigPromptOption) {
        when (action) {
            ConfigPromptOption.CONFIG_NOW -> fragment.requestLauncher.launch(
                Intent(fragment.requireActivity(), FaceRecognitionActivity::class.java)
            )

            else -> {
                fragment.mainViewModel.onConfigModalSelection(action)
                fragment.checkRewardThenLoad()
            }
        }
    }
}
