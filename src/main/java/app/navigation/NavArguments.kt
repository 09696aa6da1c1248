package app.navigation

import android.os.Bundle
import com.google.gson.Gson

/**
 * Reads a route argument that NavRoute.buildRoute wrote as JSON back into its type; null when the
 * argument is absent.
 */
fun <T> Bundle.getNavArgument(key: String, type: Class<T>): T? =
    getString(key)?.let { Gson().fromJson(it, type) }
