package app.questionnaire3

import android.content.Context
import app.induction.InductionFormViewModel
import app.induction.QuestionnaireViewModel
import app.induction.SelectQuestionnairesViewModel
import app.preferences.BraveVanPreferences
import bravevan.BraveVanRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The questionnaires' repositories and view models: the induction form, the list of questionnaires and one questionnaire. */
object QuestionnaireModule {
    val module = module {
        factory { BraveVanPreferences(get<Context>()) }
        factory { BraveVanRepository(get<Context>(), get(), get()) }
        factory { InductionQuestionnaireRepository(get<Context>(), get()) }
        factory { QuestionnaireRepository(get<Context>(), get(), get(), get()) }
        factory { InductionFormViewModel(get(), get(), get(), get()) }
        viewModel { SelectQuestionnairesViewModel(get(), get()) }
        viewModel { QuestionnaireViewModel(get()) }
    }
}
