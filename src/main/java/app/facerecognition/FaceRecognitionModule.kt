/*
 * Koin definitions for face recognition: factory gives a new PreferenceHolder and
 * FaceRecognitionRepository per lookup, and each get() is resolved from the graph by type.
 */
package app.facerecognition

import app.facerecognition2.FaceRecognitionRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import preferences.PreferenceHolder

/**
 * The face recognition screens' repository and view models.
 */
val faceRecognitionModule = module {
    factory { PreferenceHolder(get()) }
    factory { FaceRecognitionRepository(get(), get(), get()) }
    viewModel { FaceRecognitionConfigViewModel(get(), get()) }
    viewModel { SettingsViewModel(get()) }
}
