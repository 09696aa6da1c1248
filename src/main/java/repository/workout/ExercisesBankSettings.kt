package repository.workout

import preferences.ExercisesBankCache

/**
 * Wraps the cache so it can be handed around as its own dependency.
 */
class ExercisesBankSettings(val preferences: ExercisesBankCache)
