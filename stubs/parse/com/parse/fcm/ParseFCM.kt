// Stand-in for Parse's FCM module: register() keeps the push token for the installation; nothing is sent.
package com.parse.fcm

object ParseFCM {

    @JvmStatic
    var registeredToken: String? = null
        private set

    @JvmStatic
    fun register(token: String) {
        registeredToken = token
    }
}
