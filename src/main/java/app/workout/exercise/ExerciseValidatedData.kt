package app.workout.exercise

/** The exercise as the detail screens show it; the screens and routes name it ExerciseValidatedData. */
typealias ExerciseValidatedData = ExerciseForDetailExerciseScreen
