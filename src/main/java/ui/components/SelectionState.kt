/*
 * Lists the three visual states a StatefulButton can render in.
 */
package ui.components

enum class SelectionState {
    SELECTED,
    UNSELECTED,
    DISABLE
}
