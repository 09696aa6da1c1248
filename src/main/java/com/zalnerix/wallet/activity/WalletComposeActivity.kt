/*
 * Hosts the wallet's Compose UI by setting WalletContent, wrapped in Content, as the content;
 * userLazy supplies the SettingsRepository that WalletContent reads while composing.
 */
package com.zalnerix.wallet.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import app.repository.SettingsRepository
import base.BaseActivity
import compose.effects.Content
import org.koin.android.ext.android.inject

class WalletComposeActivity : BaseActivity() {

    /**
     * inject() resolves the repository through Koin on the first read of value, not at
     * construction.
     */
    val userLazy: Lazy<SettingsRepository> = inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content {
                WalletContent(activity = this)
            }
        }
    }
}
