// Stand-in for the Parse Android SDK: initialize() records the configuration; nothing is sent to a server.
package com.parse

import android.content.Context

/**
 * Each initialize call replaces the stored configuration, which other code can read back through
 * the configuration property.
 */
object Parse {

    @JvmStatic
    var configuration: Configuration? = null
        private set

    @JvmStatic
    fun initialize(configuration: Configuration) {
        this.configuration = configuration
    }

    class Configuration private constructor(
        val context: Context,
        val applicationId: String?,
        val clientKey: String?,
        val server: String?
    ) {
        class Builder(private val context: Context) {
            private var applicationId: String? = null
            private var clientKey: String? = null
            private var server: String? = null

            fun applicationId(applicationId: String) = apply { this.applicationId = applicationId }

            fun clientKey(clientKey: String) = apply { this.clientKey = clientKey }

            fun server(server: String) = apply { this.server = server }

            fun build() = Configuration(context.applicationContext ?: context, applicationId, clientKey, server)
        }
    }
}
