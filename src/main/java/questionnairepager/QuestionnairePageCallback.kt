package questionnairepager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.questionnaires.ui.fragments.QuestionnaireFragment

/**
 * Follows the questionnaire's pages: the previous button shows from the second page on; the next
 * button moves one page on, and on the last page it becomes the finish button, enabled only while
 * every question is answered, that sends the answers.
 */
class QuestionnairePageCallback(
    private val fragment: QuestionnaireFragment,
    private val form: FormMapper.CompleteForm,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val binding = fragment.binding
        val viewPager = binding.getLabelView().viewPager
        binding.getPhotoView().visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        if (position == form.pages.size - 1) {
            binding.btnNext.setText(R.string.txt_questionnaire_finish)
            binding.btnNext.isEnabled = FormMapper.checkQuestionsForm(form)
            binding.btnNext.setOnClickListener(fragment.completedObserver)
        } else {
            binding.btnNext.setText(R.string.txt_questionnaire_next)
            binding.btnNext.isEnabled = true
            binding.btnNext.setOnClickListener { viewPager.setCurrentItem(viewPager.currentItem + 1, true) }
        }
    }
}
