package workout.viewmodel

import app.training.normalizeForSearch

/** The text without accents, so that a search for "biceps" finds "Bíceps". */
internal fun String.normalize(): String = normalizeForSearch(this)
