/*
 * Enumerates three options for a configuration prompt, in declaration order.
 */
package app.support

enum class ConfigPromptOption {
    CONFIG_NOW,
    CONFIG_MORE_LATER,
    NOT_SHOW_MORE,
}
