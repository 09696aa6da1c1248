/*
 * The player actions that PlayerComponent derives from Android lifecycle events.
 */
package ui.components

enum class PlayerLifecycleEvent {
    PAUSE,
    STOP
}
