/*
 * Koin definition that builds SuperSerieUseCase, which takes no dependencies.
 */
package di

import org.koin.core.definition.Definition
import usecase.SuperSerieUseCase

val SuperSerieUseCaseDefinition: Definition<SuperSerieUseCase> = { SuperSerieUseCase() }
