// Stand-in for Koin Android's KoinApplication.androidContext(): declares the app's Context (and Application) in Koin.
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.dsl.bind
import org.koin.dsl.module

fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    val contextModule = if (androidContext is Application) {
        module { single { androidContext } bind Context::class }
    } else {
        module { single { androidContext } }
    }
    koin.loadModules(listOf(contextModule))
    return this
}
