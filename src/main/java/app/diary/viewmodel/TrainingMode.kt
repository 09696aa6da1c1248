/*
 * Enumerates the training modes SELF_TRAINING, ROUTINE and NOTHING.
 */
package app.diary.viewmodel

enum class TrainingMode {
    SELF_TRAINING,
    ROUTINE,
    NOTHING
}
