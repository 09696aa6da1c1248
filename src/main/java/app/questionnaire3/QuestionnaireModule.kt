package app.questionnaire3

import android.content.Context
import app.induction.InductionFormViewModel
import app.induction.QuestionnaireViewModel
import app.induction.SelectQuestionnairesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The questionnaires' repositories and view models: the induction form, the list of questionnaires and one questionnaire. */
object QuestionnaireModule {
    val module = module {
        factory { InductionQuestionnaireRepository(get<Context>(), get()) }
        factory { QuestionnaireRepository(get<Context>(), get(), get(), get()) }
        factory { InductionFormViewModel(get(), get(), get(), get()) }
        viewModel { SelectQuestionnairesViewModel(get(), get()) }
        viewModel { QuestionnaireViewModel(get()) }
    }
}
