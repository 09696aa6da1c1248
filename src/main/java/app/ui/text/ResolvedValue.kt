/*
 * Wraps a ResolveResult, exposing it cast to ResolveResult<Any> together with its value.
 */
package app.ui.text

import app.runtime.ResolveResult

class ResolvedValue(resolveResult: ResolveResult<*>) {
    val result: ResolveResult<Any> = resolveResult as ResolveResult<Any>
    val value: Any? = resolveResult.value
}
