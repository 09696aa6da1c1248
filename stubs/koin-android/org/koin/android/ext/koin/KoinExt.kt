// Stand-in for Koin Android's androidContext(): declares the app's Context (and Application) in Koin, and reads it back in a definition.
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import org.koin.core.KoinApplication
import org.koin.core.scope.Scope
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

fun Scope.androidContext(): Context = get()
